/*
 * Runs the home screen of a scratch-card rewards app. It builds the side menu, loads or creates
 * the single local user row and copies it into static Appconfig fields, and fetches ad and dialog
 * settings from remote endpoints. Taps on the scratch, daily-scratch and redeem cards reach the
 * show*Ad methods through static on*Clicked entry points. Each tap passes through a shared
 * interstitial counter. When the counter goes past Appconfig.Interstitial_call, the code tries
 * Unity, then AppLovin, then Vungle, then a random custom link. The next screen opens from that
 * ad's close callback or from onActivityResult, and the detecter field keeps both paths pointed at
 * the same destination.
 */
package com.norvivel.win.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvivel.win.home.retrofit.ApiClient;
import com.norvivel.win.home.retrofit.ApiInterface;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Pattern;

import locale.LocaleHelper;
import ui.WindowUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the drawer adapter's selection callback, so menu taps arrive in onItemSelected as
 * adapter positions.
 */
public class MainActivity extends AppCompatActivity implements MenuDrawerAdapter.OnItemSelectedListener {

    /**
     * Launches the WhatsApp share and sends its result to incrementCardCount. It is registered
     * inside onCreate because the Activity Result API throws if registration happens after the
     * activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher;
    TextView ads_title, ads_des, ads_line_txt;
    ImageView ads_icon;
    /**
     * Static so static code can reach the balance label. It always refers to the label of the most
     * recently created instance, and onResume refreshes it from Appconfig.coin_static.
     */
    @SuppressLint("StaticFieldLeak")
    static TextView balance_txt;

