// Stand-in for the Google Mobile Ads SDK's reward item, which is not served: it holds nothing.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
