/*
 * Wraps one view and a fixed radius. setBlurEnabled checks support on each call, then sets or
 * clears a blur RenderEffect on that view.
 */
package com.hihonor.adsdk.common.view.blur.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;

/**
 * Blurs what a view draws with a RenderEffect (Android 12, API 31, and later).
 */
public class BlurHelper {
    private final Context context;
    private final View view;
    private final int radius;

    /**
     * @param radius the blur radius in pixels
     */
    public BlurHelper(Context context, View view, int radius) {
        this.context = context;
        this.view = view;
        this.radius = radius;
    }

    /**
     * Whether views can be blurred here: RenderEffect exists, and the device is not a low-RAM
     * one, where blurring costs too much.
     */
    public static boolean isSupported(Context context) {
        // RenderEffect needs API 31, so earlier releases always report no support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        // A missing ActivityManager counts as supported.
        return activityManager == null || !activityManager.isLowRamDevice();
    }

    /**
     * Sets the blur on the view, or clears it; does nothing where blurring is not supported.
     */
    public void setBlurEnabled(boolean enabled) {
        if (!isSupported(context)) {
            return;
        }
        // The same radius is used on both axes. CLAMP repeats the edge pixels, so the blurred
        // edges do not fade to transparent. Null removes any render effect from the view.
        view.setRenderEffect(enabled
                ? RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) : null);
    }
}
