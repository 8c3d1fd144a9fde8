/*
 * A single check on an ad's kind, based only on whether it has a download URL.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.text.TextUtils;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

/**
 * Tells the kinds of ads apart.
 */
public final class AdTypeUtils {
    private AdTypeUtils() {
    }

    /**
     * Whether the ad installs an app: it has a download URL.
     */
    public static boolean isDownloadAd(BaseAd ad) {
        // A null ad, or a null or empty URL, counts as not a download ad.
        return ad != null && !TextUtils.isEmpty(ad.getDownloadUrl());
    }
}
