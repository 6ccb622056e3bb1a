/*
 * Carries the ad settings response. SplashScreen copies six of its strings, Interstitial_call and
 * items_custom into Appconfig.
 */
package com.norvivel.win.home;

import java.util.ArrayList;

public class adsidmodel {
    public String UnityId,Unity_Banner_Id,Unity_Interstitial_Id,Unity_Rewarded_Id,custom_ads,Applovin_zoneid,Applovin_banner_zoneid,Interstitial_facebook,Banner_facebook;
    public int Interstitial_call;
    public ArrayList<CustomadsColumname> items_custom;
}
