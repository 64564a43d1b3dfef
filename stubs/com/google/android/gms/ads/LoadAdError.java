// Stand-in for the Google Mobile Ads SDK's load error, which is not served: loads never fail, so it is never made by the stand-ins.
package com.google.android.gms.ads;

public class LoadAdError {
    @Override
    public String toString() {
        // Fixed text here; the real error describes its code and message.
        return "LoadAdError";
    }
}
