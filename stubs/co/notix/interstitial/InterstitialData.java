// Stand-in for the Notix SDK's interstitial data, which is not served: it holds nothing.
package co.notix.interstitial;

public class InterstitialData {
}
