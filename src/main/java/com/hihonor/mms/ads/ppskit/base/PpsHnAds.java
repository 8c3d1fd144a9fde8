/*
 * Keeps one process-wide Context for the kit. NetworkChecker, OaidManager and ReportEnvironment
 * all read it, so init must run before any of them.
 */
package com.hihonor.mms.ads.ppskit.base;

import android.content.Context;

/**
 * The kit inside the ad service's host app. The host gives it its Context.
 */
public final class PpsHnAds {
    private static final PpsHnAds INSTANCE = new PpsHnAds();

    private volatile Context context;

    private PpsHnAds() {
    }

    public static PpsHnAds get() {
        return INSTANCE;
    }

    public PpsHnAds init(Context context) {
        // Keeps only the application Context, so the singleton never holds an Activity alive.
        this.context = context.getApplicationContext();
        return this;
    }

    public Context getContext() {
        return context;
    }
}
