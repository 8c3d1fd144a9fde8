/*
 * Wires a reward ad's overlay views. The text binders fill optional detail views and can hide
 * them, the image binder loads the video cover with Glide, and every click binder leads into
 * click. click moves the touch a RewardTouchListener recorded on the clicked view into
 * ad-container coordinates by adding the view's window offset from the container, then calls the
 * listener's onAdClicked. The coordinate holders are read at click time, not bind time, so they
 * always give the latest touch.
 */
package com.hihonor.mms.ads.ppskit.reward;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.base.util.AdTypeUtils;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdContainer;
import com.hihonor.mms.ads.ppskit.reward.listener.RewardTouchListener.Coordinate;

/**
 * Binds a reward ad's details and clicks to the views of its overlay. A click is told to the
 * ad's listener with the latest touch the view's RewardTouchListener recorded, moved into the ad
 * container's coordinates.
 */
public final class RewardUtils {
    private static final String TAG = "RewardUtils";
    private static final int CLICK_TYPE_TITLE = 1;
    private static final int CLICK_TYPE_IMAGE = 3;

    private RewardUtils() {
    }

    /**
     * A click on the view reports a click of the given type.
     */
    public static void bindClick(View view, BaseAd ad, AdContainer container, int clickType,
            Coordinate downX, Coordinate downY, PpsAdListener listener, Coordinate upX, Coordinate upY) {
        // The lambda keeps the Coordinate holders, not their values, so each click reads the
        // latest touch; bindClick takes listener after downY, while click takes it before downX.
        view.setOnClickListener(v -> click(v, ad, container, clickType, listener, downX, downY, upX, upY));
    }

    /**
     * Shows the ad's title (hidden when it has none and hideWhenEmpty is set); a click on it
     * reports a title click.
     */
    public static void bindTitleClick(TextView title, BaseAd ad, boolean hideWhenEmpty, AdContainer container,
            Coordinate downX, Coordinate downY, PpsAdListener listener, Coordinate upX, Coordinate upY) {
        // The text is set before the click is bound, and hiding uses GONE, so an empty title takes
        // no space but still has a click listener.
        showText(title, ad.getTitle(), hideWhenEmpty);
        bindClick(title, ad, container, CLICK_TYPE_TITLE, downX, downY, listener, upX, upY);
    }

    /**
     * Shows the ad's cover in the image; a click on it reports an image click.
     */
    public static void bindImageClick(Context context, ImageView image, BaseAd ad, AdContainer container,
            Coordinate downX, Coordinate downY, PpsAdListener listener, Coordinate upX, Coordinate upY) {
        // Without a video no cover is loaded and the image keeps whatever drawable it had; the
        // click is bound either way.
        if (ad.getVideo() != null) {
            // A custom target, not into(image): a view target needs Glide's own resources.
            Glide.with(context).load(ad.getVideo().getCoverUrl()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    image.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // When Glide clears the load, the placeholder, which may be null, replaces the
                    // cover so the image stops showing a released drawable.
                    image.setImageDrawable(placeholder);
                }
            });
        }
        bindClick(image, ad, container, CLICK_TYPE_IMAGE, downX, downY, listener, upX, upY);
    }

    public static void bindDescription(View container, BaseAd ad, boolean hideWhenEmpty) {
        // findViewById returns null when the layout lacks this view, and showText then does
        // nothing, so a layout may leave out any of these detail views.
        showText(container.findViewById(R.id.honor_ads_reward_description), ad.getDescription(), hideWhenEmpty);
    }

    public static void bindDeveloper(View container, BaseAd ad, boolean hideWhenEmpty) {
        showText(container.findViewById(R.id.honor_ads_reward_developer), ad.getDeveloper(), hideWhenEmpty);
    }

    public static void bindVersion(View container, BaseAd ad, boolean hideWhenEmpty) {
        showText(container.findViewById(R.id.honor_ads_reward_version), ad.getVersion(), hideWhenEmpty);
    }

    public static void bindPrivacy(View container, BaseAd ad, boolean hideWhenEmpty) {
        // The privacy and permission views show the raw URL string as their text.
        showText(container.findViewById(R.id.honor_ads_reward_privacy), ad.getPrivacyUrl(), hideWhenEmpty);
    }

    public static void bindPermission(View container, BaseAd ad, boolean hideWhenEmpty) {
        showText(container.findViewById(R.id.honor_ads_reward_permission), ad.getPermissionUrl(), hideWhenEmpty);
    }

    /**
     * When the container holds a download button and the ad installs an app, a click on the
     * button opens the ad's download URL.
     */
    public static void bindDownloadButton(View container, BaseAd ad) {
        View button = container.findViewById(R.id.honor_ads_reward_download_button);
        // No listener is set when the layout has no button or the ad has no download URL, so the
        // button then does nothing when tapped.
        if (button == null || !AdTypeUtils.isDownloadAd(ad)) {
            return;
        }
        button.setOnClickListener(v -> {
            // NEW_TASK is needed because the view's context may not be an activity, and starting
            // an activity from a non-activity context requires it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDownloadUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                v.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Only the no-handler case is caught, for example a URL scheme no installed app
                // handles; it is logged and the tap is dropped.
                Logger.warn(TAG, "no app opens the download of ad " + ad.getAdId());
            }
        });
    }

    /**
     * Reports a click of the given type where the finger lifted; the other coordinates are
     * unknown.
     */
    public static void performClick(View view, BaseAd ad, AdContainer container, int clickType,
            PpsAdListener listener, Coordinate upY) {
        // The other three coordinates are passed as null, which click reports as 0; only upY is
        // moved into container coordinates.
        click(view, ad, container, clickType, listener, null, null, null, upY);
    }

    private static void click(View view, BaseAd ad, AdContainer container, int clickType, PpsAdListener listener,
            Coordinate downX, Coordinate downY, Coordinate upX, Coordinate upY) {
        // Every click is logged, including ones that go nowhere because the listener is null.
        Logger.info(TAG, "click " + clickType + " on ad " + (ad == null ? null : ad.getAdId()));
        if (listener == null) {
            return;
        }
        int[] viewAt = new int[2];
        // This stays at {0, 0} when there is no container, so the offsets then equal the view's
        // own window position.
        int[] containerAt = new int[2];
        view.getLocationInWindow(viewAt);
        if (container != null) {
            container.getLocationInWindow(containerAt);
        }
        // The view's top-left corner inside the container; for example, a view at window (120,
        // 900) and a container at (0, 600) give dx 120 and dy 300.
        int dx = viewAt[0] - containerAt[0];
        int dy = viewAt[1] - containerAt[1];
        // With those offsets, a touch at (30, 40) in the view is reported as (150, 340) in the
        // container.
        listener.onAdClicked(clickType, inContainer(downX, dx), inContainer(downY, dy),
                inContainer(upX, dx), inContainer(upY, dy));
    }

    private static float inContainer(Coordinate coordinate, int offset) {
        // A null holder is reported as 0, without the offset added.
        return coordinate == null ? 0 : coordinate.get() + offset;
    }

    private static void showText(TextView view, String text, boolean hideWhenEmpty) {
        if (view != null) {
            view.setText(text);
            // Without hideWhenEmpty the view stays visible even when empty, and a view hidden
            // earlier becomes VISIBLE again once it has text.
            view.setVisibility(hideWhenEmpty && TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
