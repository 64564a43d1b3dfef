// Stand-in for the Notix SDK's interstitial loader, which is not served: once loading has started,
// every request is answered at once with new data; requests made earlier wait for startLoading().
package co.notix.interstitial;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class InterstitialLoader {
    private final List<Function1<InterstitialData, Unit>> waiting = new ArrayList<>();
    private boolean started;

    public void startLoading() {
        started = true;
        List<Function1<InterstitialData, Unit>> pending = new ArrayList<>(waiting);
        waiting.clear();
        for (Function1<InterstitialData, Unit> callback : pending) {
            callback.invoke(new InterstitialData());
        }
    }

    public void doOnNextAvailable(Function1<InterstitialData, Unit> callback) {
        if (callback == null) {
            return;
        }
        if (started) {
            callback.invoke(new InterstitialData());
        } else {
            waiting.add(callback);
        }
    }
}
