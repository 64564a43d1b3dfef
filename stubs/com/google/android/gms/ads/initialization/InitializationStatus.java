// Stand-in for the Google Mobile Ads SDK's initialization status, which is not served: it holds nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
