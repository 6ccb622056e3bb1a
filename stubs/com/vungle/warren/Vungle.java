/*
 * Stand-in for the Vungle SDK, an ad service that is not rebuilt here. There is no ad network, so
 * nothing is ever loaded and canPlayAd is false; playing reports the ad's start and end at once.
 */
package com.vungle.warren;

public class Vungle {
    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        callback.onAdEnd(placementId, true, false);
        callback.onAdEnd(placementId);
    }
}
