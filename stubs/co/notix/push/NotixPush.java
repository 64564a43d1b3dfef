// Stand-in for the Notix SDK's push entry point, which is not served: init does nothing.
package co.notix.push;

import android.content.Context;

public class NotixPush {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public void init(Context context, String appId, String token) {
        }
    }
}
