/*
 * Shared state of all transactions: the application Context and SdkContext, fixed at creation, and
 * two visit-source strings that may change later. The sources are volatile, so a value set on one
 * thread is seen by builders made on another. BaseTransactionBuilder copies both when it is
 * constructed.
 */
package com.hihonor.adsdk.base.middleware;

import android.content.Context;

import com.hihonor.mms.ads.ipc.SdkContext;

/**
 * What every transaction of the app shares: the app Context, its SdkContext and the visit sources
 * that an ad load copies in.
 */
public class MiddlewareContext {
    private final Context context;
    private final SdkContext sdkContext;
    private volatile String visitSource;
    private volatile String sdkVisitSrc;

    public MiddlewareContext(Context context, SdkContext sdkContext) {
        this.context = context;
        this.sdkContext = sdkContext;
    }

    public Context getContext() {
        return context;
    }

    public SdkContext getSdkContext() {
        return sdkContext;
    }

    public String getVisitSource() {
        return visitSource;
    }

    /**
     * Returns this, so configure callers can chain both setters.
     */
    public MiddlewareContext setVisitSource(String visitSource) {
        this.visitSource = visitSource;
        return this;
    }

    public String getSdkVisitSrc() {
        return sdkVisitSrc;
    }

    public MiddlewareContext setSdkVisitSrc(String sdkVisitSrc) {
        this.sdkVisitSrc = sdkVisitSrc;
        return this;
    }
}
