/*
 * Implements both the ad listener and the reward-status listener by appending one short string per
 * call to calls, so a test compares the whole delivery sequence with one list assertion. Codes,
 * flags and reward fields are folded into each string.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.mms.ads.ipc.bean.RewardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the calls that reach an ad's listeners.
 */
final class ListenerRecorder implements AdListener, RewardExpressAd.RewardAdStatusListener {
    /**
     * Read directly by tests in this package; entries appear in call order.
     */
    final List<String> calls = new ArrayList<>();

    @Override
    public void onAdClicked() {
        calls.add("clicked");
    }

    @Override
    public void onAdImpression() {
        calls.add("impression");
    }

    @Override
    public void onAdImpressionFailed(int code, String msg) {
        calls.add("impressionFailed:" + code);
    }

    @Override
    public void onAdClosed() {
        calls.add("adClosed");
    }

    @Override
    public void onAdSkip(int type) {
        calls.add("skip:" + type);
    }

    @Override
    public void onMiniAppStarted() {
        calls.add("miniApp");
    }

    @Override
    public void onRewardAdOpened() {
        calls.add("opened");
    }

    @Override
    public void onRewardAdClosed(boolean isRewarded) {
        calls.add("closed:" + isRewarded);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Name and amount are joined with no separator, so name coin and amount 5 give
        // rewarded:coin5.
        calls.add("rewarded:" + rewardItem.getName() + rewardItem.getAmount());
    }

    @Override
    public void onVideoError(int code) {
        calls.add("videoError:" + code);
    }
}
