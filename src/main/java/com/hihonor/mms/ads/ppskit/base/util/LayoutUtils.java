/*
 * Looks up the status bar height that overlays use to keep their top views clear of it.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.res.Resources;

/**
 * Sizes the overlays lay themselves out by.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /**
     * The status bar height in pixels, from the system resources; 0 when unknown. Views at the
     * top of a full-screen overlay move down by it.
     */
    public static int getTopOffset() {
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when the resource does not exist, which is why 0 is both the
        // check and the fallback.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Resources.getSystem reads the system's own resources rather than the app's.
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
