/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here. There is no ad network:
 * every load answers no fill through the caller's listener, and showing an ad reports it displayed
 * and hidden at once.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
