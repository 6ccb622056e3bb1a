/*
 * Exercises the home screen, MainActivity. It checks the guest row it writes to DB on first run,
 * the settings and promo dialog it loads from the back end, the drawer menu, back-to-exit, the
 * offline dialog and the WhatsApp share limit. Most tests build the activity with the back end
 * down. Tests that need server data start a BackendServer through Host and stop it in finally, so
 * a failing assert does not leave it running. Host.await polls until a background answer has
 * reached the UI.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.resetSettings();
        Host.backendDown();
    }

    /**
     * Each call builds a new activity through its whole startup, so a second call acts like a
     * fresh launch.
     */
    private static MainActivity home() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Consumes the next started intent, so successive calls return successive launches.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunCreatesTheGuestRowAndShowsItsBalance() {
        MainActivity home = home();
        List<DbColumname> rows = new DB(home).get_scratch();
        assertEquals(1, rows.size());
        assertEquals("Guest User", rows.get(0).getName());
        // The guest's mob is a random number stored as text. For example "42" parses to 42, which
        // lies inside 1..1000000000.
        long mob = Long.parseLong(rows.get(0).getMob());
        assertTrue(mob >= 1 && mob <= 1000000000);
        assertEquals(rows.get(0).getMob(), Appconfig.mob_static);
        assertEquals("₹0", Host.text(home, R.id.balance_txt));

        // A second launch finds the existing row and adds no second one.
        home();
        assertEquals(1, new DB(home).get_scratch().size());
    }

    @Test
    public void backendSettingsFillAppconfigAndShowThePromo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The stored count of 3 is written before the activity starts, so it is in place when the
        // server's value arrives.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("card", 3).commit();
        BackendServer backend = Host.startBackend(0);
        try {
            MainActivity home = home();
            // The promo dialog appears only after the back end answers, so the test waits for it
            // instead of reading it at once.
            Dialog promo = Host.await(ShadowDialog::getLatestDialog);
            Host.await(() -> home.findViewById(R.id.ads_click).getVisibility() == View.VISIBLE);

            assertEquals("Scratch daily cards and win coins", Host.text(home, R.id.ads_line));
            assertEquals(100, Appconfig.redeem_value);
            assertEquals("PhonePe", Appconfig.cash_2);
            // A stored count wins over the server's.
            assertEquals(3, Appconfig.card);
            // With no stored daily count, card_daily takes the server's value of 5.
            assertEquals(5, Appconfig.card_daily);

            assertTrue(promo.isShowing());
            assertEquals("Sample App", ((TextView) promo.findViewById(R.id.appname)).getText().toString());
            // The yes button only closes the dialog. The native ad card it leaves is checked next.
            promo.findViewById(R.id.yes).performClick();
            assertFalse(promo.isShowing());

            assertEquals("A sample app from the back end", Host.text(home, R.id.ads_des));
            home.findViewById(R.id.ads_click).performClick();
            assertEquals("https://example.com/app", next(home).getDataString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void promoShowsByTypeAndForce() throws Exception {
        // The first answer is of type update with newversionname "1.0".
        BackendServer backend = Host.startBackend("addialogue.json",
                "{\"type\":\"update\",\"newversionname\":\"1.0\",\"card_value\":7}");
        try {
            home();
            // Waiting for card_value to reach 7 proves the answer was handled. Only then does the
            // missing dialog mean that none was shown, not that none was shown yet.
            Host.await(() -> Appconfig.card_value == 7);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            backend.stop();
        }
        // The same type with "2.0" and a packag link does show the dialog.
        backend = Host.startBackend("addialogue.json",
                "{\"type\":\"update\",\"newversionname\":\"2.0\",\"force\":\"false\",\"packag\":\"https://example.com/new\"}");
        try {
            MainActivity home = home();
            Dialog promo = Host.await(ShadowDialog::getLatestDialog);
            // This dialog cannot be cancelled and its yes button is gone, so rate is the only way
            // out.
            assertFalse(shadowOf(promo).isCancelable());
            assertEquals(View.GONE, promo.findViewById(R.id.yes).getVisibility());
            // Rate opens the packag link and finishes the home screen.
            promo.findViewById(R.id.rate).performClick();
            assertEquals("https://example.com/new", next(home).getDataString());
            assertTrue(home.isFinishing());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void nativeAdCardHidesWithoutTheBackend() throws Exception {
        MainActivity home = home();
        Host.await(() -> home.findViewById(R.id.ads_click).getVisibility() == View.GONE);
    }

    @Test
    public void drawerMenuOpensEachEntry() {
        MainActivity home = home();
        RecyclerView list = home.findViewById(R.id.list);
        // The list's parent is the drawer whose visibility the menu button toggles.
        View menu = (View) list.getParent();
        home.findViewById(R.id.btn_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        String[] titles = {"Privacy Policy", "Rate Us", "Share App", "More Apps"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        // Picking an entry hides the drawer as INVISIBLE, not GONE, and opens that entry's link.
        list.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals("http://play.google.com/store/apps/details?id=com.norvivel.win.home", next(home).getDataString());
        // The idle gives the list time to redraw, after which the picked entry uses textcolor and
        // the others textcolor_light.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView rateUs = list.getChildAt(1).findViewById(R.id.title);
        TextView privacy = list.getChildAt(0).findViewById(R.id.title);
        assertEquals(ContextCompat.getColor(home, R.color.textcolor), rateUs.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.textcolor_light), privacy.getCurrentTextColor());

        list.getChildAt(0).performClick();
        assertEquals(PrivacyPolicy.class.getName(), next(home).getComponent().getClassName());
        list.getChildAt(2).performClick();
        // Share is started as a chooser, so the ACTION_SEND intent sits inside EXTRA_INTENT.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.norvivel.win.home"));
        list.getChildAt(3).performClick();
        assertEquals("https://play.google.com/store/search?q=pub:Sample Games Studio", next(home).getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = home();
        // The first back press only shows the toast and opens a two-second window.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2.1 s the window has closed, so the next press opens a new window instead of
        // exiting. The third press falls inside it and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineDialogTryAgainRestartsTheScreen() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Wi-Fi is reported as disconnected before the activity starts, so its connectivity check
        // shows the offline dialog.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity home = home();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", shadowOf(offline).getTitle().toString());
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the restart posted by "try again": the old screen finishes and a new
        // MainActivity is started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void whatsappShareStopsAfterFiveAndAnOkResultAddsACard() {
        MainActivity home = home();
        // The count is set after startup so that it is the value the share result changes.
        Appconfig.card = 3;
        View share = home.findViewById(R.id.wsp_click);
        Intent sent = null;
        // Each of the first five shares launches WhatsApp for a result. sent keeps the last intent
        // so it can be answered later.
        for (int i = 0; i < 5; i++) {
            share.performClick();
            sent = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals("com.whatsapp", sent.getPackage());
        }
        // The sixth press starts nothing and shows the daily-limit toast.
        share.performClick();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals("You are reached today limit to get coupon\nTry tomorrow", ShadowToast.getTextOfLatestToast());

        // A cancelled result leaves the count at 3. An OK result adds one card, taking it to 4.
        shadowOf(home).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertEquals(3, Appconfig.card);
        shadowOf(home).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(4, Appconfig.card);
    }
}
