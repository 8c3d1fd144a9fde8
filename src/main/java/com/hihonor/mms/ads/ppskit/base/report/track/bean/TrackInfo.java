/*
 * Fires an ad's tracking URLs. report starts one background task per URL, and each task opens an
 * HTTP GET, logs the response status under the subclass's name, and always disconnects. Nothing is
 * returned to the caller, so results show only in the log.
 */
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.thread.ThreadUtils;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * One kind of tracking: tells the advertiser's tracking URLs that something happened to an ad
 * by requesting each of them.
 */
public abstract class TrackInfo {
    private static final String TAG = "TrackInfo";
    /**
     * Used for both the connect and the read timeout, so one URL can hold its background task for
     * about 10 s to connect plus 10 s to read.
     */
    private static final int TIMEOUT_MS = 10_000;

    private final String name;

    protected TrackInfo(String name) {
        this.name = name;
    }

    /**
     * Requests each URL with a GET, in the background; a failed request is logged and dropped.
     */
    public void report(BaseAd ad, List<String> urls) {
        // A null list reports nothing; a null ad is allowed and is logged with a null id.
        if (urls == null) {
            return;
        }
        // The id is read once, before the tasks start, so every task logs the same id.
        String adId = ad == null ? null : ad.getAdId();
        for (String url : urls) {
            ThreadUtils.runInBackground(() -> request(adId, url));
        }
    }

    private void request(String adId, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            // getResponseCode is the call that actually sends the request and waits for the status
            // line.
            Logger.info(TAG, name + " track of ad " + adId + ": " + connection.getResponseCode());
        } catch (IOException | RuntimeException e) {
            // This covers a malformed URL, which is an IOException, and a URL whose connection is
            // not HTTP, which fails the cast with a RuntimeException; either way only that one URL
            // is dropped.
            Logger.warn(TAG, name + " track of ad " + adId + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
