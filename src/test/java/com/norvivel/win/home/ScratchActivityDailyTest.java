/*
 * Checks the daily scratch screen, ScratchActivity_Daily. setUp fixes the coin range at 4 to 4, so
 * a card is always worth exactly 4, and the wait at one hour. One test scratches a card into the
 * wallet and sees the count drop in SharedPreferences. The other starts with no cards and checks
 * the locked timer and the refill to 5, both when the timer ends and when the lock is already
 * older than the wait.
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
public class ScratchActivityDailyTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.resetSettings();
        Host.backendDown();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        prefs = home.getSharedPreferences(home.getPackageName(), 0);
        // Minimum and maximum are both 4, so the shown prize is always "4".
        Appconfig.coinvalue_min_daily = 4;
        Appconfig.coinvalue_max_daily = 4;
        Appconfig.hour_wait_daily = 1;
    }

    @Test
    public void aScratchedDailyCardAddsItsCoinsToTheWalletForGood() {
        Appconfig.card_daily = 2;
        ScratchActivity_Daily scratch = Robolectric.setupActivity(ScratchActivity_Daily.class);
        assertEquals("4", Host.text(scratch, R.id.coinprice));
        ScratchView card = scratch.findViewById(R.id.scratch_view);
        Host.scratch(card);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The add-to-wallet dialog appears after a delay, so the looper is idled for one second
        // first.
        assertTrue(scratch.dialog_addwallet.isShowing());

        scratch.dialog_addwallet.findViewById(R.id.addbtn).performClick();
        assertEquals("Balance : 4", Host.text(scratch, R.id.balance_txt));
        assertEquals("Left Scratch : 1", Host.text(scratch, R.id.msg_card));
        // The count drops from 2 to 1 in both the label and the "card_daily" preference, and the
        // card is covered again for the next scratch.
        assertEquals(1, prefs.getInt("card_daily", 0));
        assertFalse(card.isRevealed());

        // The static balance is cleared before the home screen is built, so the ₹4 it shows must
        // come from DB.
        Appconfig.coin_static = 0;
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals("₹4", Host.text(home, R.id.balance_txt));
    }

    @Test
    public void noDailyCardsLockTheScreenUntilTheWaitIsOver() {
        Appconfig.card_daily = 0;
        ScratchActivity_Daily scratch = Robolectric.setupActivity(ScratchActivity_Daily.class);
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.timeview).getVisibility());
        assertTrue(prefs.getBoolean("locked_daily", false));
        // After the one-hour wait the count refills to 5 and the card shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(5, Appconfig.card_daily);
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.scratch_view).getVisibility());

        Appconfig.card_daily = 0;
        // The lock time is 7200000 ms, two hours, in the past, which is beyond the one-hour wait.
        // So the screen refills to 5 on open and hides the timer.
        prefs.edit().putBoolean("locked_daily", true).putLong("datetime", System.currentTimeMillis() - 7200000).commit();
        scratch = Robolectric.setupActivity(ScratchActivity_Daily.class);
        assertEquals(5, prefs.getInt("card_daily", 0));
        assertEquals(View.GONE, scratch.findViewById(R.id.timeview).getVisibility());
    }
}
