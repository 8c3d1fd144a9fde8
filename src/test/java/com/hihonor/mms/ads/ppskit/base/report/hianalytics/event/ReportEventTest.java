/*
 * Reports an init event, an error event and a hard-IP event after initialising PpsHnAds, then
 * reads them back from AnalyticsService in reporting order. Each event must carry its own id in
 * its data under EVENT_ID, plus its own fields, and media id comes from the SdkContext when one is
 * given.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.net.ip.HardIpReporter;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.stubs.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportEventTest {

    @Test
    public void eventsReachAnalyticsWithTheCommonData() {
        PpsHnAds.get().init(RuntimeEnvironment.getApplication());
        // Clears events left from init or earlier tests so the count of three covers only these
        // reports.
        AnalyticsService.getInstance().clear();
        SdkContext sdkContext = new SdkContext().setAppId("app1");
        new InitEvent(0, "30001", "no appId").report(sdkContext);
        // Error code 30166 and event code 10013 are expected back as strings.
        new ErrorEvent("", "id1", 30166, "boom").setEventCode("10013").report(sdkContext);
        // Takes no SdkContext; its data is expected to lack MEDIA_ID and to carry SDK type 2 as a
        // string.
        HardIpReporter.report("127.0.0.1", 2);

        List<AnalyticsService.Event> events = AnalyticsService.getInstance().getEvents();
        assertEquals(3, events.size());
        for (AnalyticsService.Event event : events) {
            assertEquals(event.eventId, event.data.get(ReportKeys.EVENT_ID));
        }
        Map<String, String> init = events.get(0).data;
        assertEquals("30001", init.get(ReportKeys.CODE));
        assertEquals("app1", init.get(ReportKeys.MEDIA_ID));
        Map<String, String> error = events.get(1).data;
        assertEquals("30166", error.get(ReportKeys.ERROR_CODE));
        assertEquals("10013", error.get(ReportKeys.IPC_EVENT_CODE));
        Map<String, String> hardIp = events.get(2).data;
        assertEquals("127.0.0.1", hardIp.get("hard_ip"));
        assertEquals("2", hardIp.get(ReportKeys.SDK_TYPE));
        assertFalse(hardIp.containsKey(ReportKeys.MEDIA_ID));
    }
}
