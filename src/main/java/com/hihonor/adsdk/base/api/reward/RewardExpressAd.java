/*
 * Declares a reward ad type whose only member is the listener for its opening, closing, reward and
 * video error events.
 */
package com.hihonor.adsdk.base.api.reward;

import com.hihonor.mms.ads.ipc.bean.RewardItem;

/**
 * A reward ad.
 */
public interface RewardExpressAd {

    interface RewardAdStatusListener {
        void onRewardAdOpened();

        void onRewardAdClosed(boolean isRewarded);

        void onRewarded(RewardItem rewardItem);

        void onVideoError(int code);
    }
}
