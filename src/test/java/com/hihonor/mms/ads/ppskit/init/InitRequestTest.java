/*
 * Tests how initRequest handles one InitContract. It either answers from the contract's own cached
 * init, asks the config server, retries, or fails, and it reports to AnalyticsService. The tests
 * read Robolectric's main-looper clock to check the retry delays and the absence of any delay when
 * offline. Server, property and analytics are reset per test by InitTestBase.
 */
package com.hihonor.mms.ads.ppskit.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.hihonor.adsdk.base.net.resp.InitResp;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;
import com.hihonor.mms.ads.ppskit.base.config.InitConfigLoader;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.stubs.AdConfigServer;
import com.hihonor.mms.ads.stubs.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InitRequestTest extends InitTestBase {
    /**
     * In milliseconds, used to set lastInitRequestTime relative to the wall clock. Together with
     * expire = 30 in cached(), the 10- and 31-minute cases show that expire counts minutes.
     */
    private static final long MINUTE = 60_000;

    @Test
    public void missingAppIdFailsAtOnceAndReportsInitEvent() {
        Recorder callback = new Recorder();
        InitCenter.INSTANCE.initRequest(contract("com.noappid", null), callback);
        // Asserted right after the call, without await, so the failure comes before any request is
        // made.
        assertEquals(List.of("30001"), callback.codes);
        assertEquals("30001", AnalyticsService.getInstance().getEvents().get(0).data.get(ReportKeys.CODE));
    }

    @Test
    public void onlyAFreshCacheOfTheAppIdSkipsTheRequest() throws Exception {
        long now = System.currentTimeMillis();
        Recorder fresh = new Recorder();
        // Ten minutes old with a 30-minute expiry, so the contract is answered at once with "init
        // success" and no data Bundle.
        InitCenter.INSTANCE.initRequest(cached("com.fresh", now - 10 * MINUTE), fresh);
        assertEquals("init success", fresh.msg);
        assertNull(fresh.data);
        InitContract other = cached("com.other", now - MINUTE);
        other.mediaId = "other";
        // Three contracts must go to the server: one 31 minutes old, one stamped a minute in the
        // future, and one whose mediaId "other" does not match appId app1. Each gets the server's
        // reply, whose mediaId echoes app1.
        for (InitContract contract : List.of(cached("com.old", now - 31 * MINUTE), cached("com.future", now + MINUTE), other)) {
            Recorder callback = new Recorder();
            InitCenter.INSTANCE.initRequest(contract, callback);
            // Data is set only by a server answer, so waiting for non-null data waits for the
            // request to finish.
            await(() -> callback.data != null);
            assertEquals("app1", new Gson().fromJson(callback.data.getString("key_content"), InitResp.class).media.mediaId);
        }
    }

    @Test
    public void serverFailureOrNoMediaIsRetriedEvery3sThreeTimesThenFails() throws Exception {
        assertEquals("init resp is null", retriedThenFailed(noMedia("com.nomedia")).msg);
        // Starting and then stopping the server leaves a URL whose port no longer listens, so
        // every attempt fails to connect.
        AdConfigServer down = new AdConfigServer();
        System.setProperty(InitConfigLoader.KEY_CONFIG_URL, down.start());
        down.stop();
        // Only the part before the first colon is compared; a message of the form "-1:<detail>"
        // gives "-1".
        assertEquals("-1", retriedThenFailed(contract("com.down", "app1")).msg.split(":")[0]);
    }

    private Recorder retriedThenFailed(InitContract contract) throws Exception {
        // uptimeMillis is the looper clock. await() moves it only by running posted tasks, so the
        // elapsed time is the sum of the delays that were posted.
        long start = SystemClock.uptimeMillis();
        Recorder callback = new Recorder();
        InitCenter.INSTANCE.initRequest(contract, callback);
        await(() -> !callback.codes.isEmpty());
        assertEquals(List.of("30001"), callback.codes);
        // Three waits of 3000 ms give exactly 9000. Any other posted delay would change this
        // number.
        assertEquals(3 * 3000, SystemClock.uptimeMillis() - start);
        return callback;
    }

    @Test
    public void noNetworkFailsAtOnceWith1012() throws Exception {
        // With no active network info, the connectivity manager reports no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        long start = SystemClock.uptimeMillis();
        Recorder callback = new Recorder();
        InitCenter.INSTANCE.initRequest(noMedia("com.offline"), callback);
        await(() -> !callback.codes.isEmpty());
        assertEquals(List.of("1012"), callback.codes);
        // The clock has not moved, so no retry delay was ever posted.
        assertEquals(start, SystemClock.uptimeMillis());
    }

    @Test
    public void throwingCallbackIsReportedAndTheOthersStillGetTheResult() throws Exception {
        Recorder thrower = new Recorder() {
            @Override
            public void onResult(String code, String msg, Bundle data) {
                throw new IllegalStateException("client gone");
            }
        };
        Recorder other = new Recorder();
        // Both requests are for the same package, so the second joins the first. The thrower is
        // called first and throws inside onResult.
        InitCenter.INSTANCE.initRequest(contract("com.thrower", "app1"), thrower);
        InitCenter.INSTANCE.initRequest(contract("com.thrower", "app1"), other);
        await(() -> !other.codes.isEmpty());
        // The exception from the first callback does not stop delivery to the joined one.
        assertEquals(List.of("0"), other.codes);
        // Reported before the hard IP.
        Map<String, String> error = AnalyticsService.getInstance().getEvents().get(0).data;
        assertEquals("30166", error.get(ReportKeys.ERROR_CODE));
        assertEquals("10013", error.get(ReportKeys.IPC_EVENT_CODE));
    }

    /**
     * Sets the fields the fresh-cache check reads: a mediaId matching the appId, a 30-minute
     * expiry, and the time of the last init.
     */
    private static InitContract cached(String packageName, long lastInitRequestTime) {
        InitContract contract = contract(packageName, "app1");
        contract.mediaId = "app1";
        contract.expire = 30;
        contract.lastInitRequestTime = lastInitRequestTime;
        return contract;
    }

    // The server answers {} to a request without appId.
    private static InitContract noMedia(String packageName) {
        InitContract contract = contract(packageName, "app1");
        // Only the SdkContext appId is cleared; hnAdConfig keeps app1. With that, the contract
        // gets retries (see retriedThenFailed) rather than the immediate 30001 that contract(name,
        // null) gets.
        contract.sdkContext.setAppId(null);
        return contract;
    }
}
