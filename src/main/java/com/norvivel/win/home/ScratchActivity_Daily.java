/*
 * Runs a daily scratch card screen. Each card hides a random coin amount between the configured
 * daily minimum and maximum, and revealing it opens a dialog that offers to add the coins.
 * Claiming may first show an interstitial ad, then adds the amount to the database and to the
 * static Appconfig state. The count of cards left lives in Appconfig.card_daily and is copied to
 * SharedPreferences under "card_daily". When the count reaches zero, call_init stores a lock time
 * and runs a MyCount countdown that restores card_value_daily cards once the wait is over.
 * onCreate must build dialog_addwallet, price and addbtn before it calls call_init, because
 * call_init writes to all three.
 */
package com.norvivel.win.home;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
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

public class ScratchActivity_Daily extends AppCompatActivity {
    ImageView btn_back;
    ScratchView scratchView;
    TextView ads_title, ads_des, time, msg_card, price, coinprice, txt_msg, balance_txt;
    CardView ads_click;
    ImageView ads_icon;
    /**
     * Text form of the amount drawn for the current card; call_init keeps it in step with random.
     */
    String cash;
    SharedPreferences prefs;
    Button addmoney, addbtn;
    LinearLayout timeview, priceview;
    DB database;
    /**
     * Single dialog reused for every card; it holds the amount label price and the claim button
     * addbtn.
     */
    public Dialog dialog_addwallet;
    BannerView bottomBanner_unity;
    /**
     * The running lock countdown, kept so onDestroy can cancel it.
     */
    CountDownTimer counter;
    /**
     * Coin amount for the current card; call_init sets it and claimScratchReward adds it to the
     * balance.
     */
    int random;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window styling runs before super.onCreate and sits in a try, so a failure only prints a
        // stack trace and the screen still opens.
        try {
            // The system bar flag and the edge-to-edge setup are applied only on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window w = this.getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                WindowUtils.enableEdgeToEdge(w);
            }
            Drawable background = getResources().getDrawable(R.drawable.status);
            getWindow().setBackgroundDrawable(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_diamond);
        // Preferences file named after the package; the later
        // getSharedPreferences(getPackageName()) calls open this same file, so "card_daily",
        // "locked_daily" and "datetime" all live together.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        database = new DB(getApplicationContext());
        msg_card = findViewById(R.id.msg_card);
        coinprice = findViewById(R.id.coinprice);
        time = findViewById(R.id.time);
        ads_title = findViewById(R.id.ads_title);
        ads_des = findViewById(R.id.ads_des);
        ads_icon = findViewById(R.id.ads_icon);
        ads_click = findViewById(R.id.ads_click);
        balance_txt = findViewById(R.id.balance_txt);
        addmoney = findViewById(R.id.addmoney);
        txt_msg = findViewById(R.id.txt_msg);
        scratchView = findViewById(R.id.scratch_view);
        priceview = findViewById(R.id.priceview);
        timeview = findViewById(R.id.timeview);

