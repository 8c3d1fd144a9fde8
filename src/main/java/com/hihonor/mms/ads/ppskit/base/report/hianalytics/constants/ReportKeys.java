/*
 * Defines the string keys under which report fields are stored in the LinkedHashMap<String,
 * String> payloads built for analytics events, and CommonDataFilter uses them when it fills the
 * fields common to every event. Each constant is implicitly public static final and set from a
 * literal, so it is a compile-time constant and is copied into the classes that use it; changing a
 * value means recompiling those classes. Most keys are lower snake case, but some are upper case,
 * camelCase or single letters. Map lookups are case-sensitive, so each key must be used exactly as
 * spelled.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants;

/**
 * 上报key
 *
 */
public interface ReportKeys {
    String SDK_VISIT_SRC = "sdk_visit_src";

    String TIME_CHAIN = "time_chain";

    String HN_OAID_LIMIT = "hn_oaid_limit";

    String HW_OAID_LIMIT = "hw_oaid_limit";

    String TASK_NAME = "task_name";

    String TASK_WAIT_TIME = "task_wait_time";

    String TASK_EXECUTE_TIME = "task_execute_time";

    String TASK_WAIT_LIMIT = "task_wait_limit";

    String TASK_EXECUTE_LIMIT = "task_execute_limit";

    String COST_TIME = "cost_time";

    String SWITCH_SHAKE = "switch_shake";

    String AD_IPC_CONNECTED = "ad_ipc_connected";

    String INSTALL_LIST_PERMISSION = "install_list_permission";

    String LOCATION_PERMISSION = "location_permission";

    String VISIT_SOURCE = "visit_source";

    /**
     * PARAM_P and PARAM_S are the single-letter keys "p" and "s". Keep them distinct from
     * TIMESTAMP's "t" and from the stage keys that start with "t".
     */
    String PARAM_P = "p";

    String PARAM_S = "s";

    String LOAD_ACTION = "load_action";

    String ABTEST_ID = "abtest_id";

    String DEVELOPERS_EXTRA_JSON = "developers_extra_json";

    String OPER_TYPE = "oper_type";

    String BUTTON = "button";

    String TYPE = "type";

    String URL_TYPE = "url_type";

    String AUTO_OPEN = "auto_open";

    String CLICK_TYPE = "click_type";

    String CLICK_SUB_TYPE = "click_sub_type";

    String MSG = "msg";

    String DATA_TYPE = "dataType";

    String RESULT = "result";

    String TRACK_URL = "trackurl";

    String DURATION = "duration";

    String SET_TIME = "set_time";

    String SHOW_TIME = "show_time";

    String CLOSED_ACTION = "closed_action";

    String DN_COMPONENT_STYLE = "dn_component_style";

    String CHEAT_TYPE = "cheat_type";

    /**
     * CommonDataFilter stores the string form of OaidManager's isRecommend() result here on every
     * call.
     */
    String IS_RECOMMEND = "is_recommend";

    String DP_METHOD = "dp_method";

    String UP_PRESSURE = "up_pressure";

    String SCENE = "scene";

    String REWARD_SOURCE = "reward_source";

    String DOWN_PRESSURE = "down_pressure";

    String UNINSTALLE_FILTER = "uninstalle_filter";

    /**
     * VideoPlaybackKeys.INSTALL_TYPE spells this "installType", so the two constants name
     * different map entries.
     */
    String INSTALL_TYPE = "install_type";

    String SDK_TYPE = "sdk_type";

    String SDK_CHANNEL = "sdk_channel";

    String MAIN_PAGE = "main_page";

    /**
     * CommonDataFilter writes the city name from LocationHelper here, or an empty string when no
     * address is available.
     */
    String CITY = "city";

    String EVENT_TIME = "event_time";

    String PREPARE_TIME = "prepare_time";

    String REQUEST_STATUS = "request_status";

    String PLAY_ACTION = "play_action";

    String CURRENT_SECOND = "current_second";

