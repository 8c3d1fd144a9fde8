/*
 * Carries the media's app id, which MiddlewareManager.start copies into the SdkContext; setAppId
 * returns this for chaining.
 */
package com.hihonor.adsdk.base.init;

/**
 * The media's settings for the SDK.
 */
public class HnAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public HnAdConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
