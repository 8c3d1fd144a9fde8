/*
 * Central table of string keys that name fields in reported data. It holds top-level constants
 * plus two nested groups, one for extra-data keys and one for bidding keys. Every member of an
 * interface is implicitly public static final, so these are compile-time constants that
 * referencing classes inline, and a changed value reaches only the classes that are recompiled.
 * The values mix snake_case, camelCase, upper case and single letters, so a key's sent spelling
 * must be read from its value, not inferred from its Java name.
 */
package com.hihonor.adsdk.base.report.keys;

/**
 * Implementing classes can use these constants unqualified, but the nested groups' constants are
 * still reached through their interface name, as in ExtraKeys.sceneKey.
 */
public interface ReportKeys {
    String startType = "start_type";
    String address = "address";
    String bufferPosition = "buffer_position";
    String detailType = "detail_type";
    String reward_event = "reward_event";
    String code = "code";
    String count = "count";
    String currentSecond = "current_second";
    String eventTime = "event_time";
    String type = "type";
    String reason = "reason";
    /**
     * hnOaidLimit and hwOaidLimit further down are separate keys, "hn_oaid_limit" and
     * "hw_oaid_limit".
     */
    String hnOaidLimit = "hn_oaid_limit";
    String brandType = "brand_type";
    String bufferPercent = "buffer_percent";
    /**
     * The tN constants map spelled-out numbers to short keys, so timeNine sends "t9", not
     * "time_nine".
     */
    String timeNine = "t9";
    String jumpTimes = "jump_times";
    String trackRecordId = "track_record_id";
    String mediaRequestId = "media_request_id";
    String trackEvent = "track_event";
    String timeFive = "t5";
    String errorMsg = "error_msg";
    String uninstalle_filter = "uninstalle_filter";
    String sdkType = "sdk_type";
    String currentPercent = "current_percent";
    String timeTwo = "t2";
    String dn_component_style = "dn_component_style";
    String exceptionClassName = "exception_class_name";
    String msg = "msg";
    String provider = "provider";
    String foldStatus = "fold_status";
    String phone_memory_size = "phone_memory_size";
    String timeFifteen = "t15";
    String loadAction = "load_action";
    String interactionPageType = "interaction_page_type";
    String timeEight = "t8";
    String eventId = "event_id";
    String installList = "install_list";
    String exTime = "ex_time";
    String timeTen = "t10";
    String screenHeight = "screen_height";
    String errBody = "err_body";
    String thirdPlatformId = "third_platform_id";
    String language = "language";
    String templateId = "template_id";
    String playerSource = "player_source";
    String timeOne = "t1";
    String quick_add_result_code = "quick_add_result_code";
    String couponType = "coupon_type";
    String isRecommend = "is_recommend";
    String prepareTime = "prepare_time";
    String loadType = "load_type";
    String downPressure = "down_pressure";
    String mediaAdType = "media_ad_type";
    String timeThree = "t3";
    String adCount = "ad_count";
    String downTouchPointX = "down_touch_point_x";
    String exceptionMessage = "exception_message";
    String ipcEventCode = "ipc_event_code";
    /**
     * Sends "id". adId further down sends "ad_id", so the two are separate report fields.
     */
    String id = "id";
    String rewardAction = "reward_action";
    String startToReleaseTime = "start_to_release_time";
    String timeSeven = "t7";
    String cpPackageName = "cp_package_name";
    String installType = "install_type";
    String extraJson = "extra_json";
    String errorType = "error_type";
    String result = "result";
    String timeSix = "t6";
    String promotionPurpose = "promotion_purpose";
    String timeTwelve = "t12";
    String taskName = "task_name";
    String installListPermission = "install_list_permission";
    String gaid = "gaid";
    String downTouchPointY = "down_touch_point_y";
    String upTouchPointX = "up_touch_point_x";
    String index = "index";
    String scene = "scene";
    String appPackage = "app_package";
    /**
     * Unlike its neighbours, this value is camelCase, "dataType", and is sent exactly as spelled.
     */
    String dataType = "dataType";
    String closedAction = "closed_action";
    String actionType = "action_type";
    String itemPos = "item_pos";
    String city = "city";
    String urlType = "url_type";
    String mainPage = "main_page";
    String sort = "sort";
    String playAction = "play_action";
    String boxOrientation = "box_orientation";
    String switchShake = "switch_shake";
    String stage = "stage";
    String packageVersionCode = "package_version_code";
    String scenes = "scenes";
    /**
     * This one is written "trackurl" with no underscore, unlike trackRecordId and trackEvent.
     */
    String trackUrl = "trackurl";
    String sdkVisitSrc = "sdk_visit_src";
    String visitSource = "visit_source";
    /**
     * This value is a single letter, "p", like timeField ("t") and size ("s") below. Such short
     * keys are easy to clash with, and two constants with the same value cannot be told apart once
     * written.
     */
    String pageField = "p";
    String model = "model";
    String hwOaidLimit = "hw_oaid_limit";
    String channelInfo = "channel_info";
    String landingPageType = "landing_page_type";
    String countryCode = "country_code";
    /**
     * cpPkgName ("cp_pkg_name") and cpPackageName ("cp_package_name") are different strings, so
     * data sent under one is not found under the other.
     */
    String cpPkgName = "cp_pkg_name";
    String oaid = "oaid";
    String thirdAdunitId = "third_adunit_id";
    String showTime = "show_time";
    String viewClass = "view_class";
    String packageVersionName = "package_version_name";
    String boxBackgroundColor = "box_background_color";
    String timeChain = "time_chain";

