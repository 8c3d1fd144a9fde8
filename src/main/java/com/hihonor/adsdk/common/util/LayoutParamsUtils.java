/*
 * Helpers that change a view's layout params in place.
 */
package com.hihonor.adsdk.common.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public final class LayoutParamsUtils {

    private LayoutParamsUtils() {
    }

    /**
     * Lets the updater change the view's margins and applies them; other params are left alone.
     */
    public static void updateMarginParams(View view, Consumer<ViewGroup.MarginLayoutParams> updater) {
        // A null view, or params without margins, skips the updater entirely.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            updater.accept(params);
            // Setting the same params object again makes the view request a new layout, so the
            // margins take effect.
            view.setLayoutParams(params);
        }
    }
}