    String RESUME_TIME = "resume_time";

    String SORT_TYPE = "sort_type";

    /**
     * Filled from SdkContext's media package name. This is a different key from APP_PACKAGE and
     * CP_PACKAGE_NAME.
     */
    String PACKAGE_NAME = "package_name";

    String PKG_TYPE = "pkg_type";

    /**
     * CommonDataFilter writes this key on every filterCommonData call, which replaces any value
     * the caller had already put under it.
     */
    String OAID = "oaid";

    String AD_ID = "ad_id";

    String ACTION_TYPE = "action_type";

    String AD_TYPE = "ad_type";

    String MEDIA_AD_TYPE = "media_ad_type";

    String THIRD_PLATFORM_ID = "third_platform_id";

    String MEDIA_REQUEST_ID = "media_request_id";

    String PACKAGE_VERSION_CODE = "package_version_code";

    String PACKAGE_VERSION_NAME = "package_version_name";

    String RENDER_MODE = "render_mode";

    String LOAD_TYPE = "load_type";

    String CHANNEL_INFO = "channel_info";

    String CURRENT_PERCENT = "current_percent";

    String REQUEST_ID = "request_id";

    String VIEW_CLASS = "view_class";

    String INSTALL_LIST = "install_list";

    String ADUNIT_ID = "adunit_id";

    /**
     * Set only when filterCommonData receives a non-null SdkContext. Without one, this key and the
     * other SdkContext-derived keys are left as the caller had them, and are often absent.
     */
    String SDK_VERSION_CODE = "sdk_version_code";

    String SDK_VERSION_NAME = "sdk_version_name";

    /**
     * The PPS SDK version code and name are set from fixed literals in CommonDataFilter, not read
     * at run time.
     */
    String PPS_SDK_VERSION_CODE = "pps_sdk_version_code";

    String PPS_SDK_VERSION_NAME = "pps_sdk_version_name";

    /**
     * The MMS and ads kit version keys are copied from ReportEnvironment fields each time the
     * common data is filled.
     */
    String MMS_VERSION_CODE = "mms_version_code";

    String MMS_VERSION_NAME = "mms_version_name";

    String ADSKIT_VERSION_NAME = "adskit_version_name";

    String ADSKIT_VERSION_CODE = "adskit_version_code";

    String MAGICUI_VERSION = "magicui_version";

    String APP_VERSION = "app_version";

    String OS_VERSION = "os_version";

    String PROVIDER = "provider";

    String MODEL = "model";

    String REWARD_EVENT = "reward_event";

    String REWARD_ACTION = "reward_action";

    /**
     * Filled from SdkContext's app ID, and only when an SdkContext is present.
     */
    String MEDIA_ID = "media_id";

    /**
     * CommonDataFilter sets this key to the fixed value "CN" on every call.
     */
    String COUNTRY_CODE = "country_code";

    String LANGUAGE = "language";

    String APP_PACKAGE = "app_package";

    String DOWN_TOUCH_POINT_X = "down_touch_point_x";

    String DOWN_TOUCH_POINT_Y = "down_touch_point_y";

    String UP_TOUCH_POINT_X = "up_touch_point_x";

    String UP_TOUCH_POINT_Y = "up_touch_point_y";

    String ADDRESS = "address";

    String GEO = "geo";

    String IPC_EVENT_CODE = "ipc_event_code";

    String SAME_SHOW = "same_show";

    String INDEX = "index";

    String CODE = "code";

    String TOUCH_PRESSURE_DOWN = "touch_pressure_down";

    String TOUCH_PRESSURE_UP = "touch_pressure_up";

    /**
     * The network type and screen size values come from DeviceInfo and are turned into strings
     * before being stored.
     */
    String NETWORK_TYPE = "network_type";

    /**
     * Differs from ACTION_TYPE ("action_type") only in the capital T. Because keys compare
     * case-sensitively, the two name separate entries in a report map.
     */
    String ACTION_TYPE_2 = "action_Type";

