/*
 * Stores the JSON answer in the Bundle that goes back to the SDK, under the one key the SDK reads.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.os.Bundle;

/**
 * Writes answer data into the Bundle that goes back to the SDK.
 */
public final class BundleHelper {
    /**
     * The key under which the SDK's RemoteCallBackWrap reads the JSON data.
     */
    private static final String KEY_CONTENT = "key_content";

    private BundleHelper() {
    }

    public static void putJsonData(Bundle bundle, String json) {
        // Replaces any earlier value under that key; a null bundle throws here.
        bundle.putString(KEY_CONTENT, json);
    }
}
