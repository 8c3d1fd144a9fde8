/*
 * Shows a rewarded-ad puzzle screen: the ad's video cover is cut into three vertical strips that
 * an upward swipe or a granted reward animates together into one image. attach inflates nothing
 * new but adds the prebuilt root view to a container, blurs or darkens the background, loads the
 * strips on a background thread, binds the ad details and close button, fills the countdown texts,
 * and installs the swipe handler. setRewardDetail must come before attach and refresh, since
 * countdown and reward logic read the detail it stores. The animation runs as three chained steps
 * held in animatorSet, which release cancels before recycling the bitmaps.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.thread.ThreadUtils;
import com.hihonor.adsdk.common.util.DensityUtils;
import com.hihonor.adsdk.common.util.LayoutParamsUtils;
import com.hihonor.adsdk.common.view.blur.impl.BlurHelper;
import com.hihonor.mms.ads.ipc.bean.Video;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.constants.ReportKeys;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.CloseReportEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.param.AnalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.reward.RewardReportEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.AnalyticsHelper;
import com.hihonor.mms.ads.ppskit.base.report.track.bean.FeedReachTrack;
import com.hihonor.mms.ads.ppskit.base.report.track.bean.TrackInfo;
import com.hihonor.mms.ads.ppskit.base.util.AdTypeUtils;
import com.hihonor.mms.ads.ppskit.base.util.LayoutUtils;
import com.hihonor.mms.ads.ppskit.base.widget.RadiusConstrainLayout;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdContainer;
import com.hihonor.mms.ads.ppskit.reward.RewardManager;
import com.hihonor.mms.ads.ppskit.reward.RewardUtils;
import com.hihonor.mms.ads.ppskit.reward.listener.RewardCallback;
import com.hihonor.mms.ads.ppskit.reward.listener.RewardTouchListener;
import com.hihonor.mms.ads.ppskit.reward.opt.RewardDetail;

import java.util.Objects;

public class PuzzleActionHolder {
    private static final String TAG = "PuzzleActionHolder";
    /**
     * Values of the ad's interaction-achieve flag: "1" means a swipe grants the reward and shows
     * an action countdown, "0" means it does not.
     */
    private static final String ACHIEVE_ON = "1";
    private static final String ACHIEVE_OFF = "0";
    /**
     * Subtracted from the reward time shown on the action countdown, so 5 remaining seconds
     * display as 4.
     */
    private static final int SIGNAL_ONE = 1;
    /**
     * Minimum upward finger travel, in raw pixels rather than dp, that counts as a slide.
     */
    private static final int SLIDE_THRESHOLD_PX = 200;
    private final View rootView;
    private final Context context;
    private final AdContainer adContainer;
    private final ImageFilterView leftImage;
    private final ImageFilterView centerImage;
    private final ImageFilterView rightImage;
    private final Group actionTextGroup;
    private final Group actionBgGroup;
    private final ImageView actionBgLight;
    private final ImageView actionBgStar;
    private final TextView countdownText;
    private final TextView videoTimeText;
    private final TextView actionCountdownText;
    private final ImageView closeImage;
    private final TextView actionTitleText;
    private final View labelCountVolumeClose;
    /**
     * Y of the last ACTION_DOWN on the root view, compared with the ACTION_UP Y to detect a slide.
     */
    private float touchStartY;
    private BaseAd ad;
    private PpsAdListener listener;
    private AnimatorSet animatorSet;
    private RewardDetail rewardDetail;
    /**
     * Shared by the root, image, app name and title views so the click helpers get the recorded
     * down and up coordinates.
     */
    private final RewardTouchListener touchListener = new RewardTouchListener();
    /**
     * Cached by updateCountdown from the ad; stays null until that first runs, so a slide before
     * then grants no reward.
     */
    private String interactionAchieve;
    /**
     * Set when the slide animation starts and never cleared here, so both the swipe and refresh
     * start the animation at most once.
     */
    private boolean animating = false;
    /**
     * True only when a user swipe started the animation; step 2's end listener then fires the
     * click with type 13.
     */
    private boolean scrolled;

    public PuzzleActionHolder(Context context, AdContainer adContainer) {
        // Inflated with a null parent, so the view has no layout params until attach adds it with
        // MATCH_PARENT ones.
        this.rootView = LayoutInflater.from(context)
                .inflate(R.layout.honor_ads_reward_puzzle_layout, null);
        this.context = context;
        this.adContainer = adContainer;
        this.leftImage = rootView.findViewById(R.id.iv_left);
        this.centerImage = rootView.findViewById(R.id.iv_center);
        this.rightImage = rootView.findViewById(R.id.iv_right);
        this.actionTextGroup = rootView.findViewById(R.id.ads_action_txt_group);
        this.actionBgGroup = rootView.findViewById(R.id.ads_action_bg_group);
        this.actionBgLight = rootView.findViewById(R.id.ads_action_bg_light);
        this.actionBgStar = rootView.findViewById(R.id.ads_action_bg_star);
        this.countdownText = rootView.findViewById(R.id.honor_ads_reward_countdown);
        this.videoTimeText = rootView.findViewById(R.id.honor_ads_reward_puzzle_video_time);
        this.actionCountdownText = rootView.findViewById(R.id.ads_action_countdown);
        this.closeImage = rootView.findViewById(R.id.honor_ads_reward_video_close);
        this.actionTitleText = rootView.findViewById(R.id.ads_action_title);
        this.labelCountVolumeClose = rootView.findViewById(R.id.honor_ads_reward_label_count_volume_close);
    }

    /**
     * Marks the detail as rewarded, swaps the countdown text, and, when an ad is set, reports the
     * reward event with its source, reports the feed-reach track if track URLs exist, and records
     * the reward against the ad id.
     */
    private void distributeRewards() {
        if (rewardDetail == null) {
            Logger.info(TAG, "puzzle distributeRewards,rewardDetail is null");
            return;
        }
        rewardDetail.setRewarded(true);
        countdownText.setText(context.getResources().getString(R.string.ads_reward_puzzle_rewarded));
        Logger.info(TAG, "onRewarded===>");
        if (Objects.nonNull(ad)) {
            AnalyticsParams analyticsParams = AnalyticsHelper.buildParams(ad);
            new RewardReportEvent(ad,
                    rewardDetail.getRewardInfo(), ad.getAdUnitId(), analyticsParams)
                    .addParam(ReportKeys.REWARD_SOURCE, rewardDetail.getRewardSource())
                    .report(ad.getSdkContext());
            if (ad.getTrackUrl() != null) {
                TrackInfo trackInfo = new FeedReachTrack();
                trackInfo.report(ad, ad.getTrackUrl().getFeedReach());
            }
            RewardManager.getInstance().recordReward(ad.getAdId(), rewardDetail.getRewardInfo());
        }
    }

    /**
     * Assumes ad is non-null; only reached from initContentAndClose after its null check.
     */
    private void bindAppName() {
        TextView appName = rootView.findViewById(R.id.honor_ads_reward_app_name);
        appName.setText(ad.getAppName());
        appName.setOnTouchListener(touchListener);
        // The 2 passed here is the click type reported for the app name, as 9 is for the root view
        // and 13 for the post-animation click.
        RewardUtils.bindClick(appName, ad, adContainer, 2,
                touchListener.downX,
                touchListener.downY,
                listener, touchListener.upX,
                touchListener.upY);
    }

    private void bindTitle() {
        TextView title = rootView.findViewById(R.id.honor_ads_reward_title);
        if (title != null) {
            title.setOnTouchListener(touchListener);
            RewardUtils.bindTitleClick(title, ad, false, adContainer,
                    touchListener.downX,
                    touchListener.downY,
                    listener, touchListener.upX,
                    touchListener.upY);
        }
    }

    /**
     * Installs a root touch handler that detects an upward slide on ACTION_UP, then always
     * forwards the event to touchListener so the shared coordinates stay current.
     */
    private void setupSlideGesture() {
        rootView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: down at y=900 and up at y=650 gives 250 > 200, a slide; up at y=750
                    // gives 150, ignored. A downward drag yields a negative value and never
                    // counts.
                    boolean slideUpDetected = touchStartY - event.getY() > SLIDE_THRESHOLD_PX;
                    if (!animating && slideUpDetected) {
                        Logger.info(TAG, "action slide up: " + (touchStartY - event.getY()));
                        scrolled = true;
                        // The reward is granted before the animation starts, so the countdown text
                        // already shows the rewarded state while the pieces move.
                        if (ACHIEVE_ON.equals(interactionAchieve)) {
                            distributeRewards();
                        }
                        startSlideAnimation();
                    }
                    break;
            }
            return touchListener.onTouch(v, event);
        });
        RewardUtils.bindClick(rootView,
                ad,
                adContainer,
                9,
                touchListener.downX,
                touchListener.downY,
                listener,
                touchListener.upX,
                touchListener.upY);
    }

    /**
     * Covers the three strips and both background decorations; called only from release after the
     * animator is gone.
     */
    private void releaseImages() {
        recycleImage(leftImage);
        recycleImage(centerImage);
        recycleImage(rightImage);
        recycleImage(actionBgLight);
        recycleImage(actionBgStar);
    }

    /**
     * Refreshes the video time, the reward countdown and the action texts from rewardDetail; ad
     * must be non-null because the achieve flag is read from it.
     */
    private void updateCountdown() {
        if (rewardDetail == null) {
            Logger.warn(TAG, "puzzle countdown,rewardDetail is null");
            return;
        }
        long videoTimeLong = rewardDetail.getVideoRemainingTime();
        videoTimeText.setText(context.getString(R.string.ads_reward_video_count, videoTimeLong));
        // A remaining video time of zero or less hides the whole label, count, volume and close
        // row.
        if (videoTimeLong <= 0) { // 视频相关不显示
            labelCountVolumeClose.setVisibility(View.GONE);
        }
        long timeLong = rewardDetail.getRewardRemainingTime();
        interactionAchieve = ad.getInteractionAchieve();
        if (rewardDetail.isRewarded()) {
            countdownText.setText(context.getString(R.string.ads_reward_puzzle_rewarded));
            actionCountdownText.setVisibility(View.GONE);
        } else {
            // With flag "1" the action countdown shows one less than the reward time, floored at
            // 0: 5 shows 4, and 0 or 1 both show 0.
            if (ACHIEVE_ON.equals(interactionAchieve)) {
                actionCountdownText.setVisibility(View.VISIBLE);
                actionCountdownText.setText(context.getString(R.string.ads_reward_puzzle_count,
                        Math.max(0, timeLong - SIGNAL_ONE)));
            } else if (ACHIEVE_OFF.equals(interactionAchieve)) {
                actionCountdownText.setVisibility(View.GONE);
                actionTitleText.setText(context.getString(R.string.ads_reward_puzzle_title));
            } else {
                Logger.info(TAG, "puzzle action Achieve is invalid");
            }
            // At 0 or less the countdown text is left as it was, so the last shown value stays
            // until the reward text replaces it.
            if (timeLong > 0) {
                countdownText.setText(
                        context.getString(R.string.ads_reward_puzzle_reward_count, timeLong));
            } else {
                Logger.info(TAG, "puzzle countdown,video reward time is over");
            }
        }
    }

    public void attach(ViewGroup container,
                       BaseAd ad,
                       PpsAdListener listener,
                       RewardCallback callback) {
        // ad and listener are stored before the null checks, so an early return still leaves them
        // set without the view being added.
        Logger.info(TAG, "puzzle attached");
        this.ad = ad;
        this.listener = listener;
        if (rootView == null) {
            Logger.warn(TAG, "puzzle attached,but mPuzzleRootView is null");
            return;
        } else if (ad == null) {
            Logger.warn(TAG, "puzzle attached,but baseAd is null");
            return;
        }
        Video video = ad.getVideo();
        if (video == null) {
            Logger.warn(TAG, "puzzle attached,but video is null");
            return;
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(this.rootView, lp);//添加谜题容器

        // Pushes the label, count, volume and close row down by the layout's top offset so it
        // clears the top inset.
        LayoutParamsUtils.updateMarginParams(labelCountVolumeClose, params -> params.topMargin = LayoutUtils.getTopOffset());

        View puzzleCroppedBackGround = rootView.findViewById(R.id.puzzle_bg);
        // Without blur support the background falls back to a solid semi-opaque black colour
        // resource.
        if (BlurHelper.isSupported(context)) {
            new BlurHelper(context, puzzleCroppedBackGround, 206).setBlurEnabled(true);
        } else {
            Logger.warn(TAG, "puzzle blurSwitch init failed");
            puzzleCroppedBackGround.setBackgroundResource(R.color.honor_ads_reward_color_E6000000);
        }

        // Order matters: the strip load is async and finishes later, content binding inflates the
        // stub whose views bindImage and friends look up, updateCountdown caches the achieve flag,
        // and the gesture handler is installed last.
        loadPuzzleParts(video);
        initContentAndClose(callback);
        updateCountdown();
        setupSlideGesture();
    }

    /**
     * The animator is cancelled and its listeners are removed before the bitmaps are recycled, so
     * no animation callback touches views whose images are gone. The steps' listeners go before the
     * cancel, which would otherwise end step 2 through its listener.
     */
    public void release() {
        if (animatorSet != null) {
            for (Animator step : animatorSet.getChildAnimations()) {
                step.removeAllListeners();
            }
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
        releaseImages();
    }

    /**
     * Binds the ad image in the inflated stub for clicks; skipped when the chosen layout has no
     * such view.
     */
    protected void bindImage() {
        ImageView image = rootView.findViewById(R.id.honor_ads_reward_image);
        if (image != null) {
            image.setOnTouchListener(touchListener);
            RewardUtils.bindImageClick(context,
                    image,
                    ad,
                    adContainer,
                    touchListener.downX,
                    touchListener.downY,
                    listener,
                    touchListener.upX,
                    touchListener.upY);
        }
    }

    /**
     * Builds and starts three chained steps: the strips converge while the centre grows and rises,
     * then the centre shrinks back and the sides settle flush, then the light and star fade and
     * scale in with an endless rotation.
     */
    public void startSlideAnimation() {
        animating = true;
        // 获取原始高度
        int originalHeight = centerImage.getHeight();
        // A zero height means the views are not laid out yet; the scale division below would
        // otherwise divide by zero.
        if (originalHeight == 0) {
            Logger.warn(TAG, "startAnimation,originalHeight is 0");
            return;
        }
        float targetHeight = originalHeight + DensityUtils.dp2px(20);
        // Example: a 300 px centre with dp2px(20) = 60 gives 360 / 300, a scale of 1.2.
        float scaleY = targetHeight / originalHeight;

        // 设置中心图片的缩放中心
        centerImage.setPivotX(centerImage.getWidth() / 2f);
        // Pivot at the centre so the stretch grows equally up and down rather than only downward.
        centerImage.setPivotY(centerImage.getHeight() / 2f);

        // 计算每个图片需要移动的距离
        float leftDistance = centerImage.getX() - (leftImage.getX() + leftImage.getWidth());
        // Example: centre at y=400 and left at y=300 moves the centre up 100 px to line up with
        // the side tops.
        float topDistance = centerImage.getY() - leftImage.getY();
        // The extra 10 dp overshoots the gap in step 1; step 2 pulls back the same 10 dp so the
        // sides end exactly at the gap.
        leftDistance += DensityUtils.dp2px(10);

        AnimatorSet step1 = new AnimatorSet();
        step1.playTogether(
                ObjectAnimator.ofFloat(centerImage, "translationY", 0f, -topDistance),
                ObjectAnimator.ofFloat(centerImage, "scaleY", 1f, scaleY),
                ObjectAnimator.ofFloat(leftImage, "translationX", 0f, leftDistance),
                ObjectAnimator.ofFloat(rightImage, "translationX", 0f, -leftDistance)
        );
        step1.setDuration(1000);
        step1.setInterpolator(new AccelerateDecelerateInterpolator());
        step1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hides the background group as soon as the pieces begin to move.
                actionBgGroup.setVisibility(View.GONE);
            }
        });

        // 第二阶段：图片归位
        AnimatorSet step2 = createScrollAnimator(scaleY, leftDistance, DensityUtils.dp2px(10));

        // 第三阶段：光效显示，背景图片旋转
        AnimatorSet step3 = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(actionBgLight, "rotation", 0f, 360f);
        // One full turn every 36 seconds, repeating forever, so animatorSet never reaches its own
        // end and must be cancelled by release.
        rotateAnimator.setDuration(36000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        step3.playTogether(
                ObjectAnimator.ofFloat(actionBgLight, "alpha", 0f, 1f).setDuration(500),
                rotateAnimator,
                ObjectAnimator.ofFloat(actionBgStar, "scaleX", 0f, 1f).setDuration(500),
                ObjectAnimator.ofFloat(actionBgStar, "scaleY", 0f, 1f).setDuration(500))
        ;

        // Held in a field so release can cancel it; the previous set is not kept if this runs
        // again.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(step1, step2, step3);
        animatorSet.start();
    }

    /**
     * Fetches the cover as a bitmap on a background thread, blocking on Glide's future, cuts it
     * into three strips and posts them to the UI thread.
     */
    private void loadPuzzleParts(Video video) {
        String originUrl = video.getCoverUrl();
        ThreadUtils.runInBackground(() -> {
            try {
                Bitmap originalBitmap = Glide.with(context)
                        .asBitmap()
                        .load(originUrl)
                        .submit()
                        .get();

                if (originalBitmap == null || originalBitmap.isRecycled()) {
                    Logger.warn(TAG, "Invalid original bitmap");
                    return;
                }

                // Integer division drops the remainder: a 1000 px cover gives three 333 px strips
                // and the last column is never shown.
                int partWidth = originalBitmap.getWidth() / 3;
                Logger.debug(TAG, "puzzle part width: " + partWidth);
                int height = originalBitmap.getHeight();

                Bitmap[] parts = new Bitmap[3];
                for (int i = 0; i < 3; i++) {
                    parts[i] = Bitmap.createBitmap(originalBitmap, partWidth * i, 0, partWidth, height);
                }

                ThreadUtils.runOnUiThread(() -> {
                    setPuzzlePart(parts[0], leftImage, partWidth, height);
                    setPuzzlePart(parts[1], centerImage, partWidth, height);
                    setPuzzlePart(parts[2], rightImage, partWidth, height);
                });
            } catch (Exception e) {
                // Any failure in loading or cutting is only logged; the image views keep whatever
                // they showed before.
                Logger.error(TAG, "load image exception: " + e.getMessage());
            }
        });
    }

    /**
     * Sets the strip and a ratio "H,w:h" so ConstraintLayout derives the view height from its
     * width, e.g. "H,333:600" for a 333 by 600 strip.
     */
    private void setPuzzlePart(Bitmap part, ImageView imageView, int partWidth, int partHeight) {
        imageView.setImageBitmap(part);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        params.dimensionRatio = "H," + partWidth + ":" + partHeight;
        imageView.setLayoutParams(params);
    }

    /**
     * Inflates the download or plain detail layout into the puzzle container, rounds its corners,
     * binds every ad field and wires the close button.
     */
    private void initContentAndClose(RewardCallback callback) {
        if (ad == null) {
            Logger.warn(TAG, "initAdContentAndCloseButton,but baseAd is null");
            return;
        }

        final FrameLayout rewardVideoContainer = rootView.findViewById(R.id.ads_puzzle_pt_container);

        final ViewStub stubVideo = rootView.findViewById(R.id.ads_puzzle_pt);
        final ViewStub stubAppVideo = rootView.findViewById(R.id.ads_puzzle_pt_download);
        // Download ads get the layout with the app-install details; every other ad gets the plain
        // one.
        ViewStub stub = AdTypeUtils.isDownloadAd(ad) ? stubAppVideo : stubVideo;
        stub.inflate();

        final RadiusConstrainLayout layoutRadius =
                rewardVideoContainer.findViewById(R.id.honor_ads_reward_layout_radius);
        if (layoutRadius != null) {
            layoutRadius.setRadius(
                    context.getResources().getDimension(R.dimen.honor_ads_reward_dimens_20));
        }

        bindImage();
        bindAppName();
        bindTitle();
        RewardUtils.bindDescription(rewardVideoContainer, ad, false);
        RewardUtils.bindDeveloper(rewardVideoContainer, ad, false);
        RewardUtils.bindVersion(rewardVideoContainer, ad, false);
        RewardUtils.bindPrivacy(rewardVideoContainer, ad, false);
        RewardUtils.bindPermission(rewardVideoContainer, ad, false);
        RewardUtils.bindDownloadButton(rewardVideoContainer, ad);
        if (Objects.nonNull(closeImage)) {
            // A close tap first reports the close event for the ad, then hands control to the
            // callback, which may be null.
            closeImage.setOnClickListener(view -> {
                // 视频态关闭点击
                if (Objects.nonNull(ad)) {
                    AnalyticsParams analyticsParams = AnalyticsHelper.buildParams(ad);
                    new CloseReportEvent(ad, ad.getAdUnitId(), analyticsParams).report(ad.getSdkContext());
                }
                if (callback != null) {
                    callback.onClose();
                }
            });
        }
    }

    /**
     * Package-private; without it updateCountdown and distributeRewards only log and return.
     */
    void setRewardDetail(RewardDetail rewardDetail) {
        this.rewardDetail = rewardDetail;
    }

    /**
     * Called to sync the texts with the reward detail; once the reward is granted elsewhere, it
     * plays the animation without scrolled set, so no click follows.
     */
    public void refresh() {
        updateCountdown();
        if (rewardDetail.isRewarded() && !animating) {
            startSlideAnimation();
        }
    }

    /**
     * Step 2: scales the centre from initialScale back to 1 and moves each side strip back by
     * offset from its step-1 position.
     */
    private AnimatorSet createScrollAnimator(float initialScale, float leftDistance, float offset) {
        AnimatorSet step2 = new AnimatorSet();
        step2.playTogether(
                ObjectAnimator.ofFloat(centerImage, "scaleY", initialScale, 1f),
                ObjectAnimator.ofFloat(leftImage, "translationX", leftDistance, leftDistance - offset),
                ObjectAnimator.ofFloat(rightImage, "translationX", -leftDistance,
                        -leftDistance + offset));
        step2.setDuration(1000);
        step2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                actionBgLight.setAlpha(0f);
                actionBgLight.setVisibility(View.VISIBLE);
                actionBgStar.setScaleX(0f);
                actionBgStar.setScaleY(0f);
                actionBgStar.setVisibility(View.VISIBLE);
                actionTextGroup.setVisibility(View.GONE);
                // Removing its own listener means this runs once even if the set is replayed or
                // cancelled later.
                animation.removeAllListeners();
                if (scrolled) {
                    // Only a user swipe triggers this click, reported with type 13 and the last
                    // recorded up Y.
                    RewardUtils.performClick(rootView, ad, adContainer, 13, listener,
                            touchListener.upY);
                } else {
                    Logger.debug(TAG, "not scroll");
                }
            }
        });
        return step2;
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable and then clears the view so it never draws a
     * recycled bitmap.
     */
    private void recycleImage(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            imageView.setImageDrawable(null);
        }
    }
}
