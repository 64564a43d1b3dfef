package com.zentetec.viewtaka.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The server's address. By default the backend replacement on this machine; the start and
     * the tests set the port they started it on.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/api/";

    private static Retrofit retrofit;
    private static String retrofitUrl;

    /**
     * Callbacks are posted to the main looper, as Retrofit does on a device, so they may touch
     * the views.
     */
    public static Retrofit getRetrofitInstance() {
        // The instance is rebuilt whenever BASE_URL has changed since the last build, so a port
        // set after the first call still takes effect.
        if (retrofit == null || !BASE_URL.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = BASE_URL;
        }
        return retrofit;
    }
}
