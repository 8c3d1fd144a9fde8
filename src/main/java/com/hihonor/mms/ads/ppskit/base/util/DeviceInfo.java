package com.hihonor.mms.ads.ppskit.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hihonor.mms.ads.ppskit.base.PpsHnAds;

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
        return PpsHnAds.get().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return PpsHnAds.get().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The ConnectivityManager type of the active network, -1 when there is none.
     */
    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) PpsHnAds.get().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
