/*
 * Calls CommonDataFilter.filterCommonData with the application, an event id, a data map and an
 * SdkContext, and checks the common fields it fills: OAID, time, screen width, OS version,
 * recommendation, PPS type, and media id and CP package from the context. setUp initialises
 * PpsHnAds and resets the PPS type to false before each test, because PpsConfig.INSTANCE is shared
 * and the second test sets it to true.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.config.PpsConfig;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonDataFilterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PpsHnAds.get().init(app);
        PpsConfig.INSTANCE.setPpsType(false);
    }

    @Test
    public void fillsTheCommonFields() {
        Map<String, String> out = new CommonDataFilter().filterCommonData(app, "e1", new LinkedHashMap<>(),
                new SdkContext().setAppId("app1").setCpPackageName("com.cp"));
        assertEquals(36, out.get(ReportKeys.OAID).length());
        // The timestamp must start with an ISO-8601 date such as yyyy-MM-ddT; the clock-dependent
        // rest is left unchecked.
        assertTrue(out.get(ReportKeys.TIMESTAMP).matches("\\d{4}-\\d\\d-\\d\\dT.+"));
        // Screen width is the display metrics width written as a decimal string.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels + "", out.get(ReportKeys.SCREEN_WIDTH));
        assertEquals(Build.VERSION.RELEASE, out.get(ReportKeys.OS_VERSION));
        assertEquals("true", out.get(ReportKeys.IS_RECOMMEND));
        // PPS type false gives 0; the second test sets true and gets 1.
        assertEquals("0", out.get(ReportKeys.PPS_TYPE));
        assertEquals("app1", out.get(ReportKeys.MEDIA_ID));
        assertEquals("com.cp", out.get(ReportKeys.CP_PACKAGE_NAME));
    }

    @Test
    public void fallsBackWhenDataContextCpNameOrAddressIsMissing() {
        PpsConfig.INSTANCE.setPpsType(true);
        CommonDataFilter filter = new CommonDataFilter();
        // With null data and null context the filter still returns a map, without MEDIA_ID and
        // with CITY as the empty string.
        Map<String, String> noContext = filter.filterCommonData(app, "e1", null, null);
        assertFalse(noContext.containsKey(ReportKeys.MEDIA_ID));
        assertEquals("", noContext.get(ReportKeys.CITY));
        assertEquals("1", noContext.get(ReportKeys.PPS_TYPE));
        // An empty CP package name falls back to the app's own package name.
        Map<String, String> emptyCp = filter.filterCommonData(app, "e1", null, new SdkContext().setCpPackageName(""));
        assertEquals(app.getPackageName(), emptyCp.get(ReportKeys.CP_PACKAGE_NAME));
    }
}
