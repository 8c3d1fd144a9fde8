/*
 * Robolectric tests of PuzzleActionHolder. attach() builds a view into an AdContainer from a
 * BaseAd and the shared RewardDetail: it cuts the ad's cover into three strips and fills the app
 * card. refresh() re-reads RewardDetail and the ad's interaction flag into the countdown texts. A
 * slide up on the root grants the reward, animates the strips and later reports a click through
 * the listener given to attach; release() stops this. The Choreographer is paused, so time is
 * driven by idle(), and every holder created is released after each test.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.adsdk.TestSdk;
import com.hihonor.mms.ads.ipc.bean.RewardItem;
import com.hihonor.mms.ads.ipc.bean.TrackUrl;
import com.hihonor.mms.ads.ipc.bean.Video;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.util.LayoutUtils;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdContainer;
import com.hihonor.mms.ads.ppskit.reward.RewardManager;
import com.hihonor.mms.ads.ppskit.reward.listener.RewardCallback;
import com.hihonor.mms.ads.ppskit.reward.opt.RewardDetail;
import com.hihonor.mms.ads.stubs.AnalyticsService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowRenderNodeQ;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PuzzleActionHolderTest.BlurRecorder.class)
public class PuzzleActionHolderTest {
    /**
     * Holds the cover PNGs that ad() writes; the folder is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each call of the click listener adds {type, up y}. Tests read [0] as the type (13) and [1]
     * as where the finger was lifted.
     */
    private final List<float[]> clicks = new ArrayList<>();
    /**
     * One RewardDetail is shared by every holder in a test, and tests change it and then call
     * refresh(). The values give "10 s" for the video and "Reward in 6 s".
     */
    private final RewardDetail detail = new RewardDetail().setRewardInfo(new RewardItem().setName("coins").setAmount(5))
            .setRewardSource("puzzle").setVideoRemainingTime(10).setRewardRemainingTime(6);
    /**
     * Every holder made by attach, including ones replaced by a later attach, so tearDown can
     * release all of them.
     */
    private final List<PuzzleActionHolder> holders = new ArrayList<>();
    private AdContainer container;
    private PuzzleActionHolder holder;
    private View root;

    /** Records the RenderEffect set on a view's render node, which Android gives no getter for. */
    @Implements(RenderNode.class)
    public static class BlurRecorder extends ShadowRenderNodeQ {
        RenderEffect effect;

        @Implementation
        protected boolean setRenderEffect(RenderEffect renderEffect) {
            // The real method keeps the effect only inside the native render node; here it is held
            // in a field the test can read.
            effect = renderEffect;
            return true;
        }
    }

    @Before
    public void setUp() {
        PpsHnAds.get().init(context);
        AnalyticsService.getInstance().clear();
        // Animation frames then come as the clock advances, not all at once.
        ShadowChoreographer.setPaused(true);
    }

    /** An infinite animation left running would stall the animations of the next test. */
    @After
    public void tearDown() {
        // Releases the earlier holders of a test too, not only the last one.
        holders.forEach(PuzzleActionHolder::release);
    }

    @Test
    public void attachCutsCoverIntoStripsAndShowsTheAdsCard() throws Exception {
        // ad() draws a 90x40 cover in three colour bands, so three 30 px strips are expected.
        attach(ad("a1", "1", "https://example.com/app.apk"));
        assertEquals(1, container.getChildCount());
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        int[] ids = {R.id.iv_left, R.id.iv_center, R.id.iv_right};
        // The strips and the card image are loaded asynchronously, so the test waits until the
        // last of each is set.
        waitFor(() -> image(R.id.iv_right).getDrawable() != null
                && image(R.id.honor_ads_reward_image).getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            Bitmap strip = ((BitmapDrawable) image(ids[i]).getDrawable()).getBitmap();
            assertEquals(30, strip.getWidth());
            // (15, 20) is the middle of each 30x40 strip, where only that strip's band colour can
            // appear.
            assertEquals(colors[i], strip.getPixel(15, 20));
            assertEquals("H,30:40", ((ConstraintLayout.LayoutParams) image(ids[i]).getLayoutParams()).dimensionRatio);
        }
        assertTrue(LayoutUtils.getTopOffset() > 0);
        assertEquals(LayoutUtils.getTopOffset(), ((ViewGroup.MarginLayoutParams)
                root.findViewById(R.id.honor_ads_reward_label_count_volume_close).getLayoutParams()).topMargin);
        View bg = root.findViewById(R.id.puzzle_bg);
        // The shadow caught a RenderEffect on puzzle_bg, and there is no background: a blur is
        // used, not a solid colour.
        assertNotNull(((BlurRecorder) Shadow.extract(ReflectionHelpers.getField(bg, "mRenderNode"))).effect);
        assertNull(bg.getBackground());

        View card = root.findViewById(R.id.honor_ads_reward_layout_radius);
        // The outline provider needs a laid-out view with a size before it can give an outline.
        layout();
        Outline outline = new Outline();
        card.getOutlineProvider().getOutline(card, outline);
        assertEquals(20f, outline.getRadius(), 0f);
        assertTrue(card.getClipToOutline());
        assertEquals("Puzzle app", text(R.id.honor_ads_reward_app_name));
        assertEquals("Play it", text(R.id.honor_ads_reward_title));
        assertEquals("Dev Co", text(R.id.honor_ads_reward_developer));
        assertEquals("https://example.com/permissions", text(R.id.honor_ads_reward_permission));
        root.findViewById(R.id.honor_ads_reward_download_button).performClick();
        // Clicking download starts an activity whose data is the ad's download URL.
        assertEquals(Uri.parse("https://example.com/app.apk"), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getData());

        // On a low-RAM device, the next attach has no rounded card and shows the description.
        // puzzle_bg gets a solid ColorDrawable instead of the blur.
        shadowOf(context.getSystemService(ActivityManager.class)).setIsLowRamDevice(true);
        attach(ad("a2", "1", null));
        assertNull(root.findViewById(R.id.honor_ads_reward_layout_radius));
        assertEquals("A puzzle", text(R.id.honor_ads_reward_description));
        assertEquals(0xE6000000, ((ColorDrawable) root.findViewById(R.id.puzzle_bg).getBackground()).getColor());
    }

    @Test
    public void countdownFollowsInteractionFlagAndReward() throws Exception {
        BaseAd ad = ad("c1", "1", null);
        attach(ad);
        assertEquals("Slide up within 5 s", text(R.id.ads_action_countdown));
        assertEquals("Reward in 6 s", text(R.id.honor_ads_reward_countdown));
        assertEquals("10 s", text(R.id.honor_ads_reward_puzzle_video_time));
        // The flag "0" hides the countdown and changes the action title.
        ad.setInteractionAchieve("0");
        holder.refresh();
        assertEquals(View.GONE, root.findViewById(R.id.ads_action_countdown).getVisibility());
        assertEquals("Slide up to see more", text(R.id.ads_action_title));
        ad.setInteractionAchieve("1");
        holder.refresh();
        // The unknown flag "?" shows the countdown again, as "1" does. The reward time of 3 s
        // appears at the next refresh.
        ad.setInteractionAchieve("?");
        detail.setRewardRemainingTime(3);
        holder.refresh();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ads_action_countdown).getVisibility());
        assertEquals("Slide up within 5 s", text(R.id.ads_action_countdown));
        assertEquals("Reward in 3 s", text(R.id.honor_ads_reward_countdown));
        // Once rewarded with no video time left, the granted text shows and both the countdown and
        // the close row are hidden.
        detail.setRewarded(true).setVideoRemainingTime(0);
        holder.refresh();
        assertEquals("Reward granted", text(R.id.honor_ads_reward_countdown));
        assertEquals(View.GONE, root.findViewById(R.id.ads_action_countdown).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.honor_ads_reward_label_count_volume_close).getVisibility());
    }

    @Test
    public void slideUpGrantsRewardOnceAndReportsTheInteractionClick() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // A loopback server on a free port that counts requests and answers 204 with no body. Its
        // two paths serve as the ad's feed-reach tracking URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            BaseAd ad = ad("s1", "1", null);
            ad.setTrackUrl(new TrackUrl().setFeedReach(List.of(base + "/reach1", base + "/reach2")));
            attach(ad);
            // Layout gives the root its 720x1280 size before the touch events reach it.
            layout();
            slide(700, 450);
            // The reward is granted synchronously by the slide, with one analytics event and one
            // stored reward for s1.
            assertTrue(detail.isRewarded());
            assertEquals("Reward granted", text(R.id.honor_ads_reward_countdown));
            AnalyticsService.Event event = AnalyticsService.getInstance().getEvents().get(0);
            assertEquals("puzzle", event.data.get("reward_source"));
            assertEquals("coins", event.data.get("reward_event"));
            assertEquals("s1", event.data.get("ad_id"));
            assertEquals(1, RewardManager.getInstance().getRewards("s1").size());
            // Each of the two reach URLs is requested once.
            waitFor(() -> hits.get() == 2);

            // At 1504 ms the strips are moving but no click has been reported. By 2512 ms one
            // click has arrived, with type 13 and the up y of 450.
            idle(1500);
            assertTrue(clicks.isEmpty());
            assertNotEquals(0f, image(R.id.iv_left).getTranslationX());
            idle(1000);
            assertEquals(1, clicks.size());
            assertEquals(13f, clicks.get(0)[0], 0f);
            assertEquals(450f, clicks.get(0)[1], 0f);
            assertEquals(View.VISIBLE, root.findViewById(R.id.ads_action_bg_light).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.ads_action_title).getVisibility());

            // A second slide on the same holder adds no click, no event and no reward.
            slide(700, 300);
            idle(2500);
            assertEquals(1, clicks.size());
            assertEquals(1, AnalyticsService.getInstance().getEvents().size());
            assertEquals(1, RewardManager.getInstance().getRewards("s1").size());
        } finally {
            server.stop(0);
        }

        detail.setRewarded(false);
        // With flag "0" and the reward reset, a slide grants nothing and reports no event. It
        // still animates the strips and reports one click of type 13.
        attach(ad("s2", "0", null));
        layout();
        slide(700, 450);
        idle(2500);
        assertFalse(detail.isRewarded());
        assertEquals(1, AnalyticsService.getInstance().getEvents().size());
        assertEquals(2, clicks.size());
        assertEquals(13f, clicks.get(1)[0], 0f);
        assertNotEquals(0f, image(R.id.iv_left).getTranslationX());
    }

    @Test
    public void closeReportsAndCallsBack() throws Exception {
        AtomicInteger closed = new AtomicInteger();
        // The close callback must be called once and the close reported with the ad id.
        attach(ad("x1", "1", null), closed::incrementAndGet);
        root.findViewById(R.id.honor_ads_reward_video_close).performClick();
        assertEquals(1, closed.get());
        AnalyticsService.Event event = AnalyticsService.getInstance().getEvents().get(0);
        assertEquals("8817000078", event.eventId);
        assertEquals("x1", event.data.get("ad_id"));
    }

    @Test
    public void refreshAfterRewardAnimatesWithoutClickAndReleaseStopsIt() throws Exception {
        attach(ad("r1", "1", null));
        waitFor(() -> image(R.id.iv_right).getDrawable() != null);
        // Taken only after loading, so release() can be checked to recycle this same bitmap.
        Bitmap strip = ((BitmapDrawable) image(R.id.iv_left).getDrawable()).getBitmap();
        layout();
        // Marking the reward and refreshing starts the strip animation with no slide, and no click
        // is reported for it.
        detail.setRewarded(true);
        holder.refresh();
        idle(2500);
        assertTrue(clicks.isEmpty());
        assertNotEquals(0f, image(R.id.iv_left).getTranslationX());
        holder.release();
        // After release() the light's rotation stays frozen through another 1000 ms.
        float rotation = image(R.id.ads_action_bg_light).getRotation();
        idle(1000);
        assertEquals(rotation, image(R.id.ads_action_bg_light).getRotation(), 0f);
        assertTrue(strip.isRecycled());
        assertNull(image(R.id.iv_left).getDrawable());
    }

    @Test
    public void releaseWhileTheSlideAnimatesReportsNoClick() throws Exception {
        attach(ad("d1", "0", null));
        layout();
        slide(700, 450);
        // Releasing at 1504 ms comes before the click that appeared by 2512 ms in the slide test.
        // No click is reported, and the title is shown again.
        idle(1500);
        holder.release();
        assertTrue(clicks.isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ads_action_title).getVisibility());
    }

    private BaseAd ad(String id, String achieve, String downloadUrl) throws Exception {
        File png = tmp.newFile(id + ".png");
        Bitmap cover = Bitmap.createBitmap(90, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 90; x++) {
            for (int y = 0; y < 40; y++) {
                // The bands are x < 30 red, x < 60 green and the rest blue, so each third of the
                // cover has one colour.
                cover.setPixel(x, y, x < 30 ? Color.RED : x < 60 ? Color.GREEN : Color.BLUE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the strips keep the exact colours; the quality argument does not
            // matter for PNG.
            cover.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseAd ad = new BaseAd();
        ad.setAdId(id).setAdUnitId("unit").setAppName("Puzzle app").setTitle("Play it").setDescription("A puzzle")
                .setDeveloper("Dev Co").setPermissionUrl("https://example.com/permissions")
                .setDownloadUrl(downloadUrl).setInteractionAchieve(achieve)
                .setVideo(new Video().setCoverUrl(png.getAbsolutePath()));
        return ad;
    }

    private void attach(BaseAd ad) {
        attach(ad, null);
    }

    private void attach(BaseAd ad, RewardCallback callback) {
        container = new AdContainer(context);
        holder = new PuzzleActionHolder(context, container);
        holder.setRewardDetail(detail);
        // Only the type and up y are kept; dx, dy and ux are dropped.
        holder.attach(container, ad, (type, dx, dy, ux, uy) -> clicks.add(new float[] {type, uy}), callback);
        holders.add(holder);
        // attach() adds a single child, the holder's view, which every lookup then searches.
        root = container.getChildAt(0);
    }

    private void layout() {
        container.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 720, 1280);
    }

    private void slide(float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, fromY, 0));
        // DOWN and UP at the same x, 100 ms apart. Only y changes, so slide(700, 450) is a 250 px
        // move upward.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 360, toY, 0));
    }

    private ImageView image(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Advances the clock in frame-sized steps, so an animation sees each frame. */
    private static void idle(long millis) {
        // The clock moves in 16 ms steps, rounded up to whole steps. idle(1500) runs 94 steps,
        // 1504 ms, and idle(1000) runs 63 steps, 1008 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void waitFor(BooleanSupplier done) {
        TestSdk.idleUntil(done);
        // Fails the test here if idleUntil returned without the condition holding.
        assertTrue(done.getAsBoolean());
    }
}
