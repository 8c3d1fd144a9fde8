package com.hihonor.mms.ads.ppskit.base.callback;

/**
 * Hears of the clicks on an ad the kit shows.
 */
public interface PpsAdListener {
    /**
     * A click on the ad.
     *
     * @param clickType what was clicked (1 the title, 2 the app name, 3 the image, 9 the overlay, 13
     *                  the puzzle slide)
     * @param downX where the finger went down, in the ad container's coordinates (0 when unknown)
     * @param downY where the finger went down, in the ad container's coordinates (0 when unknown)
     * @param upX where the finger lifted, in the ad container's coordinates (0 when unknown)
     * @param upY where the finger lifted, in the ad container's coordinates (0 when unknown)
     */
    void onAdClicked(int clickType, float downX, float downY, float upX, float upY);
}
