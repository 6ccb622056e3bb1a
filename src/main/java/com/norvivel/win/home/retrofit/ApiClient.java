package com.norvivel.win.home.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's back end. BASE_URL is its address: the system property backend.url, else
 * the back end's stand-in on this machine's loopback. Answers come on the main thread, as the
 * screens' callbacks expect.
 */
public class ApiClient {
    public static String BASE_URL = System.getProperty("backend.url", "http://127.0.0.1:8089/");
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
