/*
 * Mutable state holder for one reward ad's reward; every setter returns this so a detail can be
 * built in one chain, and none of the setters checks its value.
 */
package com.hihonor.mms.ads.ppskit.reward.opt;

import com.hihonor.mms.ads.ipc.bean.RewardItem;

/**
 * The state of a reward ad's reward: what it grants, where the grant comes from, the time left,
 * and whether it has been granted.
 */
public class RewardDetail {
    /**
     * Null until it is set.
     */
    private RewardItem rewardInfo;
    private String rewardSource;
    /**
     * Both remaining times start at 0 and are stored exactly as given; nothing in this class
     * counts them down.
     */
    private long videoRemainingTime;
    private long rewardRemainingTime;
    /**
     * False until a caller marks the reward as granted; it is not tied to the remaining times.
     */
    private boolean rewarded;

    public RewardItem getRewardInfo() {
        return rewardInfo;
    }

    public RewardDetail setRewardInfo(RewardItem rewardInfo) {
        this.rewardInfo = rewardInfo;
        return this;
    }

    /**
     * What granted the reward, reported with it (for example the puzzle interaction).
     */
    public String getRewardSource() {
        return rewardSource;
    }

    public RewardDetail setRewardSource(String rewardSource) {
        this.rewardSource = rewardSource;
        return this;
    }

    /**
     * Seconds of video left to play; 0 or less when the video is over.
     */
    public long getVideoRemainingTime() {
        return videoRemainingTime;
    }

    public RewardDetail setVideoRemainingTime(long videoRemainingTime) {
        this.videoRemainingTime = videoRemainingTime;
        return this;
    }

    /**
     * Seconds left until the reward is granted without an interaction.
     */
    public long getRewardRemainingTime() {
        return rewardRemainingTime;
    }

    public RewardDetail setRewardRemainingTime(long rewardRemainingTime) {
        this.rewardRemainingTime = rewardRemainingTime;
        return this;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public RewardDetail setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
        return this;
    }
}
