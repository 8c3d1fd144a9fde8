/*
 * Tells whether the device has a connected network, using the ConnectivityManager of the Context
 * held by PpsHnAds.
 */
package com.hihonor.mms.ads.ppskit.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hihonor.mms.ads.ppskit.base.PpsHnAds;

/**
 * Says whether the device is online.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that is present but still connecting counts as offline here.
        return info != null && info.isConnected();
    }

    /**
     * The kit's active network, null when there is none.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) PpsHnAds.get().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager and no active network both give null, which isNetworkAvailable reads as
        // offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
