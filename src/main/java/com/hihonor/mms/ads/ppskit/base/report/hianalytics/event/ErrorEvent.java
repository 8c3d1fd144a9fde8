/*
 * Builds the analytics event for an error in command handling, holding the request id, error id,
 * code and message; setEventCode can be chained on before report to attach the IPC command code.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportEventIds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;

/**
 * An error in the kit's own handling of a command.
 */
public class ErrorEvent extends ReportEvent {

    /**
     * @param requestId the request the error belongs to, empty when none
     * @param id this error's id
     * @param errorCode the error's code
     * @param msg what went wrong
     */
    public ErrorEvent(String requestId, String id, int errorCode, String msg) {
        super(ReportEventIds.EVENT_CODE_8817000002);
        // The int code is stored as its decimal string because event data holds only strings; for
        // example errorCode -5 is stored as "-5".
        addParam(ReportKeys.REQUEST_ID, requestId)
                .addParam(ReportKeys.ID, id)
                .addParam(ReportKeys.ERROR_CODE, String.valueOf(errorCode))
                .addParam(ReportKeys.ERROR_MSG, msg);
    }

    /**
     * The IPC command being handled when the error happened.
     */
    public ErrorEvent setEventCode(String eventCode) {
        // Returns this so a caller can chain it after the constructor and go straight on to
        // report.
        addParam(ReportKeys.IPC_EVENT_CODE, eventCode);
        return this;
    }
}
