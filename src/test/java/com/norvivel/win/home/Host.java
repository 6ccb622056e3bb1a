package com.norvivel.win.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.norvivel.win.home.retrofit.ApiClient;

import java.util.function.Supplier;

/**
 * The host's part in the tests and the launcher: the back end's stand-in on loopback, and the main
 * looper run while the app waits for it.
 */
final class Host {
    private Host() {
    }

    /** Starts the back end's stand-in on the port given (0: a free one) and points ApiClient at it. */
    static BackendServer startBackend(int port) throws Exception {
        BackendServer backend = BackendServer.start(port, BackendServer.DATA);
        ApiClient.BASE_URL = backend.url();
        return backend;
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
}
