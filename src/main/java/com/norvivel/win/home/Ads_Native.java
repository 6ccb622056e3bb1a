package com.norvivel.win.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Random;

/**
 * The native ad card of the add-to-wallet dialog: a custom ad from the back end, or no card.
 */
public class Ads_Native {
    private final Activity activity;
    private final CardView native_plain;

    public Ads_Native(Activity activity, CardView native_plain) {
        this.activity = activity;
        this.native_plain = native_plain;
    }

    public void nativeCustom() {
        if (!showCustom(activity, native_plain)) {
            native_plain.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a random ad from Appconfig.Customads_array in the slot, its tap opening the ad's page.
     * Returns false, showing nothing, when the list is null or empty.
     */
    static boolean showCustom(Activity activity, ViewGroup slot) {
        if (Appconfig.Customads_array == null || Appconfig.Customads_array.isEmpty()) {
            return false;
        }
        CustomadsColumname ad = Appconfig.Customads_array.get(new Random().nextInt(Appconfig.Customads_array.size()));
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        slot.removeAllViews();
        slot.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slot.setVisibility(View.VISIBLE);
        Glide.with(activity).load(ad.image).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        Context context = activity.getApplicationContext();
        image.setOnClickListener(v -> open(context, ad));
        return true;
    }

    /**
     * As the screens open a custom ad: a "true" qureka ad in a Chrome custom tab when Chrome is
     * installed, any other by a VIEW intent.
     */
    private static void open(Context context, CustomadsColumname ad) {
        if ("true".equalsIgnoreCase(ad.getQureka()) && Appconfig.appInstalledOrNot(context, "com.android.chrome")) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(context, Uri.parse(ad.getUrl()));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