    String SCREEN_WIDTH = "screen_width";

    String SCREEN_HEIGHT = "screen_height";

    String ERROR_CODE = "error_code";

    String ERROR_MSG = "error_msg";

    String SCENES = "scenes";

    String TEMPLATE_ID = "template_id";

    String COUNT = "count";

    String COUPON_TYPE = "coupon_type";

    String ONE = "1";

    String CODE_1 = "code_1";

    String PROMOTION_PURPOSE = "promotion_purpose";

    String CMD = "cmd";

    String THIRD_APP_ID = "third_app_id";

    String TRACK_RECORD_ID = "track_record_id";

    String TRACK_EVENT = "track_event";

    String TOTAL_START_TIME = "total_start_time";

    String BRAND_TYPE = "brand_type";

    String BUTTON_DOWNLOAD_MODE = "button_download_mode";

    String GRAPHIC_DOWNLOAD_MODE = "graphic_download_mode";

    String INTERACTION_DOWNLOAD_MODE = "interaction_download_mode";

    String INTERACTION_PAGE_TYPE = "interaction_page_type";

    String ITEM_POS = "item_pos";

    String SORT = "sort";

    String RESERVE_STATE = "reserve_state";

    String START_TO_RELEASE_TIME = "start_to_release_time";

    String TIME_OUT_MESSAGE = "time_out_message";

    /**
     * These keys are upper case, with each value equal to its constant name. They must be matched
     * with that exact case and do not equal lower-case keys such as ad_out_max_sensor.
     */
    String AD_FILTERING_LIST = "AD_FILTERING_LIST";

    String AD_OUT_TIME_CLOUD = "AD_OUT_TIME_CLOUD";

    String AD_OUT_TIME_MEDIA = "AD_OUT_TIME_MEDIA";

    String AD_OUT_TIME_DECISION = "AD_OUT_TIME_DECISION";

    String AD_OUT_TIME_CONSUME_CLOUD = "AD_OUT_TIME_CONSUME_CLOUD";

    String AD_OUT_TIME_CONSUME_CLIENT = "AD_OUT_TIME_CONSUME_CLIENT";

    String AD_OUT_TIME_REQ_TIME = "AD_OUT_TIME_REQ_TIME";

    String AD_OUT_TIME_RES_TIME = "AD_OUT_TIME_RES_TIME";

    String AD_OUT_TIME_OUT_CURRENT_TIME = "AD_OUT_TIME_OUT_CURRENT_TIME";

    String AD_OUT_MAX_SENSOR = "ad_out_max_sensor";

    String KEY_TERMS = "key_terms";

    String DATA_COUNT = "data_count";

    /**
     * CommonDataFilter writes "1" when PpsConfig reports the PPS type and "0" otherwise.
     */
    String PPS_TYPE = "pps_type";

    String AD_COUNT = "ad_count";

    String DATA_SOURCE = "data_source";

    String SUPPORT_APP_DATA = "support_app_data";

    String RENDER_TYPE = "render_type";

    String MULTIPLE_REQUESTS_ID = "multiple_requests_id";

    String BUFFER_PERCENT = "buffer_percent";

    String BUFFER_POSITION = "buffer_position";

    String PLAYER_SOURCE = "player_source";

    String PRELOAD_TCP_STATUS = "preload_tcp_status";

    String WECHAT_SDK_VERSION = "wechat_sdk_version";

    String WECHAT_VERSION = "wechat_version";

    String ERROR_TYPE = "error_type";

    String GAID = "gaid";

    String AD_PLAYER_TYPE = "ad_player_type";

    String NEW_LANDING_PAGE_TYPE = "new_landing_page_type";

    String LANDING_PAGE_TYPE = "landing_page_type";

    String ROM_VERSION = "rom_version";

    /**
     * Filled from SdkContext's CP package name. When that name is null or empty, the MMS package
     * name from ReportEnvironment is used instead.
     */
    String CP_PACKAGE_NAME = "cp_package_name";

