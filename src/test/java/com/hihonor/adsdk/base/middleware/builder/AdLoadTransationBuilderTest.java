/*
 * Exercises AdLoadTransationBuilder end to end against the AdService: a load is built with a slot
 * and a callback, executed, and its outcome recorded as a string in results. Tests cover success
 * and failure, the timeout, release, the load-time report that waits in the transport's composite
 * cache until another command flushes it, and loads sent before the service connects. Each test
 * calls TestSdk.start or startUnconnected itself, then drives the main looper so replies and
 * timers fire.
 */
package com.hihonor.adsdk.base.middleware.builder;

import static com.hihonor.adsdk.TestSdk.commands;
import static com.hihonor.adsdk.TestSdk.context;
import static com.hihonor.adsdk.TestSdk.contract;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hihonor.adsdk.TestSdk;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.middleware.MiddlewareManager;
import com.hihonor.adsdk.base.middleware.remote.callback.AdLoadCallback;
import com.hihonor.mms.ads.ipc.IpcTransport;
import com.hihonor.mms.ads.ipc.IpcTransportFactory;
import com.hihonor.mms.ads.ipc.bean.AdListenerParam;
import com.hihonor.mms.ads.ipc.bean.AdSlotWrap;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadContract;
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadTimeContract;
import com.hihonor.mms.ads.stubs.AdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTransationBuilderTest {
    /**
     * Callback outcomes in arrival order; a form like loaded:1:unit-1 carries the ad count and the
     * first ad's unit id, so one list assertion checks both.
     */
    private final List<String> results = new ArrayList<>();
    private final AdLoadCallback callback = new AdLoadCallback() {
        @Override
        public void onAdLoaded(BaseAdInfoResp resp) {
            results.add("loaded:" + resp.getAds().size() + ":" + resp.getAds().get(0).getAdUnitId());
        }

        @Override
        public void onAdLoadFailed(String code, String msg) {
            results.add("failed:" + code);
        }

        @Override
        public void onTimeout() {
            results.add("timeout");
        }
    };

    /**
     * Every load here uses client request id req-1 and the shared callback, which the
     * clientRequestId and clientReqId assertions depend on.
     */
    private AdLoadTransationBuilder load(String adUnitId) {
        return new AdLoadTransationBuilder(context(), new AdSlotWrap().setAdUnitId(adUnitId))
                .setClientRequestId("req-1").setAdLoadCallback(callback);
    }

    @Test
    public void loadGivesTheAdsOfTheSlotOrTheFailureCode() {
        AdService service = TestSdk.start();

        // setIfOnlyOneAdInfo(true) is expected to cut the reply to one ad, giving loaded:1, while
        // loads without it see two ads.
        load("unit-1").setIfOnlyOneAdInfo(true).setAdType(2).build().execute();
        // Read before the second load, since contract returns the newest 10010 and it is this
        // load's adType and request id that are checked.
        AdLoadContract sent = contract(service, "10010", AdLoadContract.class);
        // An empty unit id is expected to fail with code 1001.
        load("").build().execute();

        assertEquals(Arrays.asList("loaded:1:unit-1", "failed:1001"), results);
        assertEquals("req-1", sent.clientRequestId);
        assertEquals(2, sent.adType);
    }

    @Test
    public void noAnswerWithinTheTimeoutGivesOneTimeout() {
        AdService service = TestSdk.start();
        // A 20,000 ms reply delay outlasts the two 5000 ms idles below, so the timer, not a reply,
        // decides the outcome.
        service.setReplyDelayMillis(20_000);
        AdLoadTransationBuilder builder = load("unit-1");
        builder.build().execute();

        // Ten seconds of looper time in all, still below the reply delay; a single timeout entry
        // shows the timer fires only once and no late load result follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000));

        assertEquals(Collections.singletonList("timeout"), results);
        assertTrue(builder.getTransation().isTimeout());
    }

    @Test
    public void afterReleaseNothingReachesTheCallback() {
        AdService service = TestSdk.start();
        service.setReplyDelayMillis(100);
        AdLoadTransationBuilder builder = load("unit-1");
        builder.build().execute();

        // Released before the 100 ms reply is due; the 6000 ms idle then covers both the reply and
        // any timeout, and neither may reach the callback.
        builder.getTransation().release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6_000));

        assertEquals(Collections.emptyList(), results);
    }

    @Test
    public void aPositiveMonitorCostSendsALoadTimeOfType23ThatWaitsForTheNextCommand() {
        AdService service = TestSdk.start();
        service.setReplyDelayMillis(100);
        load("unit-1").build().execute();
        // Lets the 100 ms delayed reply arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(Collections.singletonList("loaded:2:unit-1"), results);
        // The load took 100 ms, so a load-time report now waits in the transport's composite cache
        // instead of having been sent.
        assertEquals(1, IpcTransportFactory.getTransport().getCompositeCache().size());
        service.setReplyDelayMillis(0);
        // With no reply delay, the click flushes the waiting report together with its own command.
        new AdClickTransactionBuilder(context(), new BaseAdInfo()).build().execute();
        TestSdk.idleUntil(() -> service.getReceived().size() == 4);

        // Expected wire order: the load's 10010, then 10019, then the waiting 10017 ahead of the
        // click's 10015.
        assertEquals(Arrays.asList("10010", "10019", "10017", "10015"), commands(service));
        AdLoadTimeContract time = contract(service, "10017", AdLoadTimeContract.class);
        assertEquals("req-1", time.clientReqId);
        assertEquals(23, time.timeType);
        // The timestamp equals the 100 ms reply delay, i.e. the measured load cost.
        assertEquals(100, time.timestamp);
    }

    @Test
    public void aWaitingLoadTimeIsFlushedWithTheNextCommandWhoseResultReachesItsCallbackByToken() {
        AdService service = TestSdk.start();
        ListenerRecorder recorder = new ListenerRecorder();
        // A load-time command with cost 40 built directly is not sent on its own; the empty
        // command list shows it waits.
        MiddlewareManager.getInstance().newRequest("req-2", 23).setLoadTimestamp(40).build().execute();
        assertEquals(Collections.emptyList(), commands(service));

        new AdJumpTransationBuilder(context(), new BaseAdInfo()).setListener(recorder)
                .build().execute();
        // Three commands: 10019, the waiting 10017 and the jump's 10016.
        TestSdk.idleUntil(() -> service.getReceived().size() == 3);
        // The jump event arrives after batching and must still reach the recorder, showing the
        // batch routes results to the jump's callback by token.
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_ad_clicked"));

        assertEquals(Arrays.asList("10019", "10017", "10016"), commands(service));
        assertEquals(Collections.singletonList("clicked"), recorder.calls);
    }

    @Test
    public void beforeTheServiceConnectsAPreCachedLoadWaitsAndAnotherFails() {
        AdService service = TestSdk.startUnconnected();

        // The load with setPreCache(false) is the one that ends as loaded after idling; the
        // default load fails at once with CODE_NOT_CONNECTED.
        load("unit-1").setPreCache(false).build().execute();
        load("unit-1").build().execute();
        assertEquals(Collections.singletonList("failed:" + IpcTransport.CODE_NOT_CONNECTED), results);
        // Idling completes the binding, which lets the held load go out as the only 10010.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("failed:" + IpcTransport.CODE_NOT_CONNECTED, "loaded:2:unit-1"), results);
        assertEquals(Collections.singletonList("10010"), commands(service));
    }
}
