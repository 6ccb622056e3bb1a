/*
 * Fills a screen's banner slot by trying three sources in turn. BannerUnity_Call adds and loads a
 * Unity banner in banner_unity. If that fails, its callback hides that view and calls
 * BannerApplovin_Call, which does the same with an AppLovin view in banner_applovin. If AppLovin
 * also fails, banner_custom goes to Ads_Native.showCustom. Each later step starts only from the
 * earlier network's failure callback, so BannerUnity_Call is the one entry point. The outer
 * banner_ads container hides only when showCustom also finds nothing.
 */
package com.norvivel.win.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * A screen's banner slot: Unity's banner, failing that AppLovin's, failing that a custom ad from
 * the back end; with none, the slot hides.
 */
public class Ads_Banner {
    private final Activity activity;
    private final Context context;
    /**
     * banner_ads wraps the whole slot and is what hides when every source fails; the other three
     * each host one source's view.
     */
    private final RelativeLayout banner_ads, banner_custom, banner_unity;
    private final ConstraintLayout banner_applovin;

    public Ads_Banner(Activity activity, Context context, RelativeLayout banner_ads, RelativeLayout banner_custom, ConstraintLayout banner_applovin, RelativeLayout banner_unity) {
        this.activity = activity;
        this.context = context;
        this.banner_ads = banner_ads;
        this.banner_custom = banner_custom;
        this.banner_applovin = banner_applovin;
        this.banner_unity = banner_unity;
    }

    public void BannerUnity_Call() {
        // 320 by 50 is the standard phone banner size, in density-independent pixels.
        BannerView bannerView = new BannerView(activity, Appconfig.Unity_Banner_Id, new UnityBannerSize(320, 50));
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                banner_unity.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                // The Unity view is hidden before moving on, so that an empty frame does not keep
                // its space while AppLovin loads.
                banner_unity.setVisibility(View.GONE);
                BannerApplovin_Call();
            }
        });
        banner_unity.addView(bannerView);
        bannerView.load();
    }

    private void BannerApplovin_Call() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, Appconfig.Applovin_banner_zoneid, context);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                banner_applovin.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                banner_applovin.setVisibility(View.GONE);
                // showCustom returns false only when Customads_array is null or empty, and that is
                // the one case in which the whole slot hides; AdSlotsTest checks both outcomes
                // with no network ads.
                if (!Ads_Native.showCustom(activity, banner_custom)) {
                    banner_ads.setVisibility(View.GONE);
                }
            }
        });
        banner_applovin.addView(adView);
        adView.loadNextAd();
    }
}
