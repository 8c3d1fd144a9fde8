/*
 * Shared setup for the init tests. Before each test it initialises PpsHnAds with the Robolectric
 * application, clears recorded analytics events, and points InitConfigLoader's URL property at a
 * freshly started AdConfigServer. After each test it stops the server and clears the property.
 * contract() builds requests, await() drives the main looper until a condition holds, and Recorder
 * captures what callbacks receive.
 */
package com.hihonor.mms.ads.ppskit.init;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.PpsHnAdConfig;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.config.InitConfigLoader;
import com.hihonor.mms.ads.stubs.AdConfigServer;
import com.hihonor.mms.ads.stubs.AnalyticsService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

abstract class InitTestBase {
    /**
     * JUnit makes a new instance per test method, so each test gets its own server on its own free
     * port.
     */
    final AdConfigServer server = new AdConfigServer();

    @Before
    public void startKitAndServer() throws Exception {
        PpsHnAds.get().init(RuntimeEnvironment.getApplication());
        AnalyticsService.getInstance().clear();
        System.setProperty(InitConfigLoader.KEY_CONFIG_URL, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a URL set by one test, such as InitRequestTest's stopped server, does
        // not carry into the next.
        System.clearProperty(InitConfigLoader.KEY_CONFIG_URL);
    }

    /**
     * A contract without appId fails at once if an init starts for it.
     */
    static InitContract contract(String packageName, String appId) {
        InitContract contract = new InitContract();
        contract.sdkContext = new SdkContext().setCpPackageName(packageName).setAppId(appId);
        // The appId goes into both the SdkContext and the config. For app1 the JSON is
        // {appId:'app1'}, which Gson's lenient parsing accepts. A null appId gives "{}", a config
        // with no appId.
        contract.hnAdConfig = new Gson().fromJson(appId == null ? "{}" : "{appId:'" + appId + "'}", PpsHnAdConfig.class);
        return contract;
    }

    /**
     * Idles the main looper until done; its clock moves on only to posted tasks (the retries).
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 500 rounds. A round runs what is due, then either jumps the clock to the next
        // delayed task or sleeps 10 ms of real time so background threads such as the HTTP call
        // can post their results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            looper.idle();
            if (!done.getAsBoolean() && looper.getNextScheduledTaskTime().toMillis() > 0) {
                // The next scheduled time is zero only when nothing is queued, so a positive value
                // means a delayed task (a retry) is waiting.
                looper.runToNextTask();
            } else {
                // Returns silently after the last round, so callers' assertions report a condition
                // that never held.
                Thread.sleep(10);
            }
        }
    }

    /**
     * Keeps every code in call order, but only the last msg and data.
     */
    static class Recorder extends RemoteCallResultCallback.Stub {
        final List<String> codes = new ArrayList<>();
        String msg;
        Bundle data;

        @Override
        public void onResult(String code, String msg, Bundle data) {
            // Results must come on the main thread.
            codes.add(Looper.myLooper() == Looper.getMainLooper() ? code : "off main: " + code);
            this.msg = msg;
            this.data = data;
        }
    }
}
