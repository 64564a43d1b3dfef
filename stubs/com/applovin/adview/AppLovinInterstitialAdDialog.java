// Stand-in for the AppLovin SDK's interstitial dialog, which is not served: showing an ad does nothing visible.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdLoadListener loadListener;

    public void showAndRender(AppLovinAd ad) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
            // Hidden at once here, not when the ad closes as in AppLovin.
            displayListener.adHidden(ad);
        }
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }
}
