/*
 * Runs a scratch-card reward screen. call_init draws a random amount, shows it under a
 * ScratchView, and opens dialog_addwallet once the card is revealed. The dialog button reaches
 * handleAddWalletClick, which may show an interstitial from the first ready ad source, then
 * credits the amount to coin_static, uses up one card and calls call_init again. When no cards are
 * left, a lock time kept in SharedPreferences ("locked", "datetime") drives a MyCount countdown of
 * hour_wait hours, after which card is reset to card_value. onCreate must bind the views and build
 * the dialog before call_init runs, because call_init touches all of them.
 */
package com.norvivel.win.home;

import static com.norvivel.win.home.Appconfig.*;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvivel.win.home.retrofit.ApiClient;
import com.norvivel.win.home.retrofit.ApiInterface;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import locale.LocaleHelper;
import ui.WindowUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScratchActivity extends AppCompatActivity {
    TextView balanceText, msgCardText, txtMsgText;
    Button addMoneyButton, addWalletButton;
    ScratchView scratchView;
    LinearLayout priceLayout, timeLayout;
    RelativeLayout bannerAdsLayout;
    ImageView backButton, adsIconView;

    CardView adsClickCard;

    TextView timeText, adsTitleText, adsDescText, priceText, coinPriceText;
    SharedPreferences prefs;
    DB database;
    /**
     * Text form of randomValue, shown both on the card and in the dialog.
     */
    String cashValue;
    /**
     * Built once in onCreate; it holds priceText and addWalletButton, and many paths dismiss it
     * only when isShowing() is true.
     */
    public Dialog dialog_addwallet;
    /**
     * Amount drawn by call_init, credited by handleAddWalletClick and then replaced by the next
     * draw.
     */
    int randomValue;
    BannerView bottomBannerUnity;
    /**
     * Countdown shown while cards are locked; onDestroy cancels it so it stops updating views
     * after the screen is gone.
     */
    CountDownTimer counter;

    // Returns true when neither Wi-Fi nor mobile data is connected
    private boolean noNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network entry is checked by type name, case-insensitively, so one connected WIFI
        // or MOBILE entry is enough to count as online.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if ("WIFI".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if ("MOBILE".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return !(haveConnectedWifi || haveConnectedMobile);
    }

    /**
     * The signature matches DialogInterface.OnClickListener so it can be used as a lambda.
     * Finishing and then starting getIntent() relaunches the screen with the same intent, so
     * onCreate and its connectivity check run again.
     */
    private void restartActivity(DialogInterface dialog, int which) {

        try {
            finish();
            startActivity(getIntent());
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Static entry points that forward to the private handlers, so the click listener objects
     * created in onCreate can reach them with only the activity reference.
     */
    public static void onBackButtonClick(ScratchActivity activity, View view) {
        activity.handleBackButtonClick(view);
    }

    public static void onAddWalletClick(ScratchActivity activity, View view) {
        activity.handleAddWalletClick(view);
    }

    private void handleBackButtonClick(View view) {
        onBackPressed();
    }

    private void handleAddWalletClick(View view) {
        // The counter is incremented on every click, and an ad is tried only once it passes
        // Interstitial_call. With Interstitial_call = 2, the first two clicks reach 1 and 2 and
        // show nothing, the third reaches 3 and shows an ad, and the counter resets to 0. Sources
        // are tried in order (Unity, AppLovin, Vungle, then custom ads), and the first one that is
        // ready wins.
        if (++Interstitial_zero > Interstitial_call) {
            if (Ads_Interstitial.Unity_Load) {
                Interstitial_zero = 0;
                UnityAds.show(this, Unity_Interstitial_Id, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, final UnityAds.UnityAdsShowError error, String message) {
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // Clearing Unity_Load stops the same loaded ad from being offered again
                        // until Load_Unity marks a new one ready.
                        Ads_Interstitial.Unity_Load = false;
                        try {
                            // The shared impression count is raised in memory first, then stored
                            // against mob_static; a storage failure is only logged.
                            impression_static++;
                            database.insert_impression(mob_static, impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // After the ad finishes, the next interstitial is preloaded and the dialog
                        // state is restored.
                        new Ads_Interstitial(ScratchActivity.this.getApplicationContext(), ScratchActivity.this).Load_Unity();
                        addWalletButton.setVisibility(View.VISIBLE);
                        if (dialog_addwallet.isShowing()) {
                            dialog_addwallet.dismiss();
                        }
                    }
                });
            } else if (Ads_Interstitial.applovin_currentAd != null) {
                Interstitial_zero = 0;
                // The display listener is attached before showAndRender, so the impression and
                // hide callbacks reach this screen.
                Ads_Interstitial.interstitialAd_applovin.setAdDisplayListener(new AppLovinAdDisplayListener() {

                    public void adDisplayed(AppLovinAd ad) {
                        try {
                            impression_static++;
                            database.insert_impression(mob_static, impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void adHidden(AppLovinAd ad) {
                        // Closing the AppLovin ad also preloads through Load_Unity, the same path
                        // as the other sources.
                        new Ads_Interstitial(ScratchActivity.this.getApplicationContext(), ScratchActivity.this).Load_Unity();
                        try {
                            addWalletButton.setVisibility(View.VISIBLE);
                            if (dialog_addwallet.isShowing()) {
                                dialog_addwallet.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Ads_Interstitial.interstitialAd_applovin.showAndRender(Ads_Interstitial.applovin_currentAd);
            } else if (Vungle.canPlayAd(vungle_Interstitial_Id)) {
                Interstitial_zero = 0;
                // Vungle is played with no ad config. Only onAdViewed and the single-argument
                // onAdEnd do any work; the other callbacks are left empty.
                Vungle.playAd(vungle_Interstitial_Id, null, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String id) {

                    }

                    @Override
                    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

                    }

                    @Override
                    public void onAdEnd(String id) {
                        new Ads_Interstitial(ScratchActivity.this.getApplicationContext(), ScratchActivity.this).Load_Unity();
                        try {
                            addWalletButton.setVisibility(View.VISIBLE);
                            if (dialog_addwallet.isShowing()) {
                                dialog_addwallet.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String id) {

                    }

                    @Override
                    public void onAdRewarded(String id) {

                    }

                    @Override
                    public void onAdLeftApplication(String id) {

                    }

                    @Override
                    public void onError(String id, VungleException exception) {

                    }

                    @Override
                    public void onAdViewed(String id) {
                        try {
                            impression_static++;
                            database.insert_impression(mob_static, impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void creativeId(String creativeId) {

                    }
                });
            } else if (Appconfig.Customads_array != null) {
                try {
                    Interstitial_zero = 0;
                    int min = 0;
                    int max = Appconfig.Customads_array.size() - 1;
                    // This picks a uniform index in [0, size-1]; with 4 entries, nextInt(4) gives
                    // 0 to 3. An empty list makes nextInt(0) throw IllegalArgumentException, which
                    // the surrounding catch logs, so no page opens.
                    int index = new Random().nextInt((max - min) + 1) + min;

                    // Entries whose qureka flag is not "true" open through a plain ACTION_VIEW.
                    // Flagged entries use a Custom Tab when the browser package checked below is
                    // installed.
                    if (!Appconfig.Customads_array.get(index).getQureka().equalsIgnoreCase("true")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(index).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 57616);
                    } else {
                        // The Custom Tab is pinned to the checked package with setPackage, so it
                        // only runs when that package is present; otherwise the code falls back to
                        // ACTION_VIEW.
                        if (Appconfig.appInstalledOrNot(getApplicationContext(), "com.android.chrome")) {
                            String url = Appconfig.Customads_array.get(index).url;
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            // The same colorfull resource colours the toolbar, the secondary
                            // toolbar and the navigation bar.
                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                    .setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                    .setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                    .setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                    .build());
                            CustomTabsIntent customTabsIntent = builder.build();
                            Intent intent = customTabsIntent.intent;
                            try {
                                intent.setData(Uri.parse(url));
                                intent.setPackage("com.android.chrome");
                                // setFlags replaces any flags the Custom Tabs builder put on the
                                // intent, leaving only FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(intent, 57616);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(index).url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(intent, 57616);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No ad source is ready, so the dialog state is restored without showing an ad.
                addWalletButton.setVisibility(View.VISIBLE);
                if (dialog_addwallet.isShowing()) {
                    dialog_addwallet.dismiss();
                }
            }
        } else {
            // The click counter is still below the threshold, so no ad is attempted on this click.
            addWalletButton.setVisibility(View.VISIBLE);
            if (dialog_addwallet.isShowing()) {
                dialog_addwallet.dismiss();
            }
        }


        // The credit runs right after any of the branches above, without waiting for an ad to
        // close. The visibility and dismiss steps repeat so the dialog is closed even when no ad
        // ran.
        try {
            addWalletButton.setVisibility(View.VISIBLE);
            if (dialog_addwallet.isShowing()) {
                dialog_addwallet.dismiss();

            }

            // The new total is written before the in-memory value changes. With coin_static = 50
            // and randomValue = 7, 57 is stored, coin_static becomes 57 and card goes from 3 to 2.
            database.insert_coin(mob_static, coin_static + randomValue);
            coin_static += randomValue;
            card -= 1;
            balanceText.setText("Balance : \u20b9" + coin_static);
            // This is the same package-named preferences file that onCreate loads into prefs, so
            // the "card" value written here shares storage with "locked" and "datetime".
            SharedPreferences perPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor preEditor = perPrefs.edit();
            preEditor.putInt("card", card);
            preEditor.apply();
            // Redraws the screen with a fresh amount; if card has just reached 0, the lock and
            // countdown path starts.
            call_init();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Countdown for the locked period. It ticks the remaining time into timeText, and on finish
     * restores the full card count and clears the lock.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // Each field is the remainder within the next larger unit, and whole days are dropped.
            // For 3,725,000 ms: hours 1, minutes 62 - 60 = 2, seconds 3725 - 3720 = 5, giving "01
            // : 02 : 05". 25 hours would show as 01.
            timeText.setText(String.format("%02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            ));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            // Refills the cards to card_value, persists the count, swaps the timer back for the
            // scratch card and clears "locked". The next lock then records a new start time.
            card = card_value;

            SharedPreferences perPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor preEditor = perPrefs.edit();
            preEditor.putInt("card", card);
            preEditor.apply();

            msgCardText.setText("Left Scratch : " + card);
            scratchView.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            perPrefs.edit().putBoolean("locked", false).apply();
        }
    }

    private void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource and string lookup in this activity goes through the context returned by
        // LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Refreshes the screen for the next scratch. It draws an amount, fills the texts, installs the
     * reveal listener, then either shows the card or, when card <= 0, starts or resumes the lock
     * countdown. onCreate and handleAddWalletClick both call it, and each call replaces the
     * previous reveal listener.
     */
    @SuppressLint("SetTextI18n")
    public void call_init() {
        // Closes a dialog left open from the previous round before the new amount is drawn.
        if (dialog_addwallet.isShowing()) {
            dialog_addwallet.dismiss();
        }
        balanceText.setText("Balance : \u20b9" + coin_static);

        Random r = new Random();
        int min = coinvalue_min;
        int max = coinvalue_max;
        // The range is inclusive on both ends. With min 1 and max 10, nextInt(10) + 1 gives 1 to
        // 10. coinvalue_max must not be below coinvalue_min, or nextInt gets a bound of zero or
        // less and throws.
        randomValue = r.nextInt((max - min) + 1) + min;
        cashValue = String.valueOf(randomValue);
        if (randomValue == 0) {
            cashValue = "0";

        }
        coinPriceText.setText("\u20b9" + cashValue);

        msgCardText.setText("Left Scratch : " + card);
        priceText.setText("\u20b9" + cashValue);

        // A zero draw relabels the dialog button "Ok", since nothing is credited.
        if (randomValue == 0) {
            cashValue = "0";
            addWalletButton.setText("Ok");
        }
        // The add-money button and its message are hidden only when paybutton equals "false",
        // ignoring case; any other value, null included, shows them.
        if ("false".equalsIgnoreCase(paybutton)) {
            addMoneyButton.setVisibility(View.GONE);
            txtMsgText.setVisibility(View.GONE);
        } else {
            addMoneyButton.setVisibility(View.VISIBLE);
            txtMsgText.setVisibility(View.VISIBLE);
        }

        scratchView.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                // reveal() clears the rest of the mask. The dialog opens one second later, posted
                // through a Handler on the main looper.
                scratchView.reveal();
                new Handler().postDelayed(this::showAddWalletDialogIfActive, 1000);
            }

            // One dialog reference is kept per listener, so repeated scratch progress events while
            // offline do not stack several alerts.
            private AlertDialog noInternetDialog;

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float v) {
                // Connectivity is checked on every change in reveal percentage, so going offline
                // mid-scratch blocks the card with a non-cancelable alert.
                if (noNetworkConnection() && (noInternetDialog == null || !noInternetDialog.isShowing())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ScratchActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("No Internet Connection");
                    builder.setMessage("Please check your internet connection");
                    builder.setPositiveButton("Try Again", (dialog, which) -> restartFromRevealDialog(dialog, which));

                    noInternetDialog = builder.create();
                    noInternetDialog.show();
                }
            }

            private void showAddWalletDialogIfActive() {
                // Skips showing the dialog if the activity began finishing during the one-second
                // delay.
                if (!isFinishing()) {
                    dialog_addwallet.show();
                }
            }

            private void restartFromRevealDialog(DialogInterface dialog, int which) {
                try {
                    finish();
                    startActivity(getIntent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // No cards left: hide the card, show the timer and load the promotional card. The lock
        // state then picks between resuming an earlier lock and starting a new one.
        if (card <= 0) {
            my_nativeads();

            scratchView.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);

            Date curDateTime;
            Date fetchedDate = null;
            // When "locked" is already true, the stored "datetime" is reused so the wait continues
            // across restarts. Otherwise the branch further down records the current time first.
            boolean lock = prefs.getBoolean("locked", false);
            if (lock) {
                Date dt = new Date(prefs.getLong("datetime", 0));
                // Formatting to minutes and parsing back drops seconds and milliseconds, so
                // 10:42:37 becomes 10:42:00 on both sides of the difference.
                final DateFormat df = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String dateFetched = df.format(dt);
                String curDate = df.format(new Date());
                try {
                    fetchedDate = df.parse(dateFetched);
                    curDateTime = df.parse(curDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    curDateTime = null;
                }

                Calendar cal = Calendar.getInstance();
                cal.setTime(fetchedDate);
                // The unlock time is the stored time plus hour_wait hours, and diff is the
                // milliseconds left. With hour_wait 24, a lock at 10:42 yesterday and now 09:00
                // gives diff = 6,120,000 ms (1 h 42 m).
                cal.add(Calendar.HOUR_OF_DAY, hour_wait);
                Date d = cal.getTime();
                long diff = d.getTime() - curDateTime.getTime();
                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                prefs.edit().putBoolean("locked", true).apply();
                // A negative diff means the wait is over, so the cards are refilled and the lock
                // is cleared right away.
                if (diff < 0) {
                    card = card_value;

                    SharedPreferences perPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor preEditor = perPrefs.edit();
                    preEditor.putInt("card", card);
                    preEditor.apply();

                    msgCardText.setText("Left Scratch : " + card);
                    scratchView.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                    perPrefs.edit().putBoolean("locked", false).apply();
                } else {
                    // Otherwise the cards are refilled only when minutes, hours and days are all
                    // past these limits (hours above hour_wait, at least a day). In every other
                    // case a MyCount runs over diff with one-second ticks.
                    if (minutes > 0 && (hours > hour_wait) && days > 0) {
                        card = card_value;

                        SharedPreferences perPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                        SharedPreferences.Editor preEditor = perPrefs.edit();
                        preEditor.putInt("card", card);
                        preEditor.apply();


                        msgCardText.setText("Left Scratch : " + card);
                        scratchView.setVisibility(View.VISIBLE);
                        priceLayout.setVisibility(View.VISIBLE);
                        timeLayout.setVisibility(View.GONE);
                        perPrefs.edit().putBoolean("locked", false).apply();
                    } else {
                        counter = new MyCount(diff, 1000);
                        counter.start();
                    }
                }


            } else {
                // First time at zero cards: the current minute is stored as the lock start and
                // "locked" is set.
                final DateFormat df = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String curDate = df.format(new Date());
                Date date = null;
                try {
                    date = df.parse(curDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                prefs.edit().putLong("datetime", date.getTime()).apply();
                prefs.edit().putBoolean("locked", true).apply();

                // This reads back the value just stored, so diff usually comes to exactly
                // hour_wait hours, since both times are cut to the same minute.
                Date dt = new Date(prefs.getLong("datetime", 0));
                final DateFormat df1 = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String dateFetched = df1.format(dt);
                String curDate1 = df1.format(new Date());
                try {
                    fetchedDate = df1.parse(dateFetched);
                    curDateTime = df1.parse(curDate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                    curDateTime = null;
                }

                Calendar cal = Calendar.getInstance();
                cal.setTime(fetchedDate);
                cal.add(Calendar.HOUR_OF_DAY, hour_wait);
                Date d = cal.getTime();
                long diff = d.getTime() - curDateTime.getTime();
                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                prefs.edit().putBoolean("locked", true).apply();
                if (diff < 0) {
                    card = card_value;

                    SharedPreferences perPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor preEditor = perPrefs.edit();
                    preEditor.putInt("card", card);
                    preEditor.apply();


                    msgCardText.setText("Left Scratch : " + card);
                    scratchView.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                    perPrefs.edit().putBoolean("locked", false).apply();
                } else {
                    if (minutes > 0 && (hours > hour_wait) && days > 0) {
                        card = card_value;

                        SharedPreferences perPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                        SharedPreferences.Editor preEditor = perPrefs.edit();
                        preEditor.putInt("card", card);
                        preEditor.apply();


                        msgCardText.setText("Left Scratch : " + card);
                        scratchView.setVisibility(View.VISIBLE);
                        priceLayout.setVisibility(View.VISIBLE);
                        timeLayout.setVisibility(View.GONE);
                        perPrefs.edit().putBoolean("locked", false).apply();
                    } else {
                        counter = new MyCount(diff, 1000);
                        counter.start();
                    }
                }
            }


        } else {
            // Cards remain, so the promotional card is hidden and the scratch card is shown.
            adsClickCard.setVisibility(View.GONE);

            scratchView.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);

        }
        // A card still revealed from the last round is covered again with mask(), so the new
        // amount stays hidden until scratched.
        if (scratchView.isRevealed()) {
            scratchView.mask();
            if (dialog_addwallet.isShowing()) {
                dialog_addwallet.dismiss();
            }
        }

    }

    /**
     * Fetches a promotional entry through Retrofit and binds it to adsClickCard. The request
     * argument is the Base64 decoding (URL-safe, no wrap, no padding) of innermynativeads(). The
     * call is enqueued asynchronously, and Retrofit on Android delivers the callbacks on the main
     * thread, so views are updated directly.
     */
    public void my_nativeads() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<innermynativeadsmodel> call = apiService.Innermynativeads(new String(Base64.decode(innermynativeads(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));

        call.enqueue(new Callback<innermynativeadsmodel>() {
            @Override
            public void onResponse(Call<innermynativeadsmodel> call, Response<innermynativeadsmodel> response) {
                String ads_url, ads_icon, ads_title, ads_des;

                // A null body, such as from an error response, hides the card instead of showing
                // empty fields.
                if (response.body() != null) {
                    try {
                        adsClickCard.setVisibility(View.VISIBLE);

                        final innermynativeadsmodel model = response.body();

                        ads_url = model.ads_url;
                        ads_icon = model.ads_icon;
                        ads_title = model.ads_title;
                        ads_des = model.ads_des;

                        adsTitleText.setText(ads_title);
                        adsDescText.setText(ads_des);

                        // The icon is loaded with Glide and every disk cache strategy, so a
                        // repeated URL can be served from the cache.
                        Glide.with(ScratchActivity.this).load(ads_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(adsIconView);

                        adsClickCard.setOnClickListener(v -> {
                            // The qureka flag is compared with "yes" here, unlike the "true" check
                            // for Customads_array. Matching entries open in a white-toolbar Custom
                            // Tab; other entries open as a plain ACTION_VIEW.
                            if (model.qureka.equalsIgnoreCase("yes")) {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(ScratchActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                Intent intent = customTabsIntent.intent;
                                // The package is set on the Custom Tabs intent before launchUrl,
                                // which starts that same intent.
                                intent.setPackage("com.android.chrome");
                                customTabsIntent.launchUrl(ScratchActivity.this, Uri.parse(ads_url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(ads_url));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    adsClickCard.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<innermynativeadsmodel> call, Throwable t) {
                t.printStackTrace();
                // A network failure only hides the promotional card; the countdown screen is
                // unaffected.
                adsClickCard.setVisibility(View.GONE);

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Both the default back handling and finish() run; calling finish() twice is harmless.
        super.onBackPressed();
        finish();


    }

    /**
     * Sets up the window, binds views, warns when offline, starts ad loading, then builds
     * dialog_addwallet. The order matters: call_init runs last because it uses the views, the
     * dialog, priceText and addWalletButton.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // The system-bar flags and edge-to-edge layout apply only from API 21. Any failure in
            // this styling is logged so the screen still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                WindowUtils.enableEdgeToEdge(window);
            }
            Drawable background = getResources().getDrawable(R.drawable.status);
            getWindow().setBackgroundDrawable(background);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_diamond);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        database = new DB(getApplicationContext());

        msgCardText = findViewById(R.id.msg_card);
        coinPriceText = findViewById(R.id.coinprice);
        timeText = findViewById(R.id.time);
        adsTitleText = findViewById(R.id.ads_title);
        adsDescText = findViewById(R.id.ads_des);
        adsIconView = findViewById(R.id.ads_icon);
        adsClickCard = findViewById(R.id.ads_click);
        balanceText = findViewById(R.id.balance_txt);
        addMoneyButton = findViewById(R.id.addmoney);
        txtMsgText = findViewById(R.id.txt_msg);

        scratchView = findViewById(R.id.scratch_view);
        priceLayout = findViewById(R.id.priceview);
        timeLayout = findViewById(R.id.timeview);
        // A non-cancelable alert blocks the screen while offline; "Try Again" relaunches the
        // activity through restartActivity.
        if (noNetworkConnection()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please check your internet connection");
            builder.setPositiveButton("Try Again", (dialog, which) -> restartActivity(dialog, which));
            builder.create().show();
        }
        try {
            // Preloads an interstitial early, so one may be ready by the time the add-wallet
            // button first crosses the click threshold.
            new Ads_Interstitial(getApplicationContext(), this).Load_Unity();

            //Banner ads
            RelativeLayout bannerAds = findViewById(R.id.banner_ads);
            RelativeLayout bannerCustom = findViewById(R.id.banner_custom);
            ConstraintLayout bannerApplovin = findViewById(R.id.banner_applovin);
            RelativeLayout bannerUnity = findViewById(R.id.banner_unity);
            // Ads_Banner gets all four banner containers and starts through BannerUnity_Call. An
            // exception here is logged and does not stop the screen.
            new Ads_Banner(this, getApplicationContext(), bannerAds, bannerCustom, bannerApplovin, bannerUnity).BannerUnity_Call();
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.btn_back);
        // The 2 passed here and the 1 passed to the dialog button's listener tell the two
        // MainScratch-style listener objects apart.
        backButton.setOnClickListener(new MainRedeemScratchClickListener(this, 2));

        dialog_addwallet = new Dialog(this);
        // Because the dialog is not cancelable, only the add-wallet button path or call_init can
        // close it.
        dialog_addwallet.setCancelable(false);
        Objects.requireNonNull(dialog_addwallet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_addwallet.setContentView(R.layout.dialog_addtowallet);

        // These views are looked up on the dialog, not the activity, because they live in the
        // dialog_addtowallet layout.
        priceText = dialog_addwallet.findViewById(R.id.coinprice);
        addWalletButton = dialog_addwallet.findViewById(R.id.addbtn);
        CardView adsClick = dialog_addwallet.findViewById(R.id.native_plain);
        // A native ad is loaded into the card inside the dialog, so it is ready when the dialog
        // appears.
        Ads_Native adsNative = new Ads_Native(this, adsClick);
        adsNative.nativeCustom();

        addWalletButton.setOnClickListener(new MainScratchClickListener(this, 1));

        // First draw and lock check, run only after every view and the dialog exist.
        call_init();

    }


    @Override
    public void onDestroy() {
        // Releases the banner if one was set and cancels a running countdown, so neither outlives
        // the activity.
        super.onDestroy();
        if (bottomBannerUnity != null) {
            bottomBannerUnity.destroy();
        }
        if (counter != null) {
            counter.cancel();
        }
    }

}
