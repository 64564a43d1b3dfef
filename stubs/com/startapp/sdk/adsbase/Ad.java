// Stand-in for the StartApp SDK's ad, which is not served: an ad carries nothing.
package com.startapp.sdk.adsbase;

public class Ad {
    public Ad() {
    }
}
