// Stand-in for the AppLovin SDK's ad service, which is not served: loads succeed at once and hand over an ad.
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        if (listener != null) {
            listener.adReceived(new AppLovinAd() { });
        }
    }
}
