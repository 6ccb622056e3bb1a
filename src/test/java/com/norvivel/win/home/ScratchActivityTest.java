/*
 * Checks the main scratch screen, ScratchActivity. setUp fixes each card's value at 7 and the wait
 * at one hour. Scratching a card and pressing add shows 7 in the balance and in DB, and lowers the
 * "card" preference. With no cards the screen hides the card, sets "locked" and counts down. When
 * the countdown ends, or when a saved lock is already past the wait on opening, the count refills
 * to 10 and the lock clears.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.anupkumarpanwar.scratchview.ScratchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.resetSettings();
        Host.backendDown();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        prefs = home.getSharedPreferences(home.getPackageName(), 0);
        Appconfig.Interstitial_call = 100;
        // With min and max both 7, the prize label reads "₹7" every time.
        Appconfig.coinvalue_min = 7;
        Appconfig.coinvalue_max = 7;
        Appconfig.hour_wait = 1;
    }

    @Test
    public void aScratchedCardAddsItsCoinsToTheWalletForGood() {
        Appconfig.card = 3;
        ScratchActivity scratch = Robolectric.setupActivity(ScratchActivity.class);
        // The label shows the card count set above, here 3.
        assertEquals("Left Scratch : 3", Host.text(scratch, R.id.msg_card));
        assertEquals("₹7", Host.text(scratch, R.id.coinprice));
        ScratchView card = scratch.findViewById(R.id.scratch_view);
        Host.scratch(card);
        assertTrue(card.isRevealed());
        // The wallet dialog opens only after a delay, hence the one-second idle before checking
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scratch.dialog_addwallet.isShowing());

        scratch.dialog_addwallet.findViewById(R.id.addbtn).performClick();
        assertFalse(scratch.dialog_addwallet.isShowing());
        assertEquals("Balance : ₹7", Host.text(scratch, R.id.balance_txt));
        // Adding takes the count from 3 to 2, in both the label and the "card" preference, and
        // resets the card to unscratched.
        assertEquals("Left Scratch : 2", Host.text(scratch, R.id.msg_card));
        assertEquals(2, prefs.getInt("card", 0));
        assertFalse(card.isRevealed());

        // The home screen reads the balance back from DB when it starts again.
        Appconfig.coin_static = 0;
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals("₹7", Host.text(home, R.id.balance_txt));
    }

    @Test
    public void noCardsLockTheScreenUntilTheWaitIsOver() {
        Appconfig.card = 0;
        ScratchActivity scratch = Robolectric.setupActivity(ScratchActivity.class);
        assertEquals(View.GONE, scratch.findViewById(R.id.scratch_view).getVisibility());
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.timeview).getVisibility());
        assertTrue(prefs.getBoolean("locked", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into a one-hour wait the timer reads "01 : 00 : 00" or "00 : 59 : 5x",
        // depending on when the first tick lands.
        assertTrue(Host.text(scratch, R.id.time).matches("01 : 00 : 00|00 : 59 : 5\\d"));
        // The countdown's end refills the cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // When the hour has run out, the cards refill to 10, the card is shown again and "locked"
        // is set to false.
        assertEquals(10, Appconfig.card);
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.scratch_view).getVisibility());
        assertFalse(prefs.getBoolean("locked", true));

        // A screen opened after the wait, locked since two hours, refills at once.
        Appconfig.card = 0;
        // The lock is 7200000 ms, two hours, old against a one-hour wait, so the screen refills on
        // open without showing the timer.
        prefs.edit().putBoolean("locked", true).putLong("datetime", System.currentTimeMillis() - 7200000).commit();
        scratch = Robolectric.setupActivity(ScratchActivity.class);
        assertEquals(10, prefs.getInt("card", 0));
        assertEquals(View.GONE, scratch.findViewById(R.id.timeview).getVisibility());
        assertFalse(prefs.getBoolean("locked", true));
    }
}
