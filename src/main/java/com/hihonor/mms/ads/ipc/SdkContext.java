/*
 * Holds who is calling the ad service, as plain fields with chained setters, e.g. new
 * SdkContext().setAppId(id).setSdkType(1). BaseAdInfo carries one for each ad, and
 * InitConfigLoader reads its appId to build its query.
 */
package com.hihonor.mms.ads.ipc;

/**
 * Who is calling the ad service: the media app and the SDK inside it.
 */
public class SdkContext {
    /**
     * The only field InitConfigLoader reads: null sends no appId query, and any non-null value is
     * URL-encoded into one.
     */
    private String appId;
    private String cpPackageName;
    private String mediaPackageName;
    private String mediaVersionCode;
    private String sdkVersionCode;
    private String sdkVersionName;
    private String installType;
    /**
     * Stays 0 when setSdkType is never called, since an int field cannot be null like the string
     * fields.
     */
    private int sdkType;

    public String getAppId() {
        return appId;
    }

    /**
     * Each setter returns this and checks nothing, so a null argument is stored as given.
     */
    public SdkContext setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getCpPackageName() {
        return cpPackageName;
    }

    public SdkContext setCpPackageName(String cpPackageName) {
        this.cpPackageName = cpPackageName;
        return this;
    }

    public String getMediaPackageName() {
        return mediaPackageName;
    }

    public SdkContext setMediaPackageName(String mediaPackageName) {
        this.mediaPackageName = mediaPackageName;
        return this;
    }

    public String getMediaVersionCode() {
        return mediaVersionCode;
    }

    public SdkContext setMediaVersionCode(String mediaVersionCode) {
        this.mediaVersionCode = mediaVersionCode;
        return this;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public SdkContext setSdkVersionCode(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
        return this;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public SdkContext setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
        return this;
    }

    public String getInstallType() {
        return installType;
    }

    public SdkContext setInstallType(String installType) {
        this.installType = installType;
        return this;
    }

    public int getSdkType() {
        return sdkType;
    }

    public SdkContext setSdkType(int sdkType) {
        this.sdkType = sdkType;
        return this;
    }
}
