/* Stand-in for the AppLovin SDK's ad sizes (see AppLovinSdk). */
package com.applovin.sdk;

public enum AppLovinAdSize { BANNER }
