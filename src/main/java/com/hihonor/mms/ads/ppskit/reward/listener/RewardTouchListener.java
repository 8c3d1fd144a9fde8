/*
 * Stores the down and up positions of each touch in four shared Coordinate holders, which the
 * click bindings read when a click fires; because onTouch does not consume the touch, the view
 * still fires its click listener.
 */
package com.hihonor.mms.ads.ppskit.reward.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records where the latest touch on a view went down and lifted, in that view's coordinates.
 * The click bindings get the coordinate holders once and read them when a click happens.
 */
public class RewardTouchListener implements View.OnTouchListener {
    public final Coordinate downX = new Coordinate();
    public final Coordinate downY = new Coordinate();
    public final Coordinate upX = new Coordinate();
    public final Coordinate upY = new Coordinate();

    /**
     * Records the touch and leaves it to the view: always returns false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The unmasked action matches only single-pointer down and up; move, cancel and
        // extra-pointer actions leave the stored values as they were.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getX and getY are relative to this view, not to the window.
            downX.value = event.getX();
            downY.value = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX.value = event.getX();
            upY.value = event.getY();
        }
        return false;
    }

    /**
     * One coordinate of the latest touch, updated as touches come.
     */
    public static final class Coordinate {
        /**
         * Written only by the outer listener, which Java allows to reach this private field; it
         * reads 0 until the first touch.
         */
        private float value;

        public float get() {
            return value;
        }
    }
}
