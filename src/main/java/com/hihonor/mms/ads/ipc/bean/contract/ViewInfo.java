/*
 * Holds an ad view's screen position and size; the no-argument constructor leaves all four at 0.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import android.view.View;

/**
 * Where the ad's view is: its place on the screen and its size.
 */
public class ViewInfo {
    public int x;
    public int y;
    public int width;
    public int height;

    public ViewInfo() {
    }

    /**
     * Reads where the view is now.
     */
    public ViewInfo(View view) {
        int[] location = new int[2];
        // Fills in screen coordinates, not coordinates relative to the parent; a view not yet laid
        // out reports width and height 0.
        view.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        width = view.getWidth();
        height = view.getHeight();
    }
}
