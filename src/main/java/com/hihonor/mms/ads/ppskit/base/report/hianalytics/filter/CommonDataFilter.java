/*
 * Fills the fields shared by every analytics report into an event's key-value map.
 * filterCommonData takes the caller's map, or a new one when it is null, and writes the
 * advertising ID, event ID and a formatted timestamp. It then adds fixed country and PPS SDK
 * values, ReportEnvironment versions, DeviceInfo screen and network data, language, city, and the
 * recommendation and PPS-type flags. Media fields from SdkContext are added only when one is
 * passed. Since put replaces existing entries, caller values under these keys are overwritten, and
 * the same map instance is returned when one is given.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.filter;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.DateFormatUtils;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.bean.Address;
import com.hihonor.mms.ads.ppskit.base.config.PpsConfig;
import com.hihonor.mms.ads.ppskit.base.init.oaid.OaidManager;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.ReportEnvironment;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.ppskit.base.util.DeviceInfo;
import com.hihonor.mms.ads.ppskit.base.util.LocaleUtils;
import com.hihonor.mms.ads.ppskit.base.util.LocationHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * 通用过滤器，负责填充上报时通用的部分
 *
 */
public class CommonDataFilter implements DataFilter {
    /**
     * Produces a local date-time with millisecond precision followed by the zone offset.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    private static final String LOG_TAG = "CommonDataFilter";

    @Override
    public LinkedHashMap<String, String> filterCommonData(Context context, String eventId,
            LinkedHashMap<String, String> data, SdkContext sdkContext) {
        // The null check here only feeds the log line; the media fields are guarded separately
        // further down.
        boolean isContextNull = Objects.isNull(sdkContext);
        Logger.info(LOG_TAG, "sdkContext is null?-->" + isContextNull);
        // When the caller passes null, a new map is created, so callers must use the returned map
        // rather than their own reference.
        if (null == data) {
            data = new LinkedHashMap<>();
        }
        // 填充oaid
        putOaid(data);
        // 填充eventId和t参数
        putEventIdAndTimestamp(eventId, data);
        // 填充reporter的定制参数
        data.put(ReportKeys.COUNTRY_CODE, "CN");
        // Fixed literals, so these values change only when this code changes.
        data.put(ReportKeys.PPS_SDK_VERSION_CODE, "160003300");
        data.put(ReportKeys.PPS_SDK_VERSION_NAME, "16.0.3.300");
        data.put(ReportKeys.MMS_VERSION_CODE, ReportEnvironment.getInstance().mmsVersionCode);
        data.put(ReportKeys.MMS_VERSION_NAME, ReportEnvironment.getInstance().mmsVersionName);
        data.put(ReportKeys.ADSKIT_VERSION_NAME, ReportEnvironment.getInstance().adsKitVersionName);
        data.put(ReportKeys.ADSKIT_VERSION_CODE, ReportEnvironment.getInstance().adsKitVersionCode);

        data.put(ReportKeys.SCREEN_WIDTH, DeviceInfo.getInstance().getScreenWidth() + "");
        data.put(ReportKeys.SCREEN_HEIGHT, DeviceInfo.getInstance().getScreenHeight() + "");
        data.put(ReportKeys.OS_VERSION, ReportEnvironment.getInstance().osVersion);

        // 网络状态
        data.put(ReportKeys.NETWORK_TYPE, DeviceInfo.getInstance().getNetworkType() + "");
        data.put(ReportKeys.LANGUAGE, LocaleUtils.getLanguage(context));

        String cityName = getCityName();
        data.put(ReportKeys.CITY, cityName);
        data.put(ReportKeys.IS_RECOMMEND, OaidManager.getInstance().isRecommend() + "");
        // Maps the boolean to "1" for true and "0" for false.
        data.put(ReportKeys.PPS_TYPE, String.valueOf(PpsConfig.INSTANCE.isPpsType() ? 1 : 0));
        // Without an SdkContext, the media keys are left out rather than set to empty, and any
        // caller values under them remain.
        if (sdkContext != null) {
            // 媒体ID
            data.put(ReportKeys.MEDIA_ID, sdkContext.getAppId());
            data.put(ReportKeys.SDK_VERSION_CODE, sdkContext.getSdkVersionCode());
            data.put(ReportKeys.SDK_VERSION_NAME, sdkContext.getSdkVersionName());
            data.put(ReportKeys.PACKAGE_NAME, sdkContext.getMediaPackageName());
            data.put(ReportKeys.PACKAGE_VERSION_CODE, sdkContext.getMediaVersionCode());
            data.put(ReportKeys.INSTALL_TYPE, sdkContext.getInstallType());
            data.put(ReportKeys.SDK_TYPE, String.valueOf(sdkContext.getSdkType()));
            data.put(ReportKeys.CP_PACKAGE_NAME, getCpPackageNameOrDefault(sdkContext.getCpPackageName()));
        }
        return data;
    }

    /**
     * TextUtils.isEmpty treats null as empty. For example, null or "" returns mmsPackageName,
     * while "x" returns "x".
     */
    private String getCpPackageNameOrDefault(String cpPkgName) {
        return TextUtils.isEmpty(cpPkgName) ? ReportEnvironment.getInstance().mmsPackageName : cpPkgName;
    }

    private String getCityName() {
        Address address = LocationHelper.getInstance().getAddress();
        // A missing address yields an empty city, so the CITY key is present on every call.
        return address == null ? "" : address.getCityName();
    }

    /**
     * 填充oaid
     *
     */
    private static void putOaid(LinkedHashMap<String, String> data) {
        String oaid = OaidManager.getInstance().getOaid();
        data.put(ReportKeys.OAID, oaid);
    }

    /**
     * 填充eventId和t参数
     *
     */
    private void putEventIdAndTimestamp(String eventId, LinkedHashMap<String, String> data) {
        // 填充eventId
        data.put(ReportKeys.EVENT_ID, eventId);
        // 填充t参数
        SimpleDateFormat simpleDateFormat = DateFormatUtils.createSimpleDateFormat(
            DATE_FORMAT_PATTERN, Locale.CHINA);
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe. If
        // creation fails, the key is still written with an empty value.
        String t;
        if (simpleDateFormat == null) {
            t = "";
        } else {
            // The time recorded is when the common data is filled, not when the event happened.
            t = simpleDateFormat.format(new Date());
        }
        data.put(ReportKeys.TIMESTAMP, t);
    }
}
