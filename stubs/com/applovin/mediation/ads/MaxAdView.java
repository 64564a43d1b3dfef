// Stand-in for the AppLovin MAX SDK's MaxAdView, which is not served: used only as a field type.
package com.applovin.mediation.ads;

public class MaxAdView {
}
