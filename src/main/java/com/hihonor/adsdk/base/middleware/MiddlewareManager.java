/*
 * A process-wide singleton whose start() must run first. start() builds the SdkContext from the
 * app's package, version, system flag and config, stores a new MiddlewareContext and initialises
 * the transport factory. Afterwards getMiddlewareContext, configure and the newRequest factories
 * hand that context to callers and builders. Before start they all see null.
 */
package com.hihonor.adsdk.base.middleware;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.middleware.builder.AdLoadTimeTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.NotificationTransationBuilder;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.IpcTransportFactory;
import com.hihonor.mms.ads.ipc.SdkContext;

import java.util.function.Consumer;

/**
 * Starts the SDK's middleware for the app and makes the builders that need no caller's context.
 */
public final class MiddlewareManager {
    public static final String SDK_VERSION_NAME = "1.0.0";
    public static final String SDK_VERSION_CODE = "1000";
    /**
     * The SDK type that the client SDK reports.
     */
    public static final int SDK_TYPE = 1;
    private static final String TAG = "MiddlewareManager";
    private static final MiddlewareManager INSTANCE = new MiddlewareManager();

    /**
     * Volatile, so a context published by start on one thread is seen by callers on others. Each
     * start call replaces it.
     */
    private volatile MiddlewareContext middlewareContext;

    private MiddlewareManager() {
    }

    public static MiddlewareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fills the SdkContext from the app and its config, and connects the transports.
     */
    public void start(Context context, HnAdConfig config) {
        // The application Context is used, so an Activity passed in is not retained by the
        // singleton.
        Context app = context.getApplicationContext();
        // Stays empty when the package info lookup fails.
        String versionCode = "";
        try {
            // PackageInfoCompat gives the long version code on every API level; a code of 120, for
            // example, becomes "120".
            versionCode = String.valueOf(PackageInfoCompat.getLongVersionCode(
                    app.getPackageManager().getPackageInfo(app.getPackageName(), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "no package info", e);
        }
        // Reported as install type "1" for a system app and "0" otherwise.
        boolean isSystemApp = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        SdkContext sdkContext = new SdkContext()
                .setAppId(config.getAppId())
                .setCpPackageName(app.getPackageName())
                .setMediaPackageName(app.getPackageName())
                .setMediaVersionCode(versionCode)
                .setSdkVersionCode(SDK_VERSION_CODE)
                .setSdkVersionName(SDK_VERSION_NAME)
                .setInstallType(isSystemApp ? "1" : "0")
                .setSdkType(SDK_TYPE);
        middlewareContext = new MiddlewareContext(app, sdkContext);
        // Runs after the context is stored.
        IpcTransportFactory.init(app);
    }

    public MiddlewareContext getMiddlewareContext() {
        return middlewareContext;
    }

    public void configure(Consumer<MiddlewareContext> configurator) {
        // Before start the configurator receives null.
        configurator.accept(middlewareContext);
    }

    public NotificationTransationBuilder newRequest(String type) {
        // Both factories pass the current context. A builder made before start gets null.
        return new NotificationTransationBuilder(type, middlewareContext);
    }

    public AdLoadTimeTransationBuilder newRequest(String clientReqId, int timeType) {
        return new AdLoadTimeTransationBuilder(middlewareContext, clientReqId, timeType);
    }
}
