/*
 * Singleton read access to the SDK's private shared preferences, opened on each call through the
 * middleware context's application Context.
 */
package com.hihonor.adsdk.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.adsdk.base.middleware.MiddlewareManager;

/**
 * The SDK's stored values, in the app's shared preferences.
 */
public final class PreferenceStore {
    public static final String PREFERENCE_NAME = "hn_ads_sdk";
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public long getLong(String key) {
        // A missing key reads as 0.
        return preferences().getLong(key, 0L);
    }

    private SharedPreferences preferences() {
        // Needs MiddlewareManager.start to have run. Before it the context is null and this throws
        // a NullPointerException.
        return MiddlewareManager.getInstance().getMiddlewareContext().getContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