    CardView diamondscratch_click,dailyscratch_click, redeem_click, wsp_click, ads_click;
    DB database;
    /**
     * Set by the first back press and cleared 2000 ms later by resetBackPressed; only a second
     * press while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;



    FlowingDrawer mDrawer;
    /**
     * These positions are also indices into screenIcons and screenTitles, and they must match the
     * order in which onCreate builds the adapter list, because onItemSelected receives that list's
     * index.
     */
    private static final int POS_PRIVACYPOLICY = 0;
    private static final int POS_RATEUS = 1;
    private static final int POS_SHAREAPP = 2;
    private static final int POS_MOREAPP = 3;
    private String[] screenTitles;
    private Drawable[] screenIcons;
    /**
     * Country values written into the guest row created on first run; the code here never changes
     * them afterwards.
     */
    String county_name = "India";
    String county_number = "+91";
    /**
     * Destination selector shared by call_next and onActivityResult. 0 opens ScratchActivity, 3
     * opens ScratchActivity_Daily and 4 opens RedeemActivity; any other value opens nothing. The
     * show*Ad methods set it before any ad starts, so a later callback still routes to the card
     * that was tapped.
     */
    int detecter = 0;
    /**
     * Holds the rows returned by DB.get_scratch. Only index 0 is ever read, and it is treated as
     * the current user.
     */
    private ArrayList<DbColumname> scratch_array = new ArrayList<>();
    /**
     * Counts WhatsApp share attempts for this activity instance only. It returns to 0 whenever the
     * activity is recreated, including through restartActivity.
     */
    int wsp_count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window styling sits inside a try, so a failure in edge-to-edge setup or in loading the
        // status drawable leaves the default window instead of aborting onCreate.
        try {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21, so older devices skip
            // both window calls and get only the background drawable.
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
        // The layout must be inflated before any findViewById below; each lookup before this point
        // would return null.
        setContentView(R.layout.activity_main);
        // Starts asynchronously and fills only Appconfig ad IDs, so nothing later in onCreate
        // waits for it. Ad IDs read before its response arrives keep their earlier values.
        call_ads_id();
        // Icons and titles must be loaded before the adapter is built, since createItemFor indexes
        // both arrays by position.
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();

        mDrawer = findViewById(R.id.drawerlayout);
        mDrawer.setTouchMode(1);


        ImageView btn_menu = findViewById(R.id.btn_menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.openMenu(true);
            }
        });

        // The list order follows the POS_* values 0 to 3, and the privacy item starts checked.
        // Adding an item requires a new constant, a new resource entry and a new case in
        // onItemSelected.
        MenuDrawerAdapter adapter = new MenuDrawerAdapter(Arrays.asList(
                createItemFor(POS_PRIVACYPOLICY).setChecked(true),
                createItemFor(POS_RATEUS),
                createItemFor(POS_SHAREAPP),createItemFor(POS_MOREAPP)));
        adapter.setListener(this);

        RecyclerView list = findViewById(R.id.list);
        // Nested scrolling is turned off so the drawer list does not pass scroll gestures to a
        // scrolling parent.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        ads_line_txt = findViewById(R.id.ads_line);
        // Shows whatever ads_line Appconfig holds at startup; ad_dialogue replaces the text once
        // its response arrives. Selecting the view is what lets a marquee-ellipsized TextView
        // scroll.
        ads_line_txt.setText(Appconfig.ads_line);
        ads_line_txt.setSelected(true);


        // The dialog can only be left through Try Again, yet the rest of onCreate still runs behind
        // it.
        if (noNetworkConnection()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Not cancelable, so neither back nor an outside tap closes it; Try Again goes through
            // DialogClickListener with this activity.
            alertDialog.setCancelable(false);
            alertDialog.setTitle("No Internet Connection");
            alertDialog.setMessage("Please check your internet connection");
            alertDialog.setPositiveButton("Try Again", new DialogClickListener(this, 0));
            AlertDialog dialog = alertDialog.create();
            dialog.show();
        }

        try {
            // A registration failure is only logged and leaves someActivityResultLauncher null.
            someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    MainActivity::incrementCardCount);
        }catch (Exception e){
            e.printStackTrace();
        }

        ads_title = findViewById(R.id.ads_title);
        ads_des = findViewById(R.id.ads_des);
        ads_icon = findViewById(R.id.ads_icon);

        diamondscratch_click = findViewById(R.id.diamondscratch_click);
        dailyscratch_click = findViewById(R.id.dailyscratch_click);
        redeem_click = findViewById(R.id.redeem_click);
        wsp_click = findViewById(R.id.wsp_click);
        ads_click = findViewById(R.id.ads_click);
        balance_txt = findViewById(R.id.balance_txt);
        // The application context is passed, so the database helper is not tied to this activity
        // instance.
        database = new DB(getApplicationContext());
        try {
            // This first read is guarded. An exception leaves scratch_array as the empty list from
            // the field initializer, so the copy block below is skipped.
            scratch_array = database.get_scratch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!scratch_array.isEmpty()) {
            Appconfig.name_static = scratch_array.get(0).getName();
            Appconfig.mob_static = scratch_array.get(0).getMob();
            Appconfig.county_name_static = scratch_array.get(0).getCounty_name();
            Appconfig.county_number_static = scratch_array.get(0).getCounty_number();
            Appconfig.coin_static = scratch_array.get(0).getCoin();
            Appconfig.impression_static = scratch_array.get(0).getImpression();
            balance_txt.setText("₹" + Appconfig.coin_static);
        }

        // Preferences file named after the package. ad_dialogue reads the same file and keys.
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Saved card counts take priority. The Appconfig defaults apply only when no "card" or
        // "card_daily" value has been stored yet.
        Appconfig.card = pref.getInt("card", Appconfig.card_value);
        Appconfig.card_daily = pref.getInt("card_daily", Appconfig.card_value_daily);

        // "firstrun" is missing on a fresh install, so the default true triggers creation of the
        // guest row exactly once.
        if (pref.getBoolean("firstrun", true)) {
            Random random = new Random();
            // nextInt(1000000000) returns 0 through 999999999, so the +1 yields an id from 1 to
            // 1000000000; a draw of 0 becomes 1. The id is stored as the mob string and later keys
            // impression updates.
            int mob = random.nextInt(1000000000) + 1;
            final String mob_t = Integer.toString(mob);
            // The guest row starts with 0 coins and 0 impressions.
            database.insert_scratch("Guest User", mob_t, county_name, county_number, 0,0);
            // Cleared only after the insert call returns, so later launches reuse the stored row
            // instead of adding another.
            pref.edit().putBoolean("firstrun", false).apply();
        }

        // Read again so a row inserted just above is included. Unlike the first read this one is
        // not guarded, and get(0) below expects at least one row.
        scratch_array = database.get_scratch();

        Appconfig.name_static = scratch_array.get(0).getName();
        Appconfig.mob_static = scratch_array.get(0).getMob();
        Appconfig.county_name_static = scratch_array.get(0).getCounty_name();
        Appconfig.county_number_static = scratch_array.get(0).getCounty_number();
        Appconfig.coin_static = scratch_array.get(0).getCoin();
        Appconfig.impression_static = scratch_array.get(0).getImpression();
        // The balance is shown with a rupee prefix; a coin value of 25 displays as "₹25".
        balance_txt.setText("₹" + Appconfig.coin_static);


        // Each card gets a listener object built with this activity and 0. Which show*Ad or share
        // method a tap reaches is decided in those listener classes.
        diamondscratch_click.setOnClickListener(new MainDailyClickListener(this, 0));
        dailyscratch_click.setOnClickListener(new MainRedeemScratchClickListener(this, 0));
        redeem_click.setOnClickListener(new MainScratchClickListener(this, 0));
        wsp_click.setOnClickListener(new MainRedeemClickListener(this, 0));

        // Both requests are started after the views are bound, because their callbacks write into
        // ads_click, ads_title, ads_line_txt and open dialogs on this activity.
        my_nativeads();
        ad_dialogue();

        try {
            // Starts an interstitial load ahead of the first tap; the show*Ad methods check
            // Ads_Interstitial.Unity_Load and applovin_currentAd for an ad that is ready. The
            // banner helper receives all four banner containers and is then asked for its Unity
            // banner.
            new Ads_Interstitial(getApplicationContext(), MainActivity.this).Load_Unity();
            new Ads_Banner(MainActivity.this, getApplicationContext(),
                    findViewById(R.id.banner_ads),
                    findViewById(R.id.banner_custom),
                    findViewById(R.id.banner_applovin),
                    findViewById(R.id.banner_unity)).BannerUnity_Call();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onItemSelected(int position) {
        // Position is the adapter index, compared against the POS_* constants. An unmatched
        // position only closes the drawer.
        switch (position) {
            case POS_PRIVACYPOLICY: {
                // Privacy policy opens only while online; when offline the tap does nothing
                // visible apart from closing the drawer.
                boolean status = Appconfig.isInternetAvailable(getApplicationContext());
                if(status) {
                    Intent it = new Intent(getApplicationContext(), PrivacyPolicy.class);
                    startActivity(it);
                }
                break;
            }
            case POS_SHAREAPP: {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the store page link built from this app's own package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            }
            case POS_RATEUS: {
                // The store page opens through a plain VIEW intent; the system picks the handler
                // for the link.
                Intent web_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                web_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                web_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(web_intent);
                break;
            }

            case POS_MOREAPP: {
                // The search link opens the same way as Rate Us, with NEW_TASK and CLEAR_TOP
                // flags.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Games Studio"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
        }
        // Runs after every case, including privacy when offline, so the drawer always closes after
        // a selection.
        mDrawer.closeMenu();
    }

    /**
     * Builds one menu item from the icon and title at the same index. Unselected items tint icon
     * and text with textcolor_light, and the selected item uses textcolor.
     */
    private MenuDrawerItem createItemFor(int position) {
        return new SimpleItem(screenIcons[position], screenTitles[position])
                .withIconTint(color(R.color.textcolor_light))
                .withTextTint(color(R.color.textcolor_light))
                .withSelectedIconTint(color(R.color.textcolor))
                .withSelectedTextTint(color(R.color.textcolor));
    }

    /**
     * Resolves a color resource to an ARGB int through ContextCompat, which handles theme lookup
     * on every API level.
     */
    private int color(int res) {
        return ContextCompat.getColor(this, res);
    }

    /**
     * Returns true only when no network whose type name is WIFI or MOBILE reports connected; other
     * network types are not counted. Example: Wi-Fi connected and mobile off sets
     * haveConnectedWifi, so the method returns false.
     */
    private boolean noNetworkConnection() {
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
        return (!haveConnectedWifi && !haveConnectedMobile);
    }

    /**
     * Pattern.matches must match the whole input, so only input made entirely of letters is
     * rejected on that test; mixed input passes. Length must be 10 to 13 inclusive, so
     * "9876543210" passes, "98765" fails on length, and "abcdefghij" fails as all letters.
     */
    static boolean isValidMobile(Editable phone) {
        return !Pattern.matches("[a-zA-Z]+", phone) && phone.length() >= 10 && phone.length() <= 13;
    }

    /**
     * Entries whose resource id resolves to 0 leave a null slot, so the array length always equals
     * the resource array length. The TypedArray is recycled after the loop, so it is not touched
     * afterwards.
     */
    private Drawable[] loadScreenIcons() {
        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        ta.recycle();
        return icons;
    }

    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * The endpoint path is kept Base64 encoded in Appconfig.appid() and decoded with the URL-safe
     * alphabet and no wrapping or padding. The bytes become a String in the platform default
     * charset, which is UTF-8 on Android.
     */
    public void call_ads_id() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        byte[] decodeString = android.util.Base64.decode(Appconfig.appid(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
        String d_url = new String(decodeString);
        Call<adsidmodel> call = apiInterface.apsid(d_url);
        // enqueue runs the request off the main thread, and Retrofit's Android default delivers
        // both callbacks on the main thread.
        call.enqueue(new Callback<adsidmodel>() {
            @Override
            public void onResponse(@NonNull Call<adsidmodel> call, @NonNull Response<adsidmodel> response) {
                try {
                    // A null body, such as a non-2xx reply, leaves every Appconfig ad field at its
                    // previous value.
                    if (response.body() != null) {

                        adsidmodel modal = response.body();
                        Appconfig.UnityId = modal.UnityId;
                        Appconfig.Unity_Banner_Id = modal.Unity_Banner_Id;
                        Appconfig.Unity_Interstitial_Id = modal.Unity_Interstitial_Id;
                        Appconfig.customads = modal.custom_ads;
                        // Until this response arrives, Customads_array keeps whatever value
                        // Appconfig gives it. The show*Ad methods fall straight through to
                        // call_next when it is null.
                        Appconfig.Customads_array = modal.items_custom;
                        Appconfig.Applovin_zoneid = modal.Applovin_zoneid;
                        Appconfig.Applovin_banner_zoneid = modal.Applovin_banner_zoneid;
                        // Interstitial_call is the number of card taps let through before an ad is
                        // attempted; the show*Ad methods compare the tap counter against it.
                        Appconfig.Interstitial_call = modal.Interstitial_call;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<adsidmodel> call, @NonNull Throwable t) {
                // On failure the ad IDs keep their defaults, and no retry is made in this
                // activity.
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches one house ad for the ads_click card, using the same decode-then-call pattern as
     * call_ads_id with a different stored path.
     */
    public void my_nativeads() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        byte[] decodeString = android.util.Base64.decode(Appconfig.mynativeads(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
        String d_url = new String(decodeString);
        Call<mynativeadsmodel> call = apiInterface.Mynativeads(d_url);
        call.enqueue(new Callback<mynativeadsmodel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<mynativeadsmodel> call, @NonNull Response<mynativeadsmodel> response) {
                // The card is shown only when a body arrives; an empty body, a failure or an
                // exception while filling it hides the card.
                if (response.body() != null) {
                    try {
                        ads_click.setVisibility(View.VISIBLE);
                        mynativeadsmodel modal = response.body();
                        ads_title.setText(modal.ads_title);
                        ads_des.setText(modal.ads_des);

                        // Glide bound to the activity cancels the icon load when the activity is
                        // destroyed; the image is cached on disk in both source and transformed
                        // forms.
                        Glide.with(MainActivity.this)
                                .load(modal.ads_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ads_icon);
                        // The listener captures this response's model, so a click opens the URL
                        // from the latest response handled.
                        ads_click.setOnClickListener(v -> {
                            // A qureka value of "yes" in any letter case opens the URL in a Custom
                            // Tab tied to Chrome; any other value uses a plain VIEW intent.
                            if (modal.qureka.equalsIgnoreCase("yes")) {
                                String url = modal.ads_url;
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                // OR with 0xff000000 forces the alpha byte to ff, so a resource
                                // color of 0x00ffffff becomes the opaque 0xffffffff.
                                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.white) | 0xff000000);
                                CustomTabsIntent customTabsIntent = builder.build();
                                // Pinning the package to Chrome makes launchUrl target Chrome
                                // only, so the tab does not open in another browser.
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.launchUrl(MainActivity.this, Uri.parse(url));
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(modal.ads_url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        // Any exception while filling the card hides it, so a half-filled card is
                        // not left on screen.
                        e.printStackTrace();
                        ads_click.setVisibility(View.GONE);
                    }
                }else {
                    ads_click.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<mynativeadsmodel> call, @NonNull Throwable t) {
                t.printStackTrace();
                ads_click.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the promo or update dialog together with the scratch-game settings. It copies those
     * settings into Appconfig, refreshes the marquee text, and then uses type to decide whether to
     * show the dialog.
     */
    public void ad_dialogue() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        byte[] decodeString = android.util.Base64.decode(Appconfig.addialogue(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
        String d_url = new String(decodeString);
        Call<adsdialoguemodel> call = apiInterface.NativeMyads(d_url);
        call.enqueue(new Callback<adsdialoguemodel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<adsdialoguemodel> call, @NonNull Response<adsdialoguemodel> response) {
                if (response.body() != null) {
                    try {
                        adsdialoguemodel modal = response.body();
                        final String icon_app = modal.icon_app;
                        final String name = modal.name;
                        final String des = modal.des;
                        final String packag = modal.packag;
                        final String force = modal.force;
                        final String what = modal.what;
                        final String newversionname = modal.newversionname;
                        final String type = modal.type;
                        // card_value is replaced first and the saved "card" count is read again,
                        // so a stored count still takes priority over the new default.
                        Appconfig.card_value = modal.card_value;
                        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                        Appconfig.card = pref.getInt("card", Appconfig.card_value);
                        // Wait times, coin ranges, redeem value, payee and cash values are copied
                        // without checks, so whatever the server returns is what the scratch and
                        // redeem screens read from Appconfig.
                        Appconfig.hour_wait = modal.hour_wait;
                        Appconfig.coinvalue_min = modal.coinvalue_min;
                        Appconfig.coinvalue_max = modal.coinvalue_max;
                        Appconfig.redeem_value = modal.redeem_value;
                        Appconfig.payee_id = modal.payee_id;
                        Appconfig.paybutton = modal.paybutton;
                        Appconfig.cash_1 = modal.cash_1;
                        Appconfig.cash_2 = modal.cash_2;
                        Appconfig.cash_3 = modal.cash_3;

                        Appconfig.card_value_daily = modal.card_value_daily;
                        Appconfig.hour_wait_daily = modal.hour_wait_daily;
                        Appconfig.coinvalue_min_daily = modal.coinvalue_min_daily;
                        Appconfig.coinvalue_max_daily = modal.coinvalue_max_daily;

                        // Both counters are read again once the daily default is updated; this is
                        // the first point in ad_dialogue where card_daily sees the new
                        // card_value_daily.
                        Appconfig.card = pref.getInt("card", Appconfig.card_value);
                        Appconfig.card_daily = pref.getInt("card_daily", Appconfig.card_value_daily);


                        Appconfig.ads_line = modal.ads_line;
                        // Replaces the startup marquee text with the server line.
                        ads_line_txt.setText(Appconfig.ads_line);



                        final Dialog dialog_earn = new Dialog(MainActivity.this);
                        // The window background is made transparent so only the dialog_myads
                        // layout is drawn; requireNonNull throws into the catch below if the
                        // dialog has no window.
                        Objects.requireNonNull(dialog_earn.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_earn.setContentView(R.layout.dialog_myads);
                        // A force value of "false" makes the dialog non-cancelable and also makes
                        // the rate button finish this activity. Any other value, including "true",
                        // leaves it cancelable.
                        if ("false".equalsIgnoreCase(force)) {
                            dialog_earn.setCancelable(false);
                        } else {
                            dialog_earn.setCancelable(true);
                        }
                        ImageView icons_ads = dialog_earn.findViewById(R.id.icon_ads);
                        RequestOptions options = new RequestOptions().centerCrop();
                        Glide.with(MainActivity.this)
                                .load(icon_app)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(options).into(icons_ads);
                        TextView appname_txt = dialog_earn.findViewById(R.id.appname);
                        appname_txt.setText(name);
                        TextView desc_txt = dialog_earn.findViewById(R.id.desc);
                        desc_txt.setText(des);

                        Button rate_btn = dialog_earn.findViewById(R.id.rate);
                        // Button text comes from the server, and packag is parsed as a URI rather
                        // than used as a package name.
                        rate_btn.setText(what);
                        rate_btn.setOnClickListener(v -> {
                            Intent web_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packag));
                            web_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            web_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(web_intent);
                            dialog_earn.dismiss();
                            // With force "false" the rate button opens the link and then closes
                            // this screen.
                            if ("false".equalsIgnoreCase(force)) {
                                finish();
                            }
                        });

                        // The button stored as no_btn has the id yes and is visible only when
                        // force is "true". For any value other than "true" or "false", the dialog
                        // is cancelable and this button is hidden.
                        Button no_btn = dialog_earn.findViewById(R.id.yes);
                        no_btn.setOnClickListener(new DialogRedeemClickListener(dialog_earn, 0));
                        if ("true".equalsIgnoreCase(force)) {
                            no_btn.setVisibility(View.VISIBLE);
                        } else {
                            no_btn.setVisibility(View.GONE);
                        }


                        String version = "";
                        try {
                            // Looks up the installed versionName for comparison with
                            // newversionname. If the lookup fails, version keeps its initial
                            // value.
                            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                            version = packageInfo.versionName;

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // "normal" always shows the dialog. "update" shows it only when the
                        // installed versionName differs from newversionname, so "1.2" against
                        // "1.3" shows it and "1.3" against "1.3" does not. Any other type never
                        // shows it.
                        if("normal".equals(type))
                        {
                            dialog_earn.show();
                        }
                        else if("update".equals(type))
                        {
                            if (!version.equals(newversionname))
                            {
                                dialog_earn.show();
                            }
                        }

                    } catch (Exception e) {
                        // An exception at any earlier step, such as a missing view or a null field
                        // in the model, skips the rest, including showing the dialog.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<adsdialoguemodel> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }


    @Override
    public void attachBaseContext(Context newBase) {
        Context context_new = LocaleHelper.wrap(newBase);
        super.attachBaseContext(context_new);
    }


    /**
     * Static entry point that forwards to restartActivity; the dialog and button arguments are
     * passed along but never read there.
     */
    public static void onTryAgainClicked(MainActivity activity, DialogInterface dialogInterface, int which) {
        activity.restartActivity(dialogInterface, which);
    }

    /**
     * Static helper that dismisses the given dialog; the view argument is not read.
     */
    public static void onDialogButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Finishes this instance and starts it again with the same intent. The new instance reruns
     * onCreate, including the network check, so the dialog comes back while the device is still
     * offline.
     */
    private void restartActivity(DialogInterface dialogInterface, int which) {
        try {
            finish();
            startActivity(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the registered callback holds no reference to an activity instance. Only
     * RESULT_OK adds a card, and the new count is kept in Appconfig.card alone.
     */
    private static void incrementCardCount(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Appconfig.card++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (balance_txt != null) {
            balance_txt.setText("₹" + Appconfig.coin_static);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posted 2000 ms after the first back press so the exit window closes again.
     */
    private void resetBackPressed() {
        doubleBackToExitPressedOnce = false;
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is bound to the main looper, so the reset runs on the UI thread, where
        // onBackPressed reads the flag.
        new Handler(Looper.getMainLooper()).postDelayed(this::resetBackPressed, 2000);
    }


    /**
     * Opens the screen selected by detecter, checking connectivity separately in each branch. When
     * offline nothing opens and no message appears; any exception is only logged.
     */
    public void call_next(){
        try {
            if(detecter == 0) {
                boolean status = Appconfig.isInternetAvailable(getApplicationContext());
                if(status) {
                    Intent intent_scratch = new Intent(getApplicationContext(), ScratchActivity.class);
                    startActivity(intent_scratch);
                }
            }else if(detecter == 3) {
                boolean status = Appconfig.isInternetAvailable(getApplicationContext());
                if(status) {
                    Intent intent_scratch = new Intent(getApplicationContext(), ScratchActivity_Daily.class);
                    startActivity(intent_scratch);
                }
            }else if(detecter == 4) {

                boolean status = Appconfig.isInternetAvailable(getApplicationContext());
                if(status) {
                    Intent intent_redeem = new Intent(getApplicationContext(), RedeemActivity.class);
                    startActivity(intent_redeem);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Static entry point that forwards to shareOnWhatsapp.
     */
    public static void onWhatsappShareClicked(MainActivity activity, View view) {
        activity.shareOnWhatsapp(view);
    }

    /**
     * Shares the store link through WhatsApp while online. Attempts made offline are ignored and
     * not counted.
     */
    private void shareOnWhatsapp(View view) {
        boolean status_net = Appconfig.isInternetAvailable(getApplicationContext());
        if(status_net) {
            // The counter is raised before the limit test, so attempts 1 to 5 launch the share and
            // attempt 6 onward only shows the toast. A launch that fails still counts.
            wsp_count++;
            if (wsp_count > 5) {
                Toast.makeText(getApplicationContext(), "You are reached today limit to get coupon\nTry tomorrow", Toast.LENGTH_SHORT).show();
            } else {
                Intent wppIntent = new Intent(Intent.ACTION_SEND);
                wppIntent.setType("text/plain");
                String app_url = "Download Daily Scratch\n" +
                        "- Get 40 Daily ScratchCards\n" +
                        "- Win Up to Rs. 5000\n" +
                        "- 100% Earned Money in To Your PayTm, Phonepe & PayPal Account\n" +
                        "\nDownload Now:\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();

                // Pinning the package to WhatsApp makes launch throw ActivityNotFoundException
                // when the app is not installed, which the catch turns into a toast.
                wppIntent.setPackage("com.whatsapp");
                wppIntent.putExtra(Intent.EXTRA_TEXT, app_url);
                try {
                    // Sent through the registered launcher, so a RESULT_OK from WhatsApp reaches
                    // incrementCardCount and adds a card.
                    someActivityResultLauncher.launch(wppIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Static entry point that forwards to showScratchAd.
     */
    public static void onScratchClicked(MainActivity activity, View view) {
        activity.showScratchAd(view);
    }

    /**
     * Runs the interstitial chain for the scratch card and then continues to ScratchActivity. Ad
     * sources are tried in a fixed order, and the first ready one is used. The next screen opens
     * from that ad's closing callback, from onActivityResult, or at once when no ad is due.
     */
    @SuppressLint("SetTextI18n")
    private void showScratchAd(View v) {
        // detecter is set before anything asynchronous starts, so call_next and onActivityResult
        // route to ScratchActivity later.
        detecter = 0;
        // Shared counter across all three cards. With Interstitial_call = 2, taps 1 and 2 go
        // straight on and tap 3 attempts an ad.
        Appconfig.Interstitial_zero++;
        if (Appconfig.Interstitial_zero > Appconfig.Interstitial_call) {

            if (Ads_Interstitial.Unity_Load) {
                // The counter resets before show is called, so the next ad is attempted only after
                // another Interstitial_call taps, whether or not this one plays.
                Appconfig.Interstitial_zero = 0;
                UnityAds.show(this, Appconfig.Unity_Interstitial_Id, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // The flag is cleared as soon as playback starts, so the same loaded Unity
                        // ad is not offered to a second tap.
                        Ads_Interstitial.Unity_Load = false;
                        try {
                            // The impression is counted in memory first and then written for the
                            // current user's mob, so the database keeps the running total.
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // A fresh load is started before moving on, so a later tap can find Unity
                        // ready again.
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();


                        call_next();
                    }
                });
            } else if (Ads_Interstitial.applovin_currentAd != null) {
                Appconfig.Interstitial_zero = 0;
                // The listener must be attached before showAndRender; otherwise adDisplayed and
                // adHidden would not reach this activity.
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
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();

                        try {
                            call_next();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                Ads_Interstitial.interstitialAd_applovin.showAndRender(Ads_Interstitial.applovin_currentAd);
            } else if (Vungle.canPlayAd(Appconfig.vungle_Interstitial_Id)) {
                Appconfig.Interstitial_zero = 0;
                // The null argument plays the ad with no custom ad configuration.
                Vungle.playAd(Appconfig.vungle_Interstitial_Id, null, new PlayAdCallback() {
                    @Override
                    public void creativeId(String creativeId) {

                    }

                    @Override
                    public void onAdStart(String placementId) {

                    }

                    @Override
                    public void onAdViewed(String placementId) {
                        try {
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdEnd(String placementId) {
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();


                        try {
                            call_next();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String placementId) {

                    }

                    @Override
                    public void onAdRewarded(String placementId) {

                    }

                    @Override
                    public void onAdLeftApplication(String placementId) {

                    }

                    @Override
                    public void onError(String placementId, VungleException exception) {

                    }

                    @Override
                    public void onAdEnd(String placementId, boolean b, boolean b1) {

                    }
                });

            } else {

                // Fallback once no network ad is ready: a random entry from the server's custom
                // list is opened instead.
                if (Appconfig.Customads_array != null) {
                    int rand_int1 = 0;

                    try {
                        Appconfig.Interstitial_zero = 0;
                        int max = Appconfig.Customads_array.size() - 1;
                        int min = 0;
                        // With max = size - 1 and min = 0, nextInt(size) yields 0 to size - 1; a
                        // list of 3 yields 0, 1 or 2. An empty list makes nextInt(0) throw
                        // IllegalArgumentException, the catch below logs it, and no screen opens
                        // on that tap.
                        rand_int1 = new Random().nextInt((max - min) + 1) + min;

                        // Entries whose qureka flag is not "true" in any letter case open with a
                        // plain VIEW intent.
                        if (!Appconfig.Customads_array.get(rand_int1).getQureka().equalsIgnoreCase("true")) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(rand_int1).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Request code 57616 is what onActivityResult matches to continue to
                            // the destination when this activity gets a result back.
                            startActivityForResult(in, 57616);
                        } else {
                            // Chrome-flagged entries still open with a plain VIEW intent when
                            // Chrome is not installed, so the link opens in another handler.
                            if (!Appconfig.appInstalledOrNot(getApplicationContext(), "com.android.chrome")) {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(rand_int1).url));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(in, 57616);
                            } else {
                                String url = Appconfig.Customads_array.get(rand_int1).url;

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                // Two of these values are the same color forced to full alpha, and
                                // the third is the resource color unchanged. For a resource color
                                // of 0x80123456, the OR gives 0xff123456, while the plain value
                                // stays 0x80123456.
                                Integer opaqueColor = ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000;
                                Integer opaqueColorAlt = 0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                Integer plainColor = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(opaqueColorAlt).setSecondaryToolbarColor(plainColor).setNavigationBarColor(opaqueColor).build());
                                CustomTabsIntent customTabsIntent = builder.build();

                                // The URL is set directly on the intent and the intent is started
                                // for a result, instead of calling launchUrl, so the return passes
                                // through onActivityResult.
                                customTabsIntent.intent.setData(
                                        Uri.parse(url));
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                // setFlags replaces all flags on the Custom Tab intent with
                                // NEW_TASK alone.
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(customTabsIntent.intent, 57616);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // With no custom list, nothing resets the counter, so every further tap
                    // retries the ad chain until one source succeeds.
                    call_next();
                }

            }
        } else {
                // Below the threshold no ad is attempted and the destination opens at once.
                call_next();
        }
    }


    /**
     * Static entry point that forwards to showDailyScratchAd.
     */
    public static void onDailyScratchClicked(MainActivity activity, View view) {
        activity.showDailyScratchAd(view);
    }

    /**
     * Same ad chain as the scratch card, but with detecter 3, so the destination is
     * ScratchActivity_Daily. It shares the tap counter, so taps on any card move it toward the
     * next ad.
     */
    private void showDailyScratchAd(View v) {
        detecter = 3;
        Appconfig.Interstitial_zero++;
        if (Appconfig.Interstitial_zero > Appconfig.Interstitial_call) {
            if (Ads_Interstitial.Unity_Load) {
                Appconfig.Interstitial_zero = 0;

                // Unity is shown with the interstitial placement fetched by call_ads_id.
                UnityAds.show(this, Appconfig.Unity_Interstitial_Id, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // Cleared when playback starts so a second tap cannot show the same Unity
                        // ad again.
                        Ads_Interstitial.Unity_Load = false;
                        try {
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // Reloads Unity and then routes to ScratchActivity_Daily through
                        // call_next.
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();


                        call_next();
                    }
                });
            } else if (Ads_Interstitial.applovin_currentAd != null) {
                Appconfig.Interstitial_zero = 0;

                // Replaces any AppLovin listener attached by an earlier tap, so only this tap's
                // callbacks run.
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
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();

                        try {
                            call_next();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Ads_Interstitial.interstitialAd_applovin.showAndRender(Ads_Interstitial.applovin_currentAd);
            } else if (Vungle.canPlayAd(Appconfig.vungle_Interstitial_Id)) {
                Appconfig.Interstitial_zero = 0;

                Vungle.playAd(Appconfig.vungle_Interstitial_Id, null, new PlayAdCallback() {
                    @Override
                    public void creativeId(String creativeId) {

                    }

                    @Override
                    public void onAdStart(String placementId) {

                    }

                    @Override
                    public void onAdViewed(String placementId) {
                        try {
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdEnd(String placementId) {
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();


                        try {
                            call_next();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdClick(String placementId) {

                    }

                    @Override
                    public void onAdRewarded(String placementId) {

                    }

                    @Override
                    public void onAdLeftApplication(String placementId) {

                    }

                    @Override
                    public void onError(String placementId, VungleException exception) {

                    }

                    @Override
                    public void onAdEnd(String placementId, boolean b, boolean b1) {

                    }
                });


            } else {

                // Custom-link fallback for the daily card; a result for request 57616 opens
                // ScratchActivity_Daily through onActivityResult.
                if (Appconfig.Customads_array != null) {
                    int rand_int1 = 0;

                    try {
                        Appconfig.Interstitial_zero = 0;
                        int max = Appconfig.Customads_array.size() - 1;
                        int min = 0;
                        // A list of 4 gives nextInt(4), so index 0 to 3. An empty list throws, and
                        // the catch below leaves the tap with no screen.
                        rand_int1 = new Random().nextInt((max - min) + 1) + min;

                        if (!Appconfig.Customads_array.get(rand_int1).getQureka().equalsIgnoreCase("true")) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(rand_int1).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(in, 57616);
                        } else {
                            if (!Appconfig.appInstalledOrNot(getApplicationContext(), "com.android.chrome")) {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(rand_int1).url));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(in, 57616);
                            } else {
                                String url = Appconfig.Customads_array.get(rand_int1).url;

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                Integer opaqueColor = ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000;
                                Integer opaqueColorAlt = 0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                Integer plainColor = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(opaqueColorAlt).setSecondaryToolbarColor(plainColor).setNavigationBarColor(opaqueColor).build());
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setData(
                                        Uri.parse(url));
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(customTabsIntent.intent, 57616);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    call_next();
                }

            }
        } else {
            // Here the direct call is wrapped in its own try as well; call_next already catches
            // its own exceptions inside.
            try {
                call_next();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static entry point that forwards to showRedeemAd.
     */
    public static void onRedeemClicked(MainActivity activity, View view) {
        activity.showRedeemAd(view);
    }

    /**
     * Same ad chain as the other cards, with detecter 4, so the destination is RedeemActivity. The
     * tap counter is shared, so redeem taps also bring the next ad closer.
     */
    private void showRedeemAd(View v) {
        detecter = 4;
        Appconfig.Interstitial_zero++;
        if (Appconfig.Interstitial_zero > Appconfig.Interstitial_call) {
            if (Ads_Interstitial.Unity_Load) {
                Appconfig.Interstitial_zero = 0;
                // Unity is the first choice whenever Ads_Interstitial reports a loaded ad.
                UnityAds.show(this, Appconfig.Unity_Interstitial_Id, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // Clearing the flag on start keeps a single loaded Unity ad from serving
                        // two taps.
                        Ads_Interstitial.Unity_Load = false;
                        try {
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // Reloads Unity and then continues to RedeemActivity.
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();


                        call_next();
                    }
                });

            } else if (Ads_Interstitial.applovin_currentAd != null) {
                Appconfig.Interstitial_zero = 0;

                // The display listener is replaced right before showAndRender, so its callbacks
                // route to this tap's destination.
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
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();

                        try {
                            call_next();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Ads_Interstitial.interstitialAd_applovin.showAndRender(Ads_Interstitial.applovin_currentAd);
            } else if (Vungle.canPlayAd(Appconfig.vungle_Interstitial_Id)) {
                Appconfig.Interstitial_zero = 0;

                Vungle.playAd(Appconfig.vungle_Interstitial_Id, null, new PlayAdCallback() {
                    @Override
                    public void creativeId(String creativeId) {

                    }

                    @Override
                    public void onAdStart(String placementId) {

                    }

                    @Override
                    public void onAdViewed(String placementId) {
                        try {
                            Appconfig.impression_static++;
                            database.insert_impression(Appconfig.mob_static, Appconfig.impression_static);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdEnd(String placementId) {
                        new Ads_Interstitial(getApplicationContext(),MainActivity.this).Load_Unity();


                        try {
                            call_next();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String placementId) {

                    }

                    @Override
                    public void onAdRewarded(String placementId) {

                    }

                    @Override
                    public void onAdLeftApplication(String placementId) {

                    }

                    @Override
                    public void onError(String placementId, VungleException exception) {

                    }

                    @Override
                    public void onAdEnd(String placementId, boolean b, boolean b1) {

                    }
                });


            } else {

                // Custom-link fallback for redeem; the result for request 57616 leads to
                // RedeemActivity.
                if (Appconfig.Customads_array != null) {
                    int rand_int1 = 0;

                    try {
                        Appconfig.Interstitial_zero = 0;
                        int max = Appconfig.Customads_array.size() - 1;
                        int min = 0;
                        // The index falls between 0 and size - 1; an empty list throws and is
                        // caught below.
                        rand_int1 = new Random().nextInt((max - min) + 1) + min;

                        if (!Appconfig.Customads_array.get(rand_int1).getQureka().equalsIgnoreCase("true")) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(rand_int1).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(in, 57616);
                        } else {
                            if (!Appconfig.appInstalledOrNot(getApplicationContext(), "com.android.chrome")) {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.Customads_array.get(rand_int1).url));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(in, 57616);
                            } else {
                                String url = Appconfig.Customads_array.get(rand_int1).url;

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                Integer opaqueColor = ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000;
                                Integer opaqueColorAlt = 0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                Integer plainColor = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(opaqueColorAlt).setSecondaryToolbarColor(plainColor).setNavigationBarColor(opaqueColor).build());
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setData(
                                        Uri.parse(url));
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(customTabsIntent.intent, 57616);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    call_next();
                }

            }
        } else {
            // Below the ad threshold the redeem screen opens straight away, provided the device is
            // online.
            try {
                call_next();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 57616) {
            try {
                if(detecter == 0) {
                    boolean status = Appconfig.isInternetAvailable(getApplicationContext());
                    if(status) {
                        Intent intent_scratch = new Intent(getApplicationContext(), ScratchActivity.class);
                        startActivity(intent_scratch);
                    }
                }else if(detecter == 3) {
                    boolean status = Appconfig.isInternetAvailable(getApplicationContext());
                    if(status) {
                        Intent intent_scratch = new Intent(getApplicationContext(), ScratchActivity_Daily.class);
                        startActivity(intent_scratch);
                    }
                }else if(detecter == 4) {

                    boolean status = Appconfig.isInternetAvailable(getApplicationContext());
                    if(status) {
                        Intent intent_redeem = new Intent(getApplicationContext(), RedeemActivity.class);
                        startActivity(intent_redeem);
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
