/*
 * Shows a progress bar, then asks a server through Retrofit's ApiInterface for ad settings. When a
 * body arrives it is copied into static Appconfig fields. Every outcome (a body, a null body, an
 * exception while copying, or a network failure) ends by starting MainActivity and finishing this
 * screen. Appconfig is written only when the body is non-null, and an exception part way through
 * leaves the fields assigned before it set. enqueue runs the call off the main thread, and
 * Retrofit's Android executor delivers the callbacks back on it, which is why they can touch
 * views.
 */
package com.norvivel.win.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import com.norvivel.win.home.retrofit.ApiClient;
import com.norvivel.win.home.retrofit.ApiInterface;

import locale.LocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends Activity {
    ProgressBar bottom_progress;

    @Override
    public void attachBaseContext(final Context newBase) {
        // Wrapping the context before super lets resources resolve with the settings from
        // LocaleHelper.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        bottom_progress = findViewById(R.id.bottom_progressbar);
        bottom_progress.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Decodes Appconfig.appid() as URL-safe Base64 without padding or line breaks, and the
        // resulting string is what apsid sends.
        byte[] decodedBytes = Base64.decode(Appconfig.appid(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String appId = new String(decodedBytes);
        apiInterface.apsid(appId).enqueue(new Callback<adsidmodel>() {
            @Override
            public void onResponse(Call<adsidmodel> call, Response<adsidmodel> response) {
                try {
                    // Retrofit leaves body() null for a non-2xx reply, for example HTTP 404, which
                    // takes the else branch and leaves Appconfig unchanged.
                    if (response.body() != null) {
                        adsidmodel model = response.body();

                        // Values are copied as received, nulls included, replacing whatever
                        // Appconfig held before.
                        Appconfig.UnityId = model.UnityId;
                        Appconfig.Unity_Banner_Id = model.Unity_Banner_Id;
                        Appconfig.Unity_Interstitial_Id = model.Unity_Interstitial_Id;

                        Appconfig.customads = model.custom_ads;
                        Appconfig.Customads_array = model.items_custom;

                        Appconfig.Applovin_zoneid = model.Applovin_zoneid;
                        Appconfig.Applovin_banner_zoneid = model.Applovin_banner_zoneid;
                        Appconfig.Interstitial_call = model.Interstitial_call;

                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        // This runs after finish(), so it only affects a screen that is already
                        // closing.
                        bottom_progress.setVisibility(View.GONE);

                    } else {
                        bottom_progress.setVisibility(View.GONE);

                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                } catch (Exception e) {
                    // Reached when copying throws; the assignments made before the failure stay in
                    // Appconfig.
                    bottom_progress.setVisibility(View.GONE);
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    e.printStackTrace();


                }
            }

            @Override
            public void onFailure(Call<adsidmodel> call, Throwable t) {
                // Called on a network or conversion failure, with Appconfig untouched.
                t.printStackTrace();

                bottom_progress.setVisibility(View.GONE);
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });

    }
}
