/*
 * Ordered string key-value holder that the event constructors copy into their own data; put
 * returns this so calls can be chained.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.param;

import java.util.LinkedHashMap;

/**
 * The ad's fields that go with each of its events.
 */
public class AnalyticsParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public AnalyticsParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Returns the field itself, so changes made through the returned map show up in later reads.
     */
    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
