/*
 * Opens PrivacyPolicy and checks three things: the URL its WebView loads, that the progress view
 * hides only when its WebChromeClient reports 100, and that the back button finishes the screen.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Test
    public void loadsThePageHidesTheProgressWhenLoadedAndGoesBack() {
        Host.resetSettings();
        PrivacyPolicy policy = Robolectric.setupActivity(PrivacyPolicy.class);
        WebView page = policy.findViewById(R.id.webview_privacypolicy);
        assertEquals("https://privacy-policy.example/home", shadowOf(page).getLastLoadedUrl());
        View progress = policy.findViewById(R.id.progress_policy);
        WebChromeClient client = shadowOf(page).getWebChromeClient();
        // 99 leaves the progress view visible, and only a value of 100 hides it.
        client.onProgressChanged(page, 99);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());
        policy.findViewById(R.id.btn_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
