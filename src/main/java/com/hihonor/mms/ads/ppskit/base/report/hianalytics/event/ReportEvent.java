/*
 * Base of every analytics event: each subclass sets the event id in its constructor and fills data
 * through addParam. report then runs that data through CommonDataFilter and passes the result to
 * AnalyticsService under the same id.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.filter.CommonDataFilter;
import com.hihonor.mms.ads.stubs.AnalyticsService;

import java.util.LinkedHashMap;

/**
 * An analytics event: its id and data. report() fills the common data and hands it to the
 * analytics service.
 */
public abstract class ReportEvent {
    private final String eventId;
    /**
     * Keeps params in insertion order; a key added twice keeps its first position but takes the
     * later value.
     */
    private final LinkedHashMap<String, String> data = new LinkedHashMap<>();

    protected ReportEvent(String eventId) {
        this.eventId = eventId;
    }

    public ReportEvent addParam(String key, String value) {
        data.put(key, value);
        return this;
    }

    public void report(SdkContext sdkContext) {
        // Builds a new filter and calls onEvent on every call, so calling report twice sends the
        // event twice.
        AnalyticsService.getInstance().onEvent(eventId,
                new CommonDataFilter().filterCommonData(PpsHnAds.get().getContext(), eventId, data, sdkContext));
    }
}
