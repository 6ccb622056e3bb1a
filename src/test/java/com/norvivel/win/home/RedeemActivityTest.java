/*
 * Checks the redeem flow against a running back end. Each test starts the server, opens the home
 * screen so settings load, then builds RedeemActivity. A full redeem sends the whole balance,
 * zeroes it in Appconfig.coin_static and in DB, and lists the request, which the server returns on
 * a later visit. The test also checks the minimum-balance toast and the payment-number rule in
 * MainActivity.isValidMobile.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {
    private BackendServer backend;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Host.resetSettings();
        backend = Host.startBackend(0);
        home = Robolectric.setupActivity(MainActivity.class);
        // Waits until cash_1 has a value, which shows the back end's settings have reached
        // Appconfig.
        Host.await(() -> Appconfig.cash_1);
        // Clearing the shadow's dialogs drops the home screen's promo, so getLatestDialog later
        // sees only the redeem dialog, or nothing.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aRedeemSendsTheWholeBalanceAndListsTheRequest() throws Exception {
        // The balance is set both in the static field and in the guest's DB row, because the
        // redeem screen shows the static value and the test checks both after sending.
        Appconfig.coin_static = 150;
        new DB(home).insert_coin(Appconfig.mob_static, 150);
        RedeemActivity redeem = Robolectric.setupActivity(RedeemActivity.class);
        assertEquals("₹150", Host.text(redeem, R.id.balance_txt));
        redeem.findViewById(R.id.redeem_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("PhonePe", ((RadioButton) dialog.findViewById(R.id.cash_2)).getText().toString());

        // A number that the rule rejects sends nothing.
        ((EditText) dialog.findViewById(R.id.mob_pay)).setText("abcdefghij");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Enter a valid payment number", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.mob_pay)).setText("9876543210");
        ((RadioButton) dialog.findViewById(R.id.cash_2)).setChecked(true);
        // The valid number with PhonePe chosen is sent. The request shows up as one list item once
        // the server answers.
        dialog.findViewById(R.id.submit).performClick();
        RecyclerView list = redeem.findViewById(R.id.redeem_list);
        // The whole 150 is sent, so both the static balance and the DB coin drop to 0.
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(dialog.isShowing());
        assertEquals(0, Appconfig.coin_static);
        assertEquals("₹0", Host.text(redeem, R.id.balance_txt));
        assertEquals(0, new DB(home).get_scratch().get(0).getCoin());

        // The history comes back from the back end on the next visit.
        RedeemActivity again = Robolectric.setupActivity(RedeemActivity.class);
        RecyclerView history = again.findViewById(R.id.redeem_list);
        Host.await(() -> history.getAdapter().getItemCount() == 1);
        // The idle lets the RecyclerView lay out its row so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("150", ((TextView) history.getChildAt(0).findViewById(R.id.coin)).getText().toString());
        assertEquals("pending", ((TextView) history.getChildAt(0).findViewById(R.id.status)).getText().toString());
        again.findViewById(R.id.btn_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void belowTheMinimumOnlyAToastShows() {
        // 99 is one below the minimum of 100 from the server's settings, so no dialog opens.
        Appconfig.coin_static = 99;
        RedeemActivity redeem = Robolectric.setupActivity(RedeemActivity.class);
        redeem.findViewById(R.id.redeem_btn).performClick();
        assertEquals("Minimum redeem is ₹100", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paymentNumbersAreTenToThirteenCharactersNotAllLetters() {
        // Lengths 10 and 13 pass and lengths 9 and 14 fail. Letters are allowed alongside digits,
        // but a string of letters only fails.
        assertTrue(MainActivity.isValidMobile(new SpannableStringBuilder("9876543210")));
        assertTrue(MainActivity.isValidMobile(new SpannableStringBuilder("+919876543210")));
        assertTrue(MainActivity.isValidMobile(new SpannableStringBuilder("98765abcde")));
        assertFalse(MainActivity.isValidMobile(new SpannableStringBuilder("987654321")));
        assertFalse(MainActivity.isValidMobile(new SpannableStringBuilder("98765432101234")));
        assertFalse(MainActivity.isValidMobile(new SpannableStringBuilder("abcdefghij")));
    }
}
