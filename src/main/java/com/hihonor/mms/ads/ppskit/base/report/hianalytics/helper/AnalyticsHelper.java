/*
 * Static helpers for analytics: a fresh random id for events that belong to no request, and the
 * base params each ad event starts from.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.param.AnalyticsParams;

import java.util.UUID;

public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /**
     * A new id for an event that belongs to no request.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Takes the ad id and unit id from the ad itself. The close and reward events built from these
     * params write the id and a caller-given unit id again, and those later values win.
     */
    public static AnalyticsParams buildParams(BaseAd ad) {
        return new AnalyticsParams()
                .put(ReportKeys.AD_ID, ad.getAdId())
                .put(ReportKeys.ADUNIT_ID, ad.getAdUnitId());
    }
}
