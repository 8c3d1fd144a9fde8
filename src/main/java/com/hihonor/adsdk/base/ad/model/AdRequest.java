/*
 * Request description built through the nested builder: callers chain AdRequestBuilder setters,
 * then call build(), and the constructor copies each builder field once into the new request.
 * AdRequest itself has no setters, so a built request keeps its values even if the builder is
 * changed and reused. The defaults for sdkCode, brandPrefix and sdkFlag that take effect are the
 * builder's. Unset boxed fields stay null and unset screen sizes stay 0.
 */
package com.hihonor.adsdk.base.ad.model;

public class AdRequest {

    private String requestId;
    private String appPackage;
    private String adId;
    private String itemPos;
    private String appVersion;
    /**
     * The constructor always overwrites these initializers with the builder's values, so changing
     * only these three defaults has no effect on built requests.
     */
    private String sdkCode = "1000";
    private String brandPrefix = "hn";
    private String sdkFlag = "0";
    private Integer sdkVersionCode;
    private Integer renderType;
    private String mediaRequestId;
    private String adUnitId;
    private String timeOutMessage;
    private Integer timeOutSeconds;
    private Integer errorCode;
    private Boolean switchShake;
    private Integer clickType;
    private String thirdRequestId;
    private int screenWidth;
    private int screenHeight;
    private Integer adType;
    /**
     * This is the only final field, fixed at construction. The others are not final, but with no
     * setters here they are assigned only in the constructor.
     */
    private final Integer language;

    /**
     * Copies each builder field by reference, and a null builder throws NullPointerException on
     * the first read. The copied Strings and boxed numbers are immutable, so later builder calls
     * cannot alter this request.
     */
    public AdRequest(AdRequestBuilder builder) {
        this.appPackage = builder.appPackage;
        this.appVersion = builder.appVersion;
        this.sdkVersionCode = builder.sdkVersionCode;
        this.adUnitId = builder.adUnitId;
        this.requestId = builder.requestId;
        this.clickType = builder.clickType;
        this.adType = builder.adType;
        this.renderType = builder.renderType;
        // The value is copied as is, so setSdkCode(null) yields null here rather than "1000". The
        // same holds for brandPrefix and sdkFlag.
        this.sdkCode = builder.sdkCode;
        this.brandPrefix = builder.brandPrefix;
        this.sdkFlag = builder.sdkFlag;
        this.adId = builder.adId;
        this.itemPos = builder.itemPos;
        this.mediaRequestId = builder.mediaRequestId;
        this.thirdRequestId = builder.thirdRequestId;
        this.timeOutMessage = builder.timeOutMessage;
        this.errorCode = builder.errorCode;
        this.timeOutSeconds = builder.timeOutSeconds;
        this.switchShake = builder.switchShake;
        // Screen width and height are primitive ints, so a builder that never called
        // setScreenWidth or setScreenHeight produces 0 for both.
        this.screenWidth = builder.screenWidth;
        this.screenHeight = builder.screenHeight;
        this.language = builder.language;
    }

    public String getRequestId() {
        return requestId;
    }

    public Integer getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getAdId() {
        return adId;
    }

    public String getItemPos() {
        return itemPos;
    }

    public Boolean getSwitchShake() {
        return switchShake;
    }

    public String getBrandPrefix() {
        return brandPrefix;
    }

    public String getMediaRequestId() {
        return mediaRequestId;
    }

    public Integer getRenderType() {
        return renderType;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Integer getTimeOutSeconds() {
        return timeOutSeconds;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Integer getAdType() {
        return adType;
    }

    public Integer getClickType() {
        return clickType;
    }

    public Integer getLanguage() {
        return language;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getSdkFlag() {
        return sdkFlag;
    }

    public String getThirdRequestId() {
        return thirdRequestId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public String getTimeOutMessage() {
        return timeOutMessage;
    }

    /**
     * Collects values one field at a time with no validation. Any setter may be called any number
     * of times, and the last call wins.
     */
    public static class AdRequestBuilder {
        private String requestId;
        private String appPackage;
        private String adId;
        private String itemPos;
        private String appVersion;
        /**
         * These are the effective defaults: a request built without setSdkCode, setBrandPrefix or
         * setSdkFlag carries "1000", "hn" and "0".
         */
        private String sdkCode = "1000";
        private String brandPrefix = "hn";
        private String sdkFlag = "0";
        private Integer sdkVersionCode;
        private Integer renderType;
        private String mediaRequestId;
        private String adUnitId;
        private String timeOutMessage;
        private Integer timeOutSeconds;
        private Integer errorCode;
        private Boolean switchShake;
        private Integer clickType;
        private String thirdRequestId;
        private int screenWidth;
        private int screenHeight;
        private Integer adType;
        private Integer language;

        /**
         * Each setter returns this so that calls chain, as in new
         * AdRequestBuilder().setRequestId(id).setAdUnitId(unit).build().
         */
        public AdRequestBuilder setSdkVersionCode(Integer sdkVersionCode) {
            this.sdkVersionCode = sdkVersionCode;
            return this;
        }

        public AdRequestBuilder setRenderType(Integer renderType) {
            this.renderType = renderType;
            return this;
        }

        public AdRequestBuilder setItemPos(String itemPos) {
            this.itemPos = itemPos;
            return this;
        }

        public AdRequestBuilder setBrandPrefix(String brandPrefix) {
            this.brandPrefix = brandPrefix;
            return this;
        }

        public AdRequestBuilder setAdType(Integer adType) {
            this.adType = adType;
            return this;
        }

        public AdRequestBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public AdRequestBuilder setAppPackage(String appPackage) {
            this.appPackage = appPackage;
            return this;
        }

        public AdRequestBuilder setSdkFlag(String sdkFlag) {
            this.sdkFlag = sdkFlag;
            return this;
        }

        public AdRequestBuilder setThirdRequestId(String thirdRequestId) {
            this.thirdRequestId = thirdRequestId;
            return this;
        }

        public AdRequestBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public AdRequestBuilder setSdkCode(String sdkCode) {
            this.sdkCode = sdkCode;
            return this;
        }

        public AdRequestBuilder setTimeOutMessage(String timeOutMessage) {
            this.timeOutMessage = timeOutMessage;
            return this;
        }

        public AdRequestBuilder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public AdRequestBuilder setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        public AdRequestBuilder setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public AdRequestBuilder setTimeOutSeconds(Integer timeOutSeconds) {
            this.timeOutSeconds = timeOutSeconds;
            return this;
        }

        public AdRequestBuilder setMediaRequestId(String mediaRequestId) {
            this.mediaRequestId = mediaRequestId;
            return this;
        }

        public AdRequestBuilder setClickType(Integer clickType) {
            this.clickType = clickType;
            return this;
        }

        public AdRequestBuilder setLanguage(Integer language) {
            this.language = language;
            return this;
        }

        public AdRequestBuilder setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        public AdRequestBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdRequestBuilder setSwitchShake(Boolean switchShake) {
            this.switchShake = switchShake;
            return this;
        }

        /**
         * Creates a new AdRequest on every call, so one builder can produce several requests. Two
         * calls with no setter between them give two distinct objects with equal field values.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
