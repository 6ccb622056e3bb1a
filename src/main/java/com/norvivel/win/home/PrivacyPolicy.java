/*
 * Shows a web page in a transparent WebView, with a back button, a progress bar and a banner area.
 * The window styling is applied before super.onCreate, then the layout is set, the page is loaded
 * and the action bar is hidden. The back button reaches onBackClick through
 * PolicyDailyClickListener index 0. A WebChromeClient shows the progress bar until loading reports
 * 100, and an Ads_Banner is built over four containers from the layout. onDestroy releases the
 * banner field when it is set.
 */
package com.norvivel.win.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.services.banners.BannerView;

import java.util.Objects;

import locale.LocaleHelper;
import ui.WindowUtils;

public class PrivacyPolicy extends AppCompatActivity {
    RelativeLayout banner_ads;
    BannerView bottomBanner_unity;

    @Override
    public void attachBaseContext(Context context) {
        // Wrapping the context before super lets resources resolve with the settings that
        // LocaleHelper.wrap applies.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during window styling, such as a missing drawable, is only printed, and
        // the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21, hence the version check.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                WindowUtils.enableEdgeToEdge(getWindow());
            }
            // This drawable becomes the window background, which shows through the WebView once
            // its own background is made transparent.
            Drawable background = getResources().getDrawable(R.drawable.status);
            getWindow().setBackgroundDrawable(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);

        WebView mywebview = findViewById(R.id.webview_privacypolicy);
        mywebview.setBackgroundColor(Color.TRANSPARENT);
        mywebview.loadUrl("https://privacy-policy.example/home");

        // The action bar is hidden when the theme provides one, leaving btn_back in the layout as
        // the visible way back.
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new PolicyDailyClickListener(this, 0));

        ProgressBar progress_policy = findViewById(R.id.progress_policy);
        mywebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Any value below 100 shows the bar again, so a later navigation inside the
                // WebView brings it back until that load finishes.
                if (progress == 100) {
                    progress_policy.setVisibility(View.GONE);
                } else {
                    progress_policy.setVisibility(View.VISIBLE);
                }
            }
        });
        // Four layout containers are handed over, but only BannerUnity_Call is invoked here.
        Ads_Banner ads_banner = new Ads_Banner(this, getApplicationContext(), findViewById(R.id.banner_ads), findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity));
        ads_banner.BannerUnity_Call();
    }

    /**
     * Serves as the static entry point that PolicyDailyClickListener calls for index 0.
     */
    public static void onBackClick(PrivacyPolicy policy, View view) {
        policy.onBackPressedAndFinish(view);
    }

    /**
     * finish() follows onBackPressed so the screen closes even when back handling is taken over by
     * a registered callback.
     */
    private void onBackPressedAndFinish(View view) {
        onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check means destroy runs only when a banner instance was stored in this field.
        if (bottomBanner_unity != null) {
            bottomBanner_unity.destroy();
        }
    }

}
