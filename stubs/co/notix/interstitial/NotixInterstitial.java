// Stand-in for the Notix SDK's interstitial entry point, which is not served: showing does nothing visible.
package co.notix.interstitial;

public class NotixInterstitial {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public InterstitialLoader createLoader(long zoneId) {
            return new InterstitialLoader();
        }

        public void show(InterstitialData data) {
        }
    }
}
