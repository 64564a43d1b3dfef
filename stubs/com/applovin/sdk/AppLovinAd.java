// Stand-in for the AppLovin SDK's ad type, which is not served: an ad carries nothing.
package com.applovin.sdk;

public interface AppLovinAd {
}
