// Stand-in for the device's advertising-ID (OAID) service that the kit's OaidManager asks.
package com.hihonor.mms.ads.stubs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the device's advertising id, made once, and the user's limit-ad-tracking choice in the
 * device's SharedPreferences.
 */
public final class AdvertisingIdService {
    private static final String PREFS_NAME = "advertising_id_service";
    private static final String KEY_ID = "id";
    private static final String KEY_LIMIT_AD_TRACKING = "limit_ad_tracking";

    private final SharedPreferences prefs;

    public AdvertisingIdService(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The device's id, made and kept on first ask.
     */
    public synchronized String getId() {
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /**
     * Whether the user chose to limit ad tracking; false until chosen.
     */
    public boolean isLimitAdTracking() {
        return prefs.getBoolean(KEY_LIMIT_AD_TRACKING, false);
    }
}
