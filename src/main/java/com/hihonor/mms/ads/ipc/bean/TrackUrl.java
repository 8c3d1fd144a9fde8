/*
 * Holds an ad's tracking lists. setFeedReach stores the caller's list itself, so later changes to
 * that list show through getFeedReach.
 */
package com.hihonor.mms.ads.ipc.bean;

import java.util.List;

/**
 * The tracking URLs of an ad.
 */
public class TrackUrl {
    private List<String> feedReach;

    /**
     * The URLs to request when the ad's reward is reached.
     */
    public List<String> getFeedReach() {
        return feedReach;
    }

    public TrackUrl setFeedReach(List<String> feedReach) {
        this.feedReach = feedReach;
        return this;
    }
}
