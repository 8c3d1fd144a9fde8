/*
 * Builds one analytics event with a fixed event id, the hard IP and the SDK type, and reports it
 * at once. The event class is private, so only report creates one.
 */
package com.hihonor.mms.ads.ppskit.base.net.ip;

import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportEventIds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ReportEvent;

/**
 * Reports the address the config server saw the device at (its "hard IP") with the SDK type.
 */
public final class HardIpReporter {
    /**
     * ReportKeys has no key for an IP address.
     */
    private static final String KEY_HARD_IP = "hard_ip";

    private HardIpReporter() {
    }

    /**
     * Reports with no sdkContext, so the common data keeps this SDK type.
     */
    public static void report(String hardIp, int sdkType) {
        new HardIpEvent(hardIp, sdkType).report(null);
    }

    private static final class HardIpEvent extends ReportEvent {
        HardIpEvent(String hardIp, int sdkType) {
            super(ReportEventIds.EVENT_CODE_8817000079);
            // The int type is sent as decimal text, so 2 becomes "2"; the IP goes as passed.
            addParam(KEY_HARD_IP, hardIp).addParam(ReportKeys.SDK_TYPE, String.valueOf(sdkType));
        }
    }
}
