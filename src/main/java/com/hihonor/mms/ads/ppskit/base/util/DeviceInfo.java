/*
 * Singleton that reads the screen size and network type on every call instead of caching them, so
 * each call returns the current values.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.net.NetworkInfo;

import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.net.NetworkChecker;

/**
 * The device's screen and network, read when asked.
 */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        // Width in pixels, taken from the display metrics of the context that PpsHnAds holds;
        // getScreenHeight reads the same metrics.
        return PpsHnAds.get().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return PpsHnAds.get().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The ConnectivityManager type of the active network, -1 when there is none.
     */
    public int getNetworkType() {
        NetworkInfo info = NetworkChecker.getActiveNetworkInfo();
        // For example, with Wi-Fi active this returns ConnectivityManager.TYPE_WIFI, which is 1.
        return info == null ? -1 : info.getType();
    }
}
