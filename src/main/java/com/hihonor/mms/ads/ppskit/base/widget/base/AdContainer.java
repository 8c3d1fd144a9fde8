/*
 * A plain FrameLayout type for an ad's root view; RewardUtils measures click offsets against its
 * position in the window.
 */
package com.hihonor.mms.ads.ppskit.base.widget.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds one ad; click coordinates are reported in its coordinates.
 */
public class AdContainer extends FrameLayout {
    public AdContainer(Context context) {
        super(context);
    }
}
