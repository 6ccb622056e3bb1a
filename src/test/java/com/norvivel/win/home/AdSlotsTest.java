/*
 * Robolectric checks of the ad fallback chains with no network ads. setUp sets back the shared
 * Appconfig values and points ApiClient at a port where nothing listens, so back-end calls fail.
 * Each test then sets Customads_array to a one-ad list, or to null or empty, before launching a
 * screen, and checks which slot views show.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    @Before
    public void setUp() throws Exception {
        // The settings are static, so values left by an earlier test would change which slot
        // shows.
        Host.resetSettings();
        Host.backendDown();
    }

    @Test
    public void theBannerShowsACustomAdWithoutNetworkAdsOrHides() {
        // A single ad whose qureka is "false", so a tap takes the plain VIEW intent path rather
        // than a custom tab.
        Appconfig.Customads_array = new ArrayList<>(List.of(Host.customAd("https://example.com/offer", "false")));
        PrivacyPolicy policy = Robolectric.setupActivity(PrivacyPolicy.class);
        ViewGroup custom = policy.findViewById(R.id.banner_custom);
        assertEquals(View.VISIBLE, policy.findViewById(R.id.banner_ads).getVisibility());
        // Both network views are hidden, which shows that Unity and AppLovin each failed before
        // the custom slot was filled.
        assertEquals(View.GONE, policy.findViewById(R.id.banner_unity).getVisibility());
        assertEquals(View.GONE, policy.findViewById(R.id.banner_applovin).getVisibility());
        assertEquals(View.VISIBLE, custom.getVisibility());
        assertTrue(custom.getChildAt(0) instanceof ImageView);
        custom.getChildAt(0).performClick();
        // The started activity carries the ad's URL as its data, showing that the tap built the
        // intent from the ad.
        assertEquals("https://example.com/offer", shadowOf(policy).getNextStartedActivity().getDataString());

        Appconfig.Customads_array = null;
        policy = Robolectric.setupActivity(PrivacyPolicy.class);
        // With no custom ads, the outer container hides as well.
        assertEquals(View.GONE, policy.findViewById(R.id.banner_ads).getVisibility());
    }

    @Test
    public void theWalletDialogsNativeCardShowsACustomAdOrHides() {
        Robolectric.setupActivity(MainActivity.class);
        Appconfig.card = 1;
        Appconfig.Customads_array = new ArrayList<>(List.of(Host.customAd("https://example.com/offer", "false")));
        ScratchActivity scratch = Robolectric.setupActivity(ScratchActivity.class);
        ViewGroup card = scratch.dialog_addwallet.findViewById(R.id.native_plain);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(card.getChildAt(0) instanceof ImageView);

        // An empty list takes the same no-ad path in showCustom as null.
        Appconfig.Customads_array = new ArrayList<>();
        scratch = Robolectric.setupActivity(ScratchActivity.class);
        assertEquals(View.GONE, scratch.dialog_addwallet.findViewById(R.id.native_plain).getVisibility());
    }
}
