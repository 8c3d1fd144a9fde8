/*
 * Builds the analytics event for the outcome of an init, carrying the result status and the code
 * and message its callers received.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportEventIds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;

/**
 * The outcome of an init: its result, code and message.
 */
public class InitEvent extends ReportEvent {

    /**
     * @param result the init's result status
     * @param code the code the callers got
     * @param msg the message the callers got
     */
    public InitEvent(int result, String code, String msg) {
        super(ReportEventIds.EVENT_CODE_8817000001);
        // The result is stored as a decimal string because event data holds only strings; for
        // example result 0 is stored as "0".
        addParam(ReportKeys.RESULT, String.valueOf(result))
                .addParam(ReportKeys.CODE, code)
                .addParam(ReportKeys.MSG, msg);
    }
}
