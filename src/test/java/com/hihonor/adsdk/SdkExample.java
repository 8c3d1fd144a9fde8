package com.hihonor.adsdk;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.middleware.builder.AdClickTransactionBuilder;
import com.hihonor.adsdk.base.middleware.builder.AdLoadTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.InitTransationBuilder;
import com.hihonor.adsdk.base.middleware.remote.callback.AdLoadCallback;
import com.hihonor.adsdk.base.middleware.remote.callback.InitCallback;
import com.hihonor.adsdk.base.net.resp.InitResp;
import com.hihonor.mms.ads.ipc.bean.AdSlotWrap;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ppskit.base.config.InitConfigLoader;
import com.hihonor.mms.ads.stubs.AdConfigServer;
import com.hihonor.mms.ads.stubs.AdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Plays the app and the host: starts the stand-ins and the SDK, runs each entry once and prints
 * what came back. Run it with mvn -B test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        AdConfigServer configServer = new AdConfigServer();
        System.setProperty(InitConfigLoader.KEY_CONFIG_URL, configServer.start());
        AdService service = TestSdk.start();
        List<BaseAdInfo> ads = new ArrayList<>();
        AtomicBoolean initDone = new AtomicBoolean();

        new InitTransationBuilder(TestSdk.context()).setConfig(new HnAdConfig().setAppId(TestSdk.APP_ID))
                .setCallback(new InitCallback() {
                    @Override
                    public void onInitSuccess(InitResp resp) {
                        System.out.println("init: media " + resp.media.mediaId + ", expire " + resp.media.expire
                                + " min, hard IP " + resp.media.hardIp);
                        initDone.set(true);
                    }

                    @Override
                    public void onInitFailed(String code, String msg) {
                        System.out.println("init failed: " + code + " " + msg);
                        initDone.set(true);
                    }
                }).build().execute();
        TestSdk.idleUntil(initDone::get);

        new AdLoadTransationBuilder(TestSdk.context(), new AdSlotWrap().setAdUnitId("unit-1"))
                .setClientRequestId("req-1").setAdLoadCallback(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded(BaseAdInfoResp resp) {
                        ads.addAll(resp.getAds());
                        System.out.println("load: " + resp.getAds().size() + " ads for unit-1, first " + ads.get(0).getAdId());
                    }

                    @Override
                    public void onAdLoadFailed(String code, String msg) {
                        System.out.println("load failed: " + code + " " + msg);
                    }

                    @Override
                    public void onTimeout() {
                        System.out.println("load timed out");
                    }
                }).build().execute();

        new AdClickTransactionBuilder(TestSdk.context(), ads.get(0)).setClickSource(1).build().execute();
        AdService.Command click = service.getReceived().get(service.getReceived().size() - 1);
        System.out.println("click: the service received " + click.cmd + " " + click.content);
        configServer.stop();
    }
}