    String MEDIA_BID_MODE = "media_bid_mode";

    String BOX_BACKGROUND_COLOR = "box_background_color";

    String BOX_STYLE = "box_style";

    String BOX_ORIENTATION = "box_orientation";

    String FOLD_STATUS = "fold_status";

    String FOLD_ASSETS = "fold_assets";

    String STAGE = "stage";

    String SORT_RESULT = "sort_result";

    String EXCEPTION_CLASS_NAME = "exception_class_name";

    String THREAD_NAME = "thread_name";

    String EXCEPTION_MESSAGE = "exception_message";

    String REASON = "reason";

    String ERR_BODY = "err_body";

    String RESOURCE_CACHE_FINISH = "resource_cache_finish";

    String ID = "id";

    String DELETE_TYPE = "delete_type";

    String LOAD_URL = "load_url";

    /**
     * The stage keys t1 to t18 are exact strings. t15 to t18 are declared further down among other
     * keys, so the sequence is not contiguous in this interface.
     */
    String STAGE_T1 = "t1";

    String STAGE_T2 = "t2";

    String STAGE_T3 = "t3";

    String STAGE_T4 = "t4";

    String STAGE_T5 = "t5";

    String STAGE_T6 = "t6";

    String STAGE_T7 = "t7";

    String STAGE_T8 = "t8";

    String STAGE_T9 = "t9";

    String STAGE_T10 = "t10";

    String STAGE_T11 = "t11";

    String STAGE_T12 = "t12";

    String STAGE_T13 = "t13";

    String STAGE_T14 = "t14";

    /**
     * The compound stage keys mix styles: t13_t6 uses an underscore, while t10_callEnd and
     * callEnd_onResult use camelCase parts.
     */
    String STAGE_T13_T6 = "t13_t6";

    String STAGE_T10_CALL_END = "t10_callEnd";

    String JUMP_TIMES = "jump_times";

    String EX_TIME = "ex_time";

    String CALL_END_ON_RESULT = "callEnd_onResult";

    String CLICK_TIMES = "click_times";

    String TYPE_1 = "type_1";

    String STAGE_T15 = "t15";

    String DETAIL_TYPE = "detail_type";

    String TYPE_2 = "type_2";

    String STAGE_T16 = "t16";

    /**
     * putEventIdAndTimestamp stores the event ID passed to filterCommonData here unchanged,
     * including a null one.
     */
    String EVENT_ID = "event_id";

    String STAGE_T17 = "t17";

    /**
     * Holds the formatted fill time, or an empty string when no formatter could be created.
     */
    String TIMESTAMP = "t";

    String STAGE_T18 = "t18";

    String START_TYPE = "start_type";

    String PHONE_MEMORY_SIZE = "phone_memory_size";

    /**
     * Implicitly public and static, accessed as ReportKeys.VideoPlaybackKeys.NAME. Several keys
     * here are camelCase versions of top-level snake case keys, such as currentPercent versus
     * current_percent, so a value stored under one spelling is not found under the other.
     */
    interface VideoPlaybackKeys {
        String CURRENT_PERCENT = "currentPercent";

        String CURRENT_SECOND = "currentSecond";

        /**
         * Same value as the top-level SCENE, so both constants address the same map entry.
         */
        String SCENE = "scene";

        String DP_METHOD = "dpMethod";

        String DP_TYPE = "dpType";

        String RESUME_TIME = "resumeTime";

        String CLICK_SUB_TYPE = "clickSubType";

        String INSTALL_TYPE = "installType";
    }

    /**
     * REASON here equals the top-level REASON ("reason"), so using both on one map writes a single
     * shared entry.
     */
    interface AuctionKeys {
        String WIN_PRICE = "win_price";

        String HIGHEST_LOSS_PRICE = "highest_loss_price";

        String REASON = "reason";

        String WIN_PKG = "win_pkg";

        String SRC = "src";

        String BIDDING_TYPE = "bidding_type";
    }
}
