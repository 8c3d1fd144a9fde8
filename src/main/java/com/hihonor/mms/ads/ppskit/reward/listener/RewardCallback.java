package com.hihonor.mms.ads.ppskit.reward.listener;

/**
 * Hears what the user does with a reward ad's overlay.
 */
public interface RewardCallback {
    /**
     * The user pressed the close button.
     */
    void onClose();
}
