/*
 * Holds the cover image address of an ad's video; it is null until set.
 */
package com.hihonor.mms.ads.ipc.bean;

public class Video {
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public Video setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }
}
