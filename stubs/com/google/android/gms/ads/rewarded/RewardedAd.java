// Stand-in for the Google Mobile Ads SDK's rewarded ad, which is not served: loads succeed at once; showing does nothing visible.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        if (callback != null) {
            callback.onAdLoaded(new RewardedAd());
        }
    }

    /**
     * The reward listener is never called here.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
