/*
 * Holds one ad as the ad service describes it: display texts, links, the video, tracking data and
 * the SdkContext of the caller it was loaded for. All fields start null and every setter returns
 * this, so one chain of calls can fill a whole ad. The click, expose, event and jump contracts
 * each carry one in their ad field, and the kit's BaseAd extends it.
 */
package com.hihonor.mms.ads.ipc.bean;

import com.hihonor.mms.ads.ipc.SdkContext;

/**
 * One ad as the ad service sends it.
 */
public class BaseAdInfo {
    private String adId;
    private String adUnitId;
    private String appName;
    private String title;
    private String description;
    private String developer;
    private String version;
    private String privacyUrl;
    private String permissionUrl;
    private String downloadUrl;
    /**
     * Kept as a String, so callers compare it as text; it is null when never set.
     */
    private String interactionAchieve;
    /**
     * Holds only a cover address; null until set.
     */
    private Video video;
    /**
     * Holds feedReach, the URLs for a reached reward; null until set, so read it after a null
     * check.
     */
    private TrackUrl trackUrl;
    /**
     * The object is stored as given, so later changes to it show through here.
     */
    private SdkContext sdkContext;

    public String getAdId() {
        return adId;
    }

    /**
     * Setters check nothing; a null argument simply clears the field.
     */
    public BaseAdInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public BaseAdInfo setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public BaseAdInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BaseAdInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BaseAdInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDeveloper() {
        return developer;
    }

    public BaseAdInfo setDeveloper(String developer) {
        this.developer = developer;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public BaseAdInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public BaseAdInfo setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        return this;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public BaseAdInfo setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
        return this;
    }

    /**
     * Set only for an ad that installs an app.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public BaseAdInfo setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * "1" when the interaction grants the reward, "0" when it does not.
     */
    public String getInteractionAchieve() {
        return interactionAchieve;
    }

    public BaseAdInfo setInteractionAchieve(String interactionAchieve) {
        this.interactionAchieve = interactionAchieve;
        return this;
    }

    public Video getVideo() {
        return video;
    }

    public BaseAdInfo setVideo(Video video) {
        this.video = video;
        return this;
    }

    public TrackUrl getTrackUrl() {
        return trackUrl;
    }

    public BaseAdInfo setTrackUrl(TrackUrl trackUrl) {
        this.trackUrl = trackUrl;
        return this;
    }

    public SdkContext getSdkContext() {
        return sdkContext;
    }

    public BaseAdInfo setSdkContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        return this;
    }
}
