package com.norvivel.win.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.norvivel.win.home.retrofit.ApiClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

/**
 * The host's part in the tests and the launcher: the back end's stand-in on loopback, the main
 * looper run while the app waits, a finger on the screen, and the app-wide settings that one test
 * leaves behind for the next set back.
 */
final class Host {
    private Host() {
    }

    /** Starts the back end's stand-in on the port given (0: a free one) and points ApiClient at it. */
    static BackendServer startBackend(int port) throws Exception {
        return serve(BackendServer.DATA, port);
    }

    /** The same, serving only the one data file given, with the JSON given. */
    static BackendServer startBackend(String file, String json) throws Exception {
        Path data = Files.createTempDirectory("backend");
        Files.writeString(data.resolve(file), json);
        return serve(data, 0);
    }

    private static BackendServer serve(Path data, int port) throws Exception {
        BackendServer backend = BackendServer.start(port, data);
        ApiClient.BASE_URL = backend.url();
        return backend;
    }

    /** Points ApiClient at a loopback port where nothing listens. */
    static void backendDown() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiClient.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Connects the device to Wi-Fi, with the type name that a device gives and Robolectric leaves out. */
    static void online() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /** Runs the main looper until what is asked for is there (not null, not false), for 10 s at most. */
    static <T> T await(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Draws a finger across the whole view, row by row. */
    static void scratch(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= view.getHeight(); y += 8) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, (y / 8 % 2) * view.getWidth(), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, view.getHeight(), 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CustomadsColumname customAd(String url, String qureka) {
        CustomadsColumname ad = new CustomadsColumname();
        ad.url = url;
        ad.qureka = qureka;
        return ad;
    }

    /** Puts the device online and sets back the settings that the tests rely on. */
    static void resetSettings() {
        online();
        Appconfig.Customads_array = null;
        Appconfig.Interstitial_call = 2;
        Appconfig.Interstitial_zero = 0;
        Appconfig.coin_static = 0;
        Appconfig.impression_static = 0;
        Appconfig.card_value = 10;
        Appconfig.card_value_daily = 5;
        Appconfig.redeem_value = 100;
        Appconfig.ads_line = null;
        Appconfig.cash_1 = null;
        Ads_Interstitial.Unity_Load = false;
    }
}
