package com.hihonor.mms.ads.ppskit.base.report.hianalytics.filter;

import android.content.Context;

import com.hihonor.mms.ads.ipc.SdkContext;

import java.util.LinkedHashMap;

/**
 * Fills an event's data before it is reported.
 */
public interface DataFilter {
    /**
     * Returns the event's data with the filter's fields put in; data may be null.
     */
    LinkedHashMap<String, String> filterCommonData(Context context, String eventId,
            LinkedHashMap<String, String> data, SdkContext sdkContext);
}
