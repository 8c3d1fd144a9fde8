/*
 * Gives a ConstraintLayout rounded corners by setting an outline provider and turning on clipping
 * to that outline.
 */
package com.hihonor.mms.ads.ppskit.base.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose corners are rounded: it clips itself to a rounded outline.
 */
public class RadiusConstrainLayout extends ConstraintLayout {
    /**
     * Only the two-argument constructor exists, which is the one used when the view is inflated
     * from XML.
     */
    public RadiusConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rounds the corners with the given radius in pixels.
     */
    public void setRadius(float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The view's size is read each time the outline is asked for, while the radius is
                // fixed by each setRadius call.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the rounded outline would shape only the shadow, and children would
        // still draw over the square corners.
        setClipToOutline(true);
    }
}
