// Stand-in for the StartApp SDK's ad, which is not served: loading does nothing, showing does nothing visible
// and reports displayed then hidden at once.
package com.startapp.sdk.adsbase;

import android.content.Context;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
    // The last listener and ad passed through showAd(listener), kept so a test can report a user's click
    // itself with StartAppAd.shownListener.adClicked(StartAppAd.shownAd); nothing here ever clicks.
    public static AdDisplayListener shownListener;
    public static Ad shownAd;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public static void showAd(Context context) {
    }

    public boolean showAd(AdDisplayListener listener) {
        Ad ad = new Ad();
        shownListener = listener;
        shownAd = ad;
        if (listener != null) {
            listener.adDisplayed(ad);
            listener.adHidden(ad);
        }
        // True even if nothing was loaded, unlike StartApp.
        return true;
    }
}
