// Stand-in for the Google Mobile Ads SDK's interstitial ad, which is not served: loads succeed at once; showing does nothing visible.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        if (callback != null) {
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    public void show(Activity activity) {
    }
}
