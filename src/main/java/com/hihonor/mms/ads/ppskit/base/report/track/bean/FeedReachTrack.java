/*
 * A tracking kind named feed_reach; all of its request behaviour comes from TrackInfo.
 */
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

/**
 * Tracking of an ad whose reward was reached.
 */
public class FeedReachTrack extends TrackInfo {
    public FeedReachTrack() {
        super("feed_reach");
    }
}