    String timeField = "t";
    String mediaId = "media_id";
    String sortType = "sort_type";
    String interactionDownloadMode = "interaction_download_mode";
    String cheatType = "cheat_type";
    String adPlayerType = "ad_player_type";
    String sortResult = "sort_result";
    String developersExtraJson = "developers_extra_json";
    String resumeTime = "resume_time";
    /**
     * The AD_OUT_TIME_* and AD_FILTERING_LIST values are upper case, unlike most keys here. String
     * matching is case-sensitive, so these keys must be sent exactly as written.
     */
    String adOutTimeConsumeCloud = "AD_OUT_TIME_CONSUME_CLOUD";
    String autoOpen = "auto_open";
    String networkType = "network_type";
    String buttonDownloadMode = "button_download_mode";
    String graphicDownloadMode = "graphic_download_mode";
    String requestId = "request_id";
    String totalStartTime = "total_start_time";
    String mediaBidMode = "media_bid_mode";
    String adOutTimeDecision = "AD_OUT_TIME_DECISION";
    String adOutTimeReqTime = "AD_OUT_TIME_REQ_TIME";
    String keyTerms = "key_terms";
    /**
     * actionTypeKey ("action_Type") and actionType ("action_type") differ only in the case of one
     * letter, so they are distinct keys.
     */
    String actionTypeKey = "action_Type";
    String pkgType = "pkg_type";
    String adOutTimeResTime = "AD_OUT_TIME_RES_TIME";
    String wechatVersion = "wechat_version";
    String adOutTimeOutCurrentTime = "AD_OUT_TIME_OUT_CURRENT_TIME";
    String wechatSdkVersion = "wechat_sdk_version";
    String operType = "oper_type";
    String reserveState = "reserve_state";
    String adFilteringList = "AD_FILTERING_LIST";
    String errorCode = "error_code";
    String thirdAppId = "third_app_id";
    String costTime = "cost_time";
    String renderMode = "render_mode";
    String deleteType = "delete_type";
    String dp_method = "dp_method";
    String renderType = "render_type";
    String geo = "geo";
    String thread_name = "thread_name";
    String dataCount = "data_count";
    String taskWaitLimit = "task_wait_limit";
    String sdkVersionCode = "sdk_version_code";
    String sameShow = "same_show";
    String taskExecuteLimit = "task_execute_limit";
    String rewardSource = "reward_source";
    String upPressure = "up_pressure";
    String touchPressureUp = "touch_pressure_up";
    String osVersion = "os_version";
    String sdkVersionName = "sdk_version_name";
    String taskWaitTime = "task_wait_time";
    String clickTimes = "click_times";
    String upTouchPointY = "up_touch_point_y";
    String duration = "duration";
    String adOutMaxSensor = "ad_out_max_sensor";
    String newLandingPageType = "new_landing_page_type";
    /**
     * These two hold the strings "1" and "2" rather than snake_case field names.
     */
    String valueOne = "1";
    String valueTwo = "2";
    String foldAssets = "fold_assets";
    String resourceCacheFinish = "resource_cache_finish";
    String size = "s";
    String screenWidth = "screen_width";
    String loadUrl = "load_url";
    String boxStyle = "box_style";
    String romVersion = "rom_version";
    String taskExecuteTime = "task_execute_time";
    String touchPressureDown = "touch_pressure_down";
    String clickSubType = "click_sub_type";
    String setTime = "set_time";
    String preload_tcp_status = "preload_tcp_status";
    String typeOne = "type_1";
    String typeTwo = "type_2";
    String callType = "call_type";
    String packageName = "package_name";
    String magicuiVersion = "magicui_version";
    String sdkChannel = "sdk_channel";
    String locationPermission = "location_permission";
    String timeFour = "t4";
    String timeEleven = "t11";
    String adOutTimeCloud = "AD_OUT_TIME_CLOUD";
    String adOutTimeMedia = "AD_OUT_TIME_MEDIA";
    String adOutTimeConsumeClient = "AD_OUT_TIME_CONSUME_CLIENT";
    String adType = "ad_type";
    /**
     * The ad unit id key is "adunit_id", with no underscore between "ad" and "unit".
     */
    String adUnitId = "adunit_id";
    String clickType = "click_type";
    String button = "button";
    String adId = "ad_id";
    String appVersion = "app_version";
    String thirdRequestId = "third_request_id";
    String timeOutMessage = "time_out_message";

    /**
     * Holds camelCase counterparts of several snake_case keys above. For example, currentSecondKey
     * is "currentSecond" while the top-level currentSecond is "current_second", and the two
     * spellings are separate keys.
     */
    interface ExtraKeys {
        String dpMethodKey = "dpMethod";
        String dpTypeKey = "dpType";
        String currentSecondKey = "currentSecond";
        String currentPercentKey = "currentPercent";
        String resumeTimeKey = "resumeTime";
        String installTypeKey = "installType";
        String clickSubTypeKey = "clickSubType";
        /**
         * sceneKey has the same value, "scene", as the top-level scene constant, so either
         * constant yields the same key.
         */
        String sceneKey = "scene";
    }

    /**
     * reasonKey has the same value as the top-level reason, "reason", while sourceKey sends the
     * short "src".
     */
    interface BiddingKeys {
        String reasonKey = "reason";
        String sourceKey = "src";
        String winPrice = "win_price";
        String highestLossPrice = "highest_loss_price";
        String winPkg = "win_pkg";
        String biddingType = "bidding_type";
    }
}
