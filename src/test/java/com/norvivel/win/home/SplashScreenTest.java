/*
 * Checks the splash screen. It copies ad ids and the custom ad list from the back end into
 * Appconfig, then opens MainActivity. It still opens home, keeping earlier values, when the server
 * cannot be reached or its answer has no body.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.norvivel.win.home.retrofit.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Before
    public void setUp() {
        Host.resetSettings();
    }

    /**
     * Waits for the splash's next launch, then checks that it targets MainActivity, that the
     * splash is finishing and that its progress bar is hidden.
     */
    private static SplashScreen launchAndAwaitHome() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        Intent next = Host.await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.bottom_progressbar).getVisibility());
        return splash;
    }

    @Test
    public void copiesTheAdIdsThenOpensHome() throws Exception {
        BackendServer backend = Host.startBackend(0);
        try {
            launchAndAwaitHome();
            // Each value here arrives from the back end, including the second entry in the custom
            // ad list.
            assertEquals("Interstitial_Android", Appconfig.Unity_Interstitial_Id);
            assertEquals("banner-zone", Appconfig.Applovin_banner_zoneid);
            assertEquals(2, Appconfig.Interstitial_call);
            assertEquals("https://example.com/quiz", Appconfig.Customads_array.get(1).getUrl());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void opensHomeWithoutAnswerOrBody() throws Exception {
        // A value set before launch shows whether a failed load overwrites it.
        Appconfig.Unity_Interstitial_Id = "kept";
        Host.backendDown();
        launchAndAwaitHome();
        BackendServer backend = Host.startBackend(0);
        try {
            // Every path below this one is missing: the answer has no body.
            ApiClient.BASE_URL = backend.url() + "missing/";
            launchAndAwaitHome();
        } finally {
            backend.stop();
        }
        // After both failed loads the preset id is still in place.
        assertEquals("kept", Appconfig.Unity_Interstitial_Id);
    }
}