        // The offline check only shows a dialog that cannot be cancelled; the rest of onCreate
        // still runs and the card is still set up behind it.
        if (!haveNetworkConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(ScratchActivity_Daily.this);
            dialog.setCancelable(false);
            dialog.setTitle("No Internet Connection");
            dialog.setMessage("Please check your internet connection");
            dialog.setPositiveButton("Try Again", new DialogClickListener(this, 1));
            dialog.create().show();
        }
        // Ads_Banner receives all four banner containers, but only BannerUnity_Call is invoked
        // here.
        Ads_Banner banner = new Ads_Banner(ScratchActivity_Daily.this, getApplicationContext(), findViewById(R.id.banner_ads), findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity));
        banner.BannerUnity_Call();
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new PolicyDailyClickListener(this, 1));
        dialog_addwallet = new Dialog(ScratchActivity_Daily.this);
        dialog_addwallet.setCancelable(false);
        Objects.requireNonNull(dialog_addwallet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_addwallet.setContentView(R.layout.dialog_addtowallet);
        // This looks up R.id.coinprice inside the dialog's layout, so price is a different view
        // from the activity's coinprice even though the id is the same.
        price = dialog_addwallet.findViewById(R.id.coinprice);
        addbtn = dialog_addwallet.findViewById(R.id.addbtn);
        Ads_Native ads_native = new Ads_Native(ScratchActivity_Daily.this, dialog_addwallet.findViewById(R.id.native_plain));
        ads_native.nativeCustom();
        addbtn.setOnClickListener(new MainDailyClickListener(this, 1));
        // Must run last, because it dismisses dialog_addwallet and writes to price and addbtn,
        // which are only ready at this point.
        call_init();
    }

    /**
     * Scans every NetworkInfo by its type name and returns true if any WIFI or MOBILE entry is
     * connected; a connection of any other type counts as offline here.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if ("WIFI".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected()) haveConnectedWifi = true;
            if ("MOBILE".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected()) haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * These public static methods pass calls to the matching private handlers, so other classes
     * can reach them with an activity reference.
     */
    public static void restartActivity(ScratchActivity_Daily activity, DialogInterface dialog, int which) {
        activity.restartScreen(dialog, which);
    }

    public static void navigateBack(ScratchActivity_Daily activity, View view) {
        activity.goBack(view);
    }

    public static void claimScratchReward(ScratchActivity_Daily activity, View view) {
        activity.claimScratchReward(view);
    }

    /**
     * Finishing first and then starting the same Intent rebuilds the screen, so onCreate runs its
     * network check and card setup again.
     */
    private void restartScreen(DialogInterface dialog, int which) {
        try {
            finish();
            startActivity(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    // Shows an interstitial (Unity, AppLovin, Vungle or a custom ad) when due, then credits the scratched coins
    private void claimScratchReward(View view) {
        // An interstitial is tried only when Interstitial_zero is greater than Interstitial_call.
        // Providers are checked in the order Unity, AppLovin, Vungle, custom list, and the first
        // ready one is used; each branch resets Interstitial_zero to 0. The crediting block at the
        // end runs right after this branch returns, so coins are added when the ad starts, not
        // when it closes.
        if (Appconfig.Interstitial_zero > Appconfig.Interstitial_call) {
            if (Ads_Interstitial.Unity_Load) {
                Appconfig.Interstitial_zero = 0;

                UnityAds.show(ScratchActivity_Daily.this, Appconfig.Unity_Interstitial_Id, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {
                        // Clearing Unity_Load as soon as the ad starts means a second claim will
                        // not try to show the same ad again.
                        Ads_Interstitial.Unity_Load = false;

                        try {
                            // Each shown interstitial raises the static impression count and saves
                            // it for the current mob_static user; a database error is only
                            // printed.
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        // When the Unity ad ends, a new Unity interstitial is loaded so one can be
                        // ready for the next claim.
                        Ads_Interstitial inter = new Ads_Interstitial(getApplicationContext(), ScratchActivity_Daily.this);
                        inter.Load_Unity();

                        addbtn.setVisibility(View.VISIBLE);
                        if (dialog_addwallet.isShowing()) {
                            dialog_addwallet.dismiss();
                        }
                    }
                });
            } else if (Ads_Interstitial.applovin_currentAd != null) {
                Appconfig.Interstitial_zero = 0;

                // The display listener is set before showAndRender, so adDisplayed can count the
                // impression and adHidden can do the cleanup for this showing.
                Ads_Interstitial.interstitialAd_applovin.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        try {
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        Ads_Interstitial inter = new Ads_Interstitial(getApplicationContext(), ScratchActivity_Daily.this);
                        // After the AppLovin ad closes, the code preloads a Unity ad, not an
                        // AppLovin one.
                        inter.Load_Unity();

                        try {
                            addbtn.setVisibility(View.VISIBLE);
                            if (dialog_addwallet.isShowing()) {
                                dialog_addwallet.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Ads_Interstitial.interstitialAd_applovin.showAndRender(Ads_Interstitial.applovin_currentAd);
            } else if (Vungle.canPlayAd(Appconfig.vungle_Interstitial_Id)) {
                Appconfig.Interstitial_zero = 0;

                // Plays with null ad config; only onAdViewed and the one-argument onAdEnd do any
                // work, and every other callback is left empty.
                Vungle.playAd(Appconfig.vungle_Interstitial_Id, null, new PlayAdCallback() {
                    @Override
                    public void onAdViewed(String s) {
                        try {
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void creativeId(String s) {

                    }

                    @Override
                    public void onAdEnd(String s, boolean b, boolean b1) {

                    }

                    // The one-argument onAdEnd preloads a Unity ad, shows the claim button again
                    // and closes the dialog.
                    @Override
                    public void onAdEnd(String s) {
                        Ads_Interstitial inter = new Ads_Interstitial(getApplicationContext(), ScratchActivity_Daily.this);
                        inter.Load_Unity();

                        try {
                            addbtn.setVisibility(View.VISIBLE);
                            if (dialog_addwallet.isShowing()) {
                                dialog_addwallet.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    @Override
                    public void onAdRewarded(String s) {

                    }

                    @Override
                    public void onAdLeftApplication(String s) {

                    }

                    @Override
                    public void onError(String s, VungleException vungleException) {

                    }

                    @Override
                    public void onAdStart(String s) {

                    }
                });
            } else if (Appconfig.Customads_array != null) {
                try {
                    Appconfig.Interstitial_zero = 0;

                    // Picks a random index from 0 to size-1. With 3 ads, max is 2 and nextInt(3)
                    // returns 0, 1 or 2. With an empty list, nextInt(0) throws
                    // IllegalArgumentException; the catch prints it, no ad opens, and the coins
                    // are still added below.
                    int min = 0;
                    int max = Appconfig.Customads_array.size() - 1;
                    int randomNum = min + new Random().nextInt(max - min + 1);

                    // An ad whose qureka flag is not "true" opens through a plain VIEW intent. A
                    // "true" ad opens in a Chrome custom tab when Chrome is installed, and falls
                    // back to a VIEW intent when it is not.
                    if (!Appconfig.Customads_array.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(randomNum).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 57616);
                    } else {
                        if (!Appconfig.appInstalledOrNot(getApplicationContext(), "com.android.chrome")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(randomNum).url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(intent, 57616);
                        } else {
                            // Open the ad in a Chrome custom tab
                            String url = Appconfig.Customads_array.get(randomNum).url;
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            // ORing with 0xff000000 forces full opacity. colorWithAlpha and
                            // opaqueColor hold the same value with the operands swapped, while
                            // plainColor keeps the resource's own alpha for the secondary toolbar.
                            Integer colorWithAlpha = ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000;
                            Integer opaqueColor = 0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                            Integer plainColor = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(opaqueColor).setSecondaryToolbarColor(plainColor).setNavigationBarColor(colorWithAlpha).build());
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setData(Uri.parse(url));
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            // setFlags replaces all the intent's flags with
                            // FLAG_ACTIVITY_NEW_TASK, where the other branches add flags.
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(customTabsIntent.intent, 57616);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No provider was ready, so the screen only restores the button and closes the
                // dialog before crediting.
                addbtn.setVisibility(View.VISIBLE);
                if (dialog_addwallet.isShowing()) {
                    dialog_addwallet.dismiss();
                }
            }
        } else {
            // Runs when the ad counter has not yet passed Interstitial_call, so no ad is shown
            // this time.
            addbtn.setVisibility(View.VISIBLE);
            if (dialog_addwallet.isShowing()) {
                dialog_addwallet.dismiss();
            }
        }
        try {
            addbtn.setVisibility(View.VISIBLE);
            if (dialog_addwallet.isShowing()) {
                dialog_addwallet.dismiss();
            }
            // New balance is the old static balance plus the drawn amount: with coin_static 100
            // and random 7, 107 is saved and kept. If insert_coin throws, the static balance and
            // the card count stay as they were, because those assignments come after it.
            int coin = Appconfig.coin_static + random;
            database.insert_coin(Appconfig.mob_static, coin);
            Appconfig.coin_static = coin;
            // One card is used up, and the new count is saved so it survives a restart. call_init
            // then either draws the next card or, at zero, starts the lock.
            Appconfig.card_daily = Appconfig.card_daily - 1;
            balance_txt.setText("Balance : " + Appconfig.coin_static);
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("card_daily", Appconfig.card_daily);
            editor.apply();
            call_init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toast(String msg) {
        Toast.makeText(ScratchActivity_Daily.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.wrap before the activity attaches it.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    public void call_init() {
        if (dialog_addwallet.isShowing()) {
            dialog_addwallet.dismiss();
        }
        balance_txt.setText("Balance : " + Appconfig.coin_static);

        int min = Appconfig.coinvalue_min_daily;
        int max = Appconfig.coinvalue_max_daily;

        Random r = new Random();
        // Uniform over min to max inclusive: with min 5 and max 10, nextInt(6) returns 0 to 5,
        // which becomes 5 to 10. If max is below min, the bound is not positive and nextInt throws
        // IllegalArgumentException.
        random = r.nextInt((max - min) + 1) + min;
        cash = String.valueOf(random);

        if (random == 0) {
            cash = "0";
        }
        coinprice.setText(cash);
        msg_card.setText("Left Scratch : " + Appconfig.card_daily);

        price.setText(cash);
        // When the amount is zero, the claim button is relabelled "Ok".
        if (random == 0) {
            cash = "0";
            addbtn.setText("Ok");
        }
        // Only the value "false", in any letter case, hides the add-money button and its message;
        // any other value, including null, shows them.
        if ("false".equalsIgnoreCase(Appconfig.paybutton)) {
            addmoney.setVisibility(View.GONE);
            txt_msg.setVisibility(View.GONE);
        } else {
            addmoney.setVisibility(View.VISIBLE);
            txt_msg.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one each time call_init runs. Once the card is revealed,
        // the dialog appears after one second, unless the activity is already finishing.
        scratchView.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView1) {
                scratchView1.reveal();
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) {
                        dialog_addwallet.show();
                    }
                }, 1000);
            }

            // Kept inside the listener so repeated percent changes while offline show at most one
            // dialog at a time.
            private AlertDialog noInternetDialog;

            @Override
            public void onRevealPercentChangedListener(final ScratchView scratchView, float percent) {
                // Network state is checked again on every change in the scratched percentage, so
                // losing the connection mid-scratch blocks the screen with a restart prompt.
                if (!haveNetworkConnection() && (noInternetDialog == null || !noInternetDialog.isShowing())) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ScratchActivity_Daily.this);
                    dialog.setCancelable(false);
                    dialog.setTitle("No Internet Connection");
                    dialog.setMessage("Please check your internet connection");
                    dialog.setPositiveButton("Try Again", (dialog1, which) -> {
                        try {
                            finish();
                            startActivity(getIntent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    noInternetDialog = dialog.create();
                    noInternetDialog.show();
                }
            }
        });

        // No cards left: the card and amount are hidden, the timer view and the native ad request
        // take their place, and the code decides whether the wait is already over.
        if (Appconfig.card_daily <= 0) {
            my_nativeads();

            scratchView.setVisibility(View.GONE);
            priceview.setVisibility(View.GONE);
            timeview.setVisibility(View.VISIBLE);

            boolean iscounterlocked = prefs.getBoolean("locked_daily", false);
            // "locked_daily" true means an earlier visit already stored the lock time under
            // "datetime", so the wait is measured from that saved time.
            if (iscounterlocked) {
                long val = prefs.getLong("datetime", 0);
                Date date = new Date(val);

                long diff, diffMinutes, diffHours, diffDays;
                // Formatting to minutes and parsing back drops seconds and milliseconds from both
                // times. For example, 10:42:37 becomes 10:42:00, so the difference is counted in
                // whole minutes.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm");

                String dateFetched = sdf.format(date);
                String datetoday = sdf.format(new Date());

                Date fetchedDate = null;
                Date currentDate = null;

                try {
                    fetchedDate = sdf.parse(dateFetched);
                    currentDate = sdf.parse(datetoday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Unlock time is the saved time plus the configured waiting hours
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(fetchedDate);
                // Unlock time is the saved time plus hour_wait_daily hours. With a lock at 10:42
                // and a wait of 24, unlock is 10:42 the next day.
                calendar.add(Calendar.HOUR_OF_DAY, Appconfig.hour_wait_daily);

                //here is new date
                Date newDate = calendar.getTime();

                //now get diff
                diff = newDate.getTime() - currentDate.getTime();

                // Derived from diff by integer division. In the example above, at 16:00 diff is 18
                // h 42 min = 67,320,000 ms, giving 1122 minutes, 18 hours and 0 days.
                diffMinutes = diff / (60 * 1000);
                diffHours = diff / (60 * 60 * 1000);
                diffDays = diffHours / 24;

                prefs.edit().putBoolean("locked_daily", true).apply();

                // A negative diff means the unlock time has passed, so the full daily count is
                // restored and saved, the card is shown, and the lock flag is cleared.
                if (diff < 0) {
                    Appconfig.card_daily = Appconfig.card_value_daily;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("card_daily", Appconfig.card_daily);
                    editor.apply();
                    msg_card.setText("Left Scratch : " + Appconfig.card_daily);

                    scratchView.setVisibility(View.VISIBLE);
                    priceview.setVisibility(View.VISIBLE);
                    timeview.setVisibility(View.GONE);

                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else {
                    // Since diffDays is diffHours / 24, this condition fails only when diff is
                    // more than hour_wait_daily hours and at least 24 hours. That happens only
                    // when the saved lock time is later than now; in that case the cards are
                    // restored instead of starting a countdown.
                    if (diffMinutes <= 0 || diffHours <= Appconfig.hour_wait_daily || diffDays <= 0) {
                        // Counts down the remaining diff milliseconds, updating the timer text
                        // once a second.
                        counter = new MyCount(diff, 1000).start();
                    } else {
                        Appconfig.card_daily = Appconfig.card_value_daily;
                        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("card_daily", Appconfig.card_daily);
                        editor.apply();
                        msg_card.setText("Left Scratch : " + Appconfig.card_daily);

                        scratchView.setVisibility(View.VISIBLE);
                        priceview.setVisibility(View.VISIBLE);
                        timeview.setVisibility(View.GONE);

                        sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                    }
                }
            } else {
                // First time the count reaches zero: the current time, cut to the minute, is saved
                // as the lock time, and the same unlock check runs. Because both times fall in the
                // same minute, diff is usually exactly hour_wait_daily hours.
                Date lockDate = null;
                long diff, diffMinutes, diffHours, diffDays;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String datec = sdf.format(new Date());
                try {
                    lockDate = sdf.parse(datec);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                prefs.edit().putLong("datetime", lockDate.getTime()).apply();

                prefs.edit().putBoolean("locked_daily", true).apply();
                long val1 = prefs.getLong("datetime", 0);
                Date date = new Date(val1);

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy:MM:dd:HH:mm");

                String dateFetched = sdf1.format(date);
                String datetoday = sdf1.format(new Date());

                Date fetchedDate = null;
                Date currentDate = null;

                try {
                    fetchedDate = sdf1.parse(dateFetched);
                    currentDate = sdf1.parse(datetoday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Unlock time is the saved time plus the configured waiting hours
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(fetchedDate);
                calendar.add(Calendar.HOUR_OF_DAY, Appconfig.hour_wait_daily);

                //here is new date
                Date newDate = calendar.getTime();

                //now get diff
                diff = newDate.getTime() - currentDate.getTime();

                diffMinutes = diff / (60 * 1000);
                diffHours = diff / (60 * 60 * 1000);
                diffDays = diffHours / 24;

                prefs.edit().putBoolean("locked_daily", true).apply();

                if (diff < 0) {
                    Appconfig.card_daily = Appconfig.card_value_daily;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("card_daily", Appconfig.card_daily);
                    editor.apply();
                    msg_card.setText("Left Scratch : " + Appconfig.card_daily);

                    scratchView.setVisibility(View.VISIBLE);
                    priceview.setVisibility(View.VISIBLE);
                    timeview.setVisibility(View.GONE);

                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else {
                    if (diffMinutes <= 0 || diffHours <= Appconfig.hour_wait_daily || diffDays <= 0) {
                        counter = new MyCount(diff, 1000).start();
                    } else {
                        Appconfig.card_daily = Appconfig.card_value_daily;
                        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("card_daily", Appconfig.card_daily);
                        editor.apply();
                        msg_card.setText("Left Scratch : " + Appconfig.card_daily);

                        scratchView.setVisibility(View.VISIBLE);
                        priceview.setVisibility(View.VISIBLE);
                        timeview.setVisibility(View.GONE);

                        sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                    }
                }
            }
        } else {
            // Cards remain, so the native ad card is hidden and the scratch card is shown.
            ads_click.setVisibility(View.GONE);
            scratchView.setVisibility(View.VISIBLE);
            priceview.setVisibility(View.VISIBLE);
            timeview.setVisibility(View.GONE);
        }
        // If the previous card was left revealed, mask() redraws the cover so the new amount is
        // hidden, and any open claim dialog is closed.
        if (scratchView.isRevealed()) {
            // Redraw the scratch layer so the next card can be scratched
            scratchView.mask();
            if (dialog_addwallet.isShowing()) {
                dialog_addwallet.dismiss();
            }
        }
    }

    public void my_nativeads() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // The request path comes from URL-safe Base64 decoding of Appconfig.innermynativeads(),
        // without padding or line wrapping. Retrofit sends the request in the background and calls
        // back on the main thread.
        String url = new String(Base64.decode(Appconfig.innermynativeads(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        Call<innermynativeadsmodel> call = apiService.Innermynativeads(url);
        call.enqueue(new Callback<innermynativeadsmodel>() {
            @Override
            public void onResponse(Call<innermynativeadsmodel> call, Response<innermynativeadsmodel> response) {
                // A response with no body, or a failed call, hides the ad card. Otherwise the card
                // shows the title, description and an icon loaded by Glide with full disk caching.
                if (response.body() != null) {
                    try {
                        ads_click.setVisibility(View.VISIBLE);
                        innermynativeadsmodel mynativeads = response.body();
                        ads_title.setText(mynativeads.ads_title);
                        ads_des.setText(mynativeads.ads_des);
                        Glide.with(ScratchActivity_Daily.this).
                                load(mynativeads.ads_icon).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                into(ads_icon);
                        ads_click.setOnClickListener(v -> {
                            // Here the flag value checked is "yes". Such ads open in a Chrome
                            // custom tab with an opaque white toolbar; all others open through a
                            // VIEW intent in a new task.
                            if (mynativeads.qureka.equalsIgnoreCase("yes")) {
                                String url = mynativeads.ads_url;
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                int toolbarColor = ContextCompat.getColor(ScratchActivity_Daily.this, R.color.white) | 0xff000000;
                                builder.setToolbarColor(toolbarColor);

                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.launchUrl(ScratchActivity_Daily.this, Uri.parse(url));

                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mynativeads.ads_url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ads_click.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<innermynativeadsmodel> call, Throwable t) {
                t.printStackTrace();
                ads_click.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so this activity closes even if super does
        // not finish it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bottomBanner_unity != null) {
            bottomBanner_unity.destroy();
        }
        if (counter != null) {
            // Cancelling stops MyCount from writing to views and preferences after the activity is
            // gone.
            counter.cancel();
        }
    }

    /**
     * Lock countdown: every tick shows the time left as hours, minutes and seconds, and when it
     * ends the daily cards are restored.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each part is what remains after the larger unit is removed. For 90,061,000 ms:
            // toHours is 25 and toDays is 1, so hours is 1; minutes are 1501 - 1500 = 1; seconds
            // are 90061 - 90060 = 1. The text reads "01 : 01 : 01", and whole days are not shown.
            @SuppressLint("DefaultLocale") String hms = String.format("%02d : %02d : %02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            time.setText(hms);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            // Restores and saves the full daily count, shows the card and clears the lock. It does
            // not call call_init, so the card keeps the amount drawn before the lock began.
            Appconfig.card_daily = Appconfig.card_value_daily;
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("card_daily", Appconfig.card_daily);
            editor.apply();
            msg_card.setText("Left Scratch : " + Appconfig.card_daily);

            scratchView.setVisibility(View.VISIBLE);
            priceview.setVisibility(View.VISIBLE);
            timeview.setVisibility(View.GONE);

            sharedPreferences.edit().putBoolean("locked_daily", false).apply();
        }
    }

}
