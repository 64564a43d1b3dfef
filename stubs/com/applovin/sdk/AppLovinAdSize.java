// Stand-in for the AppLovin SDK's ad size, which is not served: only the interstitial size exists.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
