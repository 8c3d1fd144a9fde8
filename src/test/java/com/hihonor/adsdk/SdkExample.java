/*
 * Robolectric test that drives the SDK from start to finish and prints each outcome instead of
 * asserting. It starts a local config server, starts the SDK and its ad service, then runs an
 * init, an ad load and a click, and finally shows the reward puzzle overlay. The init waits on a
 * flag that either callback sets, and the click uses the ads the load callback collected, so the
 * steps must run in this order.
 */
package com.hihonor.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.hihonor.mms.ads.ipc.bean.Video;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.config.InitConfigLoader;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdContainer;
import com.hihonor.mms.ads.ppskit.reward.holder.PuzzleActionHolder;
import com.hihonor.mms.ads.stubs.AdConfigServer;
import com.hihonor.mms.ads.stubs.AdService;
import com.hihonor.mms.ads.stubs.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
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
        // start returns the server's URL, which is stored under InitConfigLoader.KEY_CONFIG_URL
        // before any init runs.
        System.setProperty(InitConfigLoader.KEY_CONFIG_URL, configServer.start());
        AdService service = TestSdk.start();
        // Filled by the load callback and read by the click step; a load that fails or times out
        // leaves it empty, and ads.get(0) then throws.
        List<BaseAdInfo> ads = new ArrayList<>();
        // Set by both the success and the failure callback, so the wait below ends either way.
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
        // Blocks until either init callback has run, so the load starts only after init has
        // finished.
        TestSdk.idleUntil(initDone::get);

        new AdLoadTransationBuilder(TestSdk.context(), new AdSlotWrap().setAdUnitId("unit-1"))
                .setClientRequestId("req-1").setAdLoadCallback(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded(BaseAdInfoResp resp) {
                        ads.addAll(resp.getAds());
                        // ads.get(0) assumes the response held at least one ad; an empty list
                        // throws here.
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

        // Builds a click for the first loaded ad with click source 1 and sends it at once.
        new AdClickTransactionBuilder(TestSdk.context(), ads.get(0)).setClickSource(1).build().execute();
        // The last command the service received is taken to be the click, because the click was
        // sent last.
        AdService.Command click = service.getReceived().get(service.getReceived().size() - 1);
        System.out.println("click: the service received " + click.cmd + " " + click.content);
        // The server is stopped before the overlay step, which does not use it.
        configServer.stop();
        attachPuzzleOnce();
    }

    /**
     * The host shows the reward puzzle overlay over a cover image.
     */
    private static void attachPuzzleOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cover is written as a real PNG file in the cache directory so that it can be loaded
        // by path.
        File cover = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A 300 by 200 solid blue bitmap; PNG ignores the quality value of 100.
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdContainer container = new AdContainer(context);
        BaseAd ad = new BaseAd();
        // The ad carries the app name and title the overlay shows, and a video whose cover is the
        // file written above.
        ad.setAdId("ad-1").setAdUnitId("unit-1").setAppName("Puzzle app").setTitle("Slide to win")
                .setInteractionAchieve("1").setVideo(new Video().setCoverUrl(cover.getPath()));
        // The first lambda receives clicks with their type and coordinates, and the second
        // receives the close; both only print.
        new PuzzleActionHolder(context, container).attach(container, ad,
                (type, downX, downY, upX, upY) -> System.out.println("puzzle: clicked, type " + type),
                () -> System.out.println("puzzle: closed"));
        ImageView left = container.findViewById(R.id.iv_left);
        // Waits until the left strip has a drawable before its size is read below.
        TestSdk.idleUntil(() -> left.getDrawable() != null);
        System.out.println("puzzle: left strip " + left.getDrawable().getIntrinsicWidth() + "x"
                + left.getDrawable().getIntrinsicHeight() + ", app name "
                + ((TextView) container.findViewById(R.id.honor_ads_reward_app_name)).getText() + ", title "
                + ((TextView) container.findViewById(R.id.ads_action_title)).getText());
        // performClick runs the close view's click listener just as a tap would.
        container.findViewById(R.id.honor_ads_reward_video_close).performClick();
        // Prints how many events the analytics service holds after the close.
        System.out.println("puzzle: analytics events " + AnalyticsService.getInstance().getEvents().size());
    }
}
