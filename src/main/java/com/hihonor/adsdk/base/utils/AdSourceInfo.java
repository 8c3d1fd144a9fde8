/*
 * A process-wide holder of the two visit-source strings. The fields are volatile, so values set on
 * one thread are seen on another, and the setters return this for chaining.
 */
package com.hihonor.adsdk.base.utils;

/**
 * Where the app says the current visit comes from; an ad load copies it into the middleware
 * context.
 */
public final class AdSourceInfo {
    private static final AdSourceInfo INSTANCE = new AdSourceInfo();

    /**
     * Null until the app sets it.
     */
    private volatile String visitSource;
    /**
     * Null until the app sets it.
     */
    private volatile String sdkVisitSrc;

    private AdSourceInfo() {
    }

    public static AdSourceInfo getInstance() {
        return INSTANCE;
    }

    public String getVisitSource() {
        return visitSource;
    }

    public AdSourceInfo setVisitSource(String visitSource) {
        this.visitSource = visitSource;
        return this;
    }

    public String getSdkVisitSrc() {
        return sdkVisitSrc;
    }

    public AdSourceInfo setSdkVisitSrc(String sdkVisitSrc) {
        this.sdkVisitSrc = sdkVisitSrc;
        return this;
    }
}
