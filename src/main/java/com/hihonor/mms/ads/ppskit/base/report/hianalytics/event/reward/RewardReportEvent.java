/*
 * Builds the analytics event sent when an ad grants its reward. The ad's params are copied first,
 * then the ad id and unit id from the arguments, which replace same-key params, then the reward's
 * name and amount.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.reward;

import com.hihonor.mms.ads.ipc.bean.RewardItem;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportEventIds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ReportEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.param.AnalyticsParams;

/**
 * An ad granted its reward: the ad's analytics params, its id and ad unit, and the reward's name
 * (under reward_event) and amount (under count).
 */
public class RewardReportEvent extends ReportEvent {
    public RewardReportEvent(BaseAd ad, RewardItem reward, String adUnitId, AnalyticsParams params) {
        super(ReportEventIds.EVENT_CODE_8817000077);
        params.getParams().forEach(this::addParam);
        addParam(ReportKeys.AD_ID, ad.getAdId());
        addParam(ReportKeys.ADUNIT_ID, adUnitId);
        // A null reward still produces an event, just without the reward_event and count entries.
        if (reward != null) {
            addParam(ReportKeys.REWARD_EVENT, reward.getName());
            // The amount is stored as text; for example an amount of 10 is stored as "10".
            addParam(ReportKeys.COUNT, String.valueOf(reward.getAmount()));
        }
    }
}
