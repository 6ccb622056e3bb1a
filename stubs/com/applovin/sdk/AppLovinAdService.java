/* Stand-in for the AppLovin SDK's ad service (see AppLovinSdk): no fill. */
package com.applovin.sdk;

public class AppLovinAdService {
    /** AppLovin's error code for no fill. */
    public static final int NO_FILL = 204;

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
