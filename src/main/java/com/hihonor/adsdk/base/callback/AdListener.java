/*
 * Callbacks a shown ad makes for clicks, impressions and their failure, closing, skipping and a
 * mini app start.
 */
package com.hihonor.adsdk.base.callback;

/**
 * What happens to a shown ad.
 */
public interface AdListener {
    void onAdClicked();

    void onAdImpression();

    void onAdImpressionFailed(int code, String msg);

    void onAdClosed();

    void onAdSkip(int type);

    void onMiniAppStarted();
}
