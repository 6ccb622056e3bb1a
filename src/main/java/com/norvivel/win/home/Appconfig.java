package com.norvivel.win.home;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * App-wide settings. The ad ids come from the back end's apsid call, the card, coin and redeem
 * settings from ad_dialogue, and the *_static values from the local user row in DB.
 */
public class Appconfig {
    public static String UnityId, Unity_Banner_Id, Unity_Interstitial_Id, customads, Applovin_zoneid, Applovin_banner_zoneid, vungle_Interstitial_Id;
    public static ArrayList<CustomadsColumname> Customads_array;
    /** Taps that pass before an interstitial is tried, and the taps counted since the last one. */
    public static int Interstitial_call = 2, Interstitial_zero = 0;

    public static String name_static, mob_static, county_name_static, county_number_static;
    public static int coin_static, impression_static;

    /** Used until the back end's settings arrive. */
    public static int card_value = 10, hour_wait = 24, coinvalue_min = 1, coinvalue_max = 10;
    public static int card_value_daily = 5, hour_wait_daily = 24, coinvalue_min_daily = 1, coinvalue_max_daily = 5;
    public static int card, card_daily, redeem_value = 100;
    public static String ads_line, payee_id, paybutton, cash_1, cash_2, cash_3;

    // The back end's endpoint paths, relative to ApiClient's base URL, each kept as URL-safe Base64
    // without padding; callers decode them with those flags.
    public static String appid() {
        return "YXBzaWQuanNvbg";
    }

    public static String mynativeads() {
        return "bXluYXRpdmVhZHMuanNvbg";
    }

    public static String addialogue() {
        return "YWRkaWFsb2d1ZS5qc29u";
    }

    public static String innermynativeads() {
        return "aW5uZXJteW5hdGl2ZWFkcy5qc29u";
    }

    public static String redeem() {
        return "cmVkZWVt";
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
