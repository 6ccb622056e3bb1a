/* Stand-in for the AppLovin SDK's ad (see AppLovinSdk). */
package com.applovin.sdk;

public interface AppLovinAd {
}
