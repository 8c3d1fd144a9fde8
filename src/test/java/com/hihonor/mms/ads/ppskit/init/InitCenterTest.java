/*
 * Tests InitCenter.INSTANCE.initRequest, mostly through InitTestBase's contract() and Recorder,
 * against the AdConfigServer that InitTestBase starts for each test. One test goes through the
 * client-side InitTransationBuilder instead and checks the InitResp built from the server's reply.
 * The others check three things: unusable contracts get no callback at all, a second request for a
 * package joins the pending one, and a request made from inside a callback starts anew.
 */
package com.hihonor.mms.ads.ppskit.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.hihonor.adsdk.TestSdk;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.middleware.MiddlewareManager;
import com.hihonor.adsdk.base.middleware.builder.InitTransationBuilder;
import com.hihonor.adsdk.base.middleware.remote.callback.InitCallback;
import com.hihonor.adsdk.base.net.resp.InitResp;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitCenterTest extends InitTestBase {

    @Test
    public void clientInitGetsTheMediaTheConfigServerMadeForItsAppId() {
        TestSdk.start();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must hand the result back.
        InitResp[] got = new InitResp[1];
        new InitTransationBuilder(MiddlewareManager.getInstance().getMiddlewareContext())
                .setConfig(new HnAdConfig().setAppId(TestSdk.APP_ID))
                .setCallback(new InitCallback() {
                    @Override
                    public void onInitSuccess(InitResp initResp) {
                        got[0] = initResp;
                    }

                    @Override
                    public void onInitFailed(String code, String msg) {
                        fail(code + " " + msg);
                    }
                }).build().execute();
        // The reply comes from the loopback HTTP server on another thread, so the test idles until
        // the callback has filled the slot.
        TestSdk.idleUntil(() -> got[0] != null);
        assertEquals(TestSdk.APP_ID, got[0].media.mediaId);
        // hardIp is the address the server saw the request come from, which is loopback because
        // AdConfigServer binds only there.
        assertEquals("127.0.0.1", got[0].media.hardIp);
    }

    @Test
    public void startsNothingWithoutContractSdkContextOrPackageName() {
        // One Recorder is shared by all four calls, so a callback from any of them would show up
        // in codes.
        Recorder callback = new Recorder();
        InitContract noSdkContext = contract("com.a", null);
        // contract() always creates an SdkContext, so it is cleared here to get the null case.
        noSdkContext.sdkContext = null;
        // The CP package name wins when not null, even when empty.
        InitContract emptyCp = contract("", null);
        emptyCp.sdkContext.setMediaPackageName("com.media");
        // The cases are a null contract, no SdkContext, a null package name, and an empty CP
        // package name with a media package name set. contract(null, null) also has no appId,
        // which on its own gives 30001 at once in InitRequestTest. Getting no code at all here
        // therefore shows that the package check runs before the appId check.
        for (InitContract contract : new InitContract[] {null, noSdkContext, contract(null, null), emptyCp}) {
            InitCenter.INSTANCE.initRequest(contract, callback);
        }
        assertTrue(callback.codes.isEmpty());
    }

    @Test
    public void callsWhileARequestIsPendingJoinItAndShareItsResult() throws Exception {
        Recorder first = new Recorder();
        Recorder joined = new Recorder();
        // The first request carries appId app1 and goes to the server. The joined one has no
        // appId, which alone would fail at once with 30001, so its "0" proves it rode on the
        // pending request.
        InitCenter.INSTANCE.initRequest(contract("com.join", "app1"), first);
        InitCenter.INSTANCE.initRequest(contract("com.join", null), joined);
        await(() -> !joined.codes.isEmpty());
        assertEquals(List.of("0"), first.codes);
        assertEquals(List.of("0"), joined.codes);
        // Both callbacks get the very same Bundle instance, not one copy per caller.
        assertSame(first.data, joined.data);
    }

    @Test
    public void cacheEntryIsGoneBeforeTheCallbacksRun() {
        Recorder again = new Recorder();
        Recorder first = new Recorder() {
            @Override
            public void onResult(String code, String msg, Bundle data) {
                super.onResult(code, msg, data);
                // A new request for the same package, made while the first request's callbacks are
                // still being delivered.
                InitCenter.INSTANCE.initRequest(contract("com.again", null), again);
            }
        };
        InitCenter.INSTANCE.initRequest(contract("com.again", null), first);
        // No appId means the failure comes synchronously, so no await is needed. The nested caller
        // also getting its own 30001 shows it was treated as a new request.
        assertEquals(List.of("30001"), first.codes);
        assertEquals(List.of("30001"), again.codes);
    }
}
