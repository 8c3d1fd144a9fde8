/*
 * A bean holding the ad list of one load; getAds returns null until setAds runs, and setAds
 * returns this for chaining.
 */
package com.hihonor.adsdk.base.bean;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.List;

/**
 * The ads that came back for one load.
 */
public class BaseAdInfoResp {
    private List<BaseAdInfo> ads;

    public List<BaseAdInfo> getAds() {
        return ads;
    }

    public BaseAdInfoResp setAds(List<BaseAdInfo> ads) {
        this.ads = ads;
        return this;
    }
}
