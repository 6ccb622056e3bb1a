/*
 * Drives the home screen's three buttons and checks the gate that decides whether an ad runs
 * before the chosen screen opens. The counter in Appconfig.Interstitial_zero, the
 * Appconfig.Customads_array list and the Ads_Interstitial.Unity_Load flag are static and are
 * shared with the activity. Each test sets them before tapping a button. It then reads what the
 * activity started through Robolectric's shadow, either the next screen or an ad launched for a
 * result.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {
    /**
     * A fresh home activity for each test, built after the settings reset so its startup sees that
     * state.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Both Host calls run before the activity is built, because its creation reads the
        // settings and tries the back end.
        Host.resetSettings();
        Host.backendDown();
        home = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Takes the next plain launch off the shadow's queue, so calling it twice moves past the first
     * screen. It throws if nothing was started.
     */
    private String nextScreen() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tapsUpToTheCountGoStraightOnThenACustomAdComesFirst() {
        // One custom ad whose second field is "false". In the next test the same field is "true"
        // and the ad opens in a Chrome tab instead.
        Appconfig.Customads_array = new ArrayList<>(List.of(Host.customAd("https://example.com/offer", "false")));
        // The first two taps pass the gate and open their screens directly, with no ad in between.
        home.findViewById(R.id.diamondscratch_click).performClick();
        assertEquals(ScratchActivity.class.getName(), nextScreen());
        home.findViewById(R.id.dailyscratch_click).performClick();
        assertEquals(ScratchActivity_Daily.class.getName(), nextScreen());

        // On the third tap the counter reads 0 and the custom ad starts instead of the screen, so
        // the screen waits for the ad's result.
        home.findViewById(R.id.redeem_click).performClick();
        assertEquals(0, Appconfig.Interstitial_zero);
        ShadowActivity.IntentForResult ad = shadowOf(home).getNextStartedActivityForResult();
        // 57616 is the request code the activity gives every ad launch. Both custom-ad tests check
        // it.
        assertEquals(57616, ad.requestCode);
        assertEquals(Intent.ACTION_VIEW, ad.intent.getAction());
        assertEquals("https://example.com/offer", ad.intent.getDataString());
        // Whatever the ad returns, the chosen screen opens.
        shadowOf(home).receiveResult(ad.intent, Activity.RESULT_CANCELED, null);
        assertEquals(RedeemActivity.class.getName(), nextScreen());
    }

    @Test
    public void aQurekaAdOpensOnceInAChromeCustomTab() {
        // Chrome is installed on the shadow package manager so the tab launch can name its
        // package.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(home.getPackageManager()).installPackage(chrome);
        Appconfig.Customads_array = new ArrayList<>(List.of(Host.customAd("https://example.com/quiz", "true")));
        int[] buttons = {R.id.diamondscratch_click, R.id.dailyscratch_click, R.id.redeem_click};
        Class<?>[] screens = {ScratchActivity.class, ScratchActivity_Daily.class, RedeemActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Setting the counter to 2 before each tap makes all three buttons go through the ad
            // path, not only the third.
            Appconfig.Interstitial_zero = 2;
            home.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult ad = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(57616, ad.requestCode);
            assertEquals("com.android.chrome", ad.intent.getPackage());
            assertEquals("https://example.com/quiz", ad.intent.getDataString());
            // The page opens once: the started list holds that one launch alone.
            assertTrue(ad.intent.filterEquals(shadowOf(home).getNextStartedActivity()));
            assertNull(shadowOf(home).getNextStartedActivity());
            shadowOf(home).receiveResult(ad.intent, Activity.RESULT_OK, null);
            assertEquals(screens[i].getName(), nextScreen());
        }
    }

    @Test
    public void aNetworkAdCountsAnImpressionThenOpensTheScreen() {
        // With Unity_Load true and the counter at 2, the network ad path is taken instead of a
        // custom one.
        Ads_Interstitial.Unity_Load = true;
        Appconfig.Interstitial_zero = 2;
        home.findViewById(R.id.diamondscratch_click).performClick();
        // One impression is recorded in two places, the static counter and the guest row in DB.
        // The flag then drops to false.
        assertEquals(1, Appconfig.impression_static);
        assertEquals(1, new DB(home).get_scratch().get(0).getImpression());
        assertFalse(Ads_Interstitial.Unity_Load);
        assertEquals(ScratchActivity.class.getName(), nextScreen());
    }

    @Test
    public void aNullCustomListGoesStraightOnAndAnEmptyOneStops() {
        // No custom list is set here, so the counter at 2 still lets the screen open straight
        // away.
        Appconfig.Interstitial_zero = 2;
        home.findViewById(R.id.diamondscratch_click).performClick();
        assertEquals(ScratchActivity.class.getName(), nextScreen());

        // An empty list resets the counter to 0 but starts nothing, neither an ad nor a screen.
        Appconfig.Customads_array = new ArrayList<>();
        Appconfig.Interstitial_zero = 2;
        home.findViewById(R.id.diamondscratch_click).performClick();
        assertEquals(0, Appconfig.Interstitial_zero);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
