// Stand-in for the AppLovin SDK's interstitial factory, which is not served.
package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
