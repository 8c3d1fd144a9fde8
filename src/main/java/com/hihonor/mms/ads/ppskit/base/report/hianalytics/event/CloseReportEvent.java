/*
 * Builds the analytics event sent when the user closes an ad, holding the ad's params plus its ad
 * id and the ad unit it was shown in.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportEventIds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.param.AnalyticsParams;

/**
 * The user closed an ad: its analytics params, its id and the ad unit it was shown in.
 */
public class CloseReportEvent extends ReportEvent {
    public CloseReportEvent(BaseAd ad, String adUnitId, AnalyticsParams params) {
        super(ReportEventIds.EVENT_CODE_8817000078);
        // The params are copied first, so the ad id and unit id written after them replace any
        // same-key values the params carried.
        params.getParams().forEach(this::addParam);
        addParam(ReportKeys.AD_ID, ad.getAdId());
        addParam(ReportKeys.ADUNIT_ID, adUnitId);
    }
}
