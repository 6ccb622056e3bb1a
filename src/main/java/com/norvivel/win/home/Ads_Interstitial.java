/*
 * Prepares one interstitial from each network and leaves the results in static fields that the
 * screens read later. Load_Unity initializes Unity Ads and, once that completes, loads the
 * interstitial placement, setting Unity_Load by the outcome. In the same call it creates the
 * AppLovin interstitial dialog and asks the ad service for the next ad of Applovin_zoneid, keeping
 * it in applovin_currentAd or null. The two requests run independently, so either field may be set
 * first, and each reflects only its own network's latest answer.
 */
package com.norvivel.win.home;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Loads the interstitials that the screens show before moving on: Unity's (Unity_Load is set once
 * one is ready) and AppLovin's (applovin_currentAd, shown through interstitialAd_applovin).
 */
public class Ads_Interstitial {
    /**
     * Static, so any screen can check readiness without holding this instance; the tests set it
     * back to false between runs.
     */
    public static boolean Unity_Load = false;
    public static AppLovinAd applovin_currentAd;
    public static AppLovinInterstitialAdDialog interstitialAd_applovin;

    private final Context context;
    private final Activity activity;

    public Ads_Interstitial(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void Load_Unity() {
        UnityAds.initialize(context, Appconfig.UnityId, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                // The load is requested only from the initialization callback, so it never runs
                // before the SDK reports ready.
                UnityAds.load(Appconfig.Unity_Interstitial_Id, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        Unity_Load = true;
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        Unity_Load = false;
                    }
                });
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            }
        });

        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // The dialog is created here, before any ad is received; the ad itself arrives separately
        // in applovin_currentAd.
        interstitialAd_applovin = AppLovinInterstitialAd.create(sdk, activity);
        sdk.getAdService().loadNextAdForZoneId(Appconfig.Applovin_zoneid, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                applovin_currentAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // A failed load clears any earlier ad, so a non-null value means the most recent
                // answer was a success.
                applovin_currentAd = null;
            }
        });
    }
}
