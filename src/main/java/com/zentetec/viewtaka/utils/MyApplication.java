package com.zentetec.viewtaka.utils;

import android.app.Application;

import co.notix.interstitial.InterstitialLoader;
import co.notix.interstitial.NotixInterstitial;

public class MyApplication extends Application {
    /**
     * The Notix interstitials that the reward screens show; started once with the app.
     */
    public static InterstitialLoader interstitialLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in Application.onCreate, which runs before any activity, so no screen reads it as
        // null.
        interstitialLoader = NotixInterstitial.Companion.createLoader(0L);
        interstitialLoader.startLoading();
    }
}
