/*
 * Checks the other transaction builders, each built from TestSdk.context(), by executing one and
 * decoding the JSON contract the AdService received under its command code: click 10015, expose
 * 10014, jump 10016, notification 10018, event 10011 and init 10013. Jump tests then push events
 * back through the AdService and read what ListenerRecorder saw. Event reports are shown to queue
 * in the event transport's composite cache, and a batch near its size limit leaves the overflow
 * behind. setUp starts and connects the SDK before every test.
 */
package com.hihonor.adsdk.base.middleware.builder;

import static com.hihonor.adsdk.TestSdk.commands;
import static com.hihonor.adsdk.TestSdk.context;
import static com.hihonor.adsdk.TestSdk.contract;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.hihonor.adsdk.TestSdk;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.middleware.remote.callback.InitCallback;
import com.hihonor.adsdk.base.net.resp.InitResp;
import com.hihonor.adsdk.base.utils.AdSourceInfo;
import com.hihonor.adsdk.common.storage.PreferenceStore;
import com.hihonor.mms.ads.ipc.IpcTransportFactory;
import com.hihonor.mms.ads.ipc.bean.AdListenerParam;
import com.hihonor.mms.ads.ipc.bean.AdSlotWrap;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.RewardItem;
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract;
import com.hihonor.mms.ads.ipc.bean.contract.EventContract;
import com.hihonor.mms.ads.ipc.bean.contract.ExposeContract;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;
import com.hihonor.mms.ads.ipc.bean.contract.NotificationContract;
import com.hihonor.mms.ads.stubs.AdService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class TransactionBuildersTest {
    /**
     * Shared ad whose id and unit id the click, expose, jump and notification contracts are
     * checked against.
     */
    private final BaseAdInfo ad = new BaseAdInfo().setAdId("ad-1").setAdUnitId("unit-1");
    private AdService service;

    @Before
    public void setUp() {
        service = TestSdk.start();
    }

    @Test
    public void clickAndExposeSendTheirFieldsWithTheVisitSourcesAnAdLoadBackFilled() {
        // Visit sources are set and an ad load runs before the click and expose; both contracts
        // are then expected to carry them in baseMap.
        AdSourceInfo.getInstance().setVisitSource("push").setSdkVisitSrc("feed");
        new AdLoadTransationBuilder(context(), new AdSlotWrap().setAdUnitId("unit-1")).build().execute();
        new AdClickTransactionBuilder(context(), ad).setClickSource(2).setTriggerScene(5).setStartApp(true)
                .build().execute();
        View view = new View(RuntimeEnvironment.getApplication());
        // Left 10, top 20, right 110, bottom 70 give width 110 - 10 = 100 and height 70 - 20 = 50,
        // the numbers the viewInfo assertions check.
        view.layout(10, 20, 110, 70);
        new AdExposeTransationBuilder(context(), ad).setShowPercent(80).setWinPrice(12L).setViewType("card")
                .setView(view).build().execute();

        ClickContract click = contract(service, "10015", ClickContract.class);
        assertEquals("ad-1", click.ad.getAdId());
        assertEquals(2, click.clickSource);
        assertEquals(5, click.triggerScene);
        assertTrue(click.isStartApp);
        // Neither field is set on the builder: forcePromotionPurpose is expected at -1 and
        // isReportRewardPoint true.
        assertEquals(-1, click.forcePromotionPurpose);
        assertTrue(click.isReportRewardPoint);
        assertEquals("push", click.baseMap.get("visit_source"));
        assertEquals("feed", click.baseMap.get("sdk_visit_src"));
        assertEquals(TestSdk.APP_ID, click.sdkContext.getAppId());
        ExposeContract expose = contract(service, "10014", ExposeContract.class);
        assertEquals(80, expose.showPercent);
        assertEquals(12L, expose.winPrice);
        assertEquals("card", expose.viewType);
        assertEquals(50, expose.viewInfo.height);
        assertEquals(100, expose.viewInfo.width);
        assertEquals("push", expose.baseMap.get("visit_source"));
    }

    @Test
    public void jumpEventsReachTheListenersAsTheSwitchSays() {
        ListenerRecorder recorder = new ListenerRecorder();
        // The same recorder is both ad listener and reward listener, so one list shows which
        // events reach either.
        new AdJumpTransationBuilder(context(), ad).setListener(recorder).setRewardListener(recorder)
                .setJumpScene("detail").build().execute();

        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_ad_clicked"));
        // The plain skip and the impression failure with code 7 are expected to produce no call;
        // only five of these events appear in the assertion below.
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_ad_skip"));
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_ad_skip").setCode(4));
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_ad_impression_failed").setCode(7));
        // Close code 1 is expected as closed:true and code 2 as closed:false.
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_reward_ad_close").setCode(1));
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_reward_ad_close").setCode(2));
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_rewarded")
                .setRewardItem(new RewardItem().setName("coin").setAmount(5)));
        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_unknown"));

        assertEquals(Arrays.asList("clicked", "skip:4", "closed:true", "closed:false", "rewarded:coin5"),
                recorder.calls);
        // An unknown method key is logged under the AdJumpTransation tag instead of reaching a
        // listener.
        assertTrue(ShadowLog.getLogsForTag("AdJumpTransation").stream()
                .anyMatch(log -> log.msg.equals("Unknown methodKey: key_unknown")));
    }

    @Test
    public void jumpWithoutAdListenerDeliversNothing() {
        ListenerRecorder recorder = new ListenerRecorder();
        // Only the reward listener is set; with no ad listener even the reward-open event is
        // expected not to be delivered.
        new AdJumpTransationBuilder(context(), ad).setRewardListener(recorder).build().execute();

        service.sendJumpEvent(new AdListenerParam().setMethodKey("key_reward_ad_open"));

        assertEquals(Collections.emptyList(), recorder.calls);
        // The jump command itself is still sent.
        assertEquals(Collections.singletonList("10016"), commands(service));
    }

    @Test
    public void notificationReportActionSendsTheAdJsonAndTheAction() {
        // Static entry point that sends through the connected transport without a builder.
        NotificationTransationBuilder.reportAction(3, ad, null);

        NotificationContract notification = contract(service, "10018", NotificationContract.class);
        assertEquals("key_report_tracking", notification.type);
        // The action travels as the string 3 and the ad as JSON under pps_key_ad_info.
        assertEquals("3", notification.param.get("pps_key_action"));
        assertTrue(notification.param.get("pps_key_ad_info").contains("\"adId\":\"ad-1\""));
    }

    @Test
    public void eventReportsGoThroughTheEventTransport() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("k", "v");
        // With setFlag(false) the event waits in the event transport's composite cache instead of
        // going out.
        new EventReportTransationBuilder(context(), "evt-1").setEventMap(map).setFlag(false).build().execute();

        assertEquals(1, IpcTransportFactory.getEventTransport().getCompositeCache().size());
        // The main transport's cache stays empty, so the two transports batch separately.
        assertTrue(IpcTransportFactory.getTransport().getCompositeCache().isEmpty());
        // This event, without setFlag, is expected to flush the waiting one; idleUntil then waits
        // for 10019 and both 10011 commands.
        new EventReportTransationBuilder(context(), "evt-2").setMediaLocation("top").build().execute();
        TestSdk.idleUntil(() -> service.getReceived().size() == 3);

        assertEquals(Arrays.asList("10019", "10011", "10011"), commands(service));
        // contract returns the newest 10011, which is evt-2.
        EventContract event = contract(service, "10011", EventContract.class);
        assertEquals("evt-2", event.eventId);
        assertEquals("top", event.mediaLocation);
    }

    @Test
    public void aFullBatchIsSentWithoutTheCommandThatDidNotFit() {
        // Seed 1 makes the random base-36 filler the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < 2; i++) {
            StringBuilder big = new StringBuilder();
            // Each map value is at least 400,000 characters, so two of them exceed the roughly 500
            // KB batch limit CompositeCacheTest shows.
            while (big.length() < 400_000) {
                big.append(Long.toString(random.nextLong(), 36));
            }
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("k", big.toString());
            new EventReportTransationBuilder(context(), "evt").setEventMap(map).setFlag(false).build().execute();
        }
        // Waits for the batch carrying the first event; the second stays queued.
        TestSdk.idleUntil(() -> service.getReceived().size() == 2);

        assertEquals(Arrays.asList("10019", "10011"), commands(service));
        // The event that did not fit remains in the event cache.
        assertEquals(1, IpcTransportFactory.getEventTransport().getCompositeCache().size());
    }

    @Test
    public void initSendsTheConfigAndTheEarlierMediaAndReportsBothOutcomes() {
        // A last-init time one minute in the past is stored so the contract can be checked for
        // carrying it.
        long lastInit = System.currentTimeMillis() - 60_000;
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putLong("key_sdk_init_time", lastInit).commit();
        InitResp earlier = new InitResp();
        earlier.media = new InitResp.Media();
        earlier.media.mediaId = TestSdk.APP_ID;
        // Media details from an earlier init response; the contract is expected to copy mediaId
        // and expire 30 from them.
        earlier.media.expire = 30;
        List<String> results = new ArrayList<>();
        InitCallback callback = new InitCallback() {
            @Override
            public void onInitSuccess(InitResp initResp) {
                results.add("success");
            }

            @Override
            public void onInitFailed(String code, String msg) {
                results.add("failed:" + code);
            }
        };

        new InitTransationBuilder(context()).setConfig(new HnAdConfig().setAppId(TestSdk.APP_ID))
                .setInitResp(earlier).setCallback(callback).build().execute();
        // Read before the second init, which sends another 10013 that contract would otherwise
        // return.
        InitContract sent = contract(service, "10013", InitContract.class);
        // No app id in this config; the expected outcome is failed:30001.
        new InitTransationBuilder(context()).setConfig(new HnAdConfig()).setCallback(callback).build().execute();

        assertEquals(TestSdk.APP_ID, sent.hnAdConfig.getAppId());
        assertEquals(TestSdk.APP_ID, sent.mediaId);
        assertEquals(30, sent.expire);
        assertEquals(lastInit, sent.lastInitRequestTime);
        assertEquals(Arrays.asList("success", "failed:30001"), results);
        // The newest 10013, from the failing init, is expected to carry no positive
        // lastInitRequestTime.
        assertFalse(contract(service, "10013", InitContract.class).lastInitRequestTime > 0);
    }
}
