/*
 * Converts dp to pixels with the system display density, rounded; for example, 10 dp at density
 * 2.75 gives 28.
 */
package com.hihonor.adsdk.common.util;

import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
