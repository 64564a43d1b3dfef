/*
 * Tests the two alarm receivers, the progress-dialog helper and InternetCheck. Each receiver test
 * goes through broadcastTo, which checks the channel and small icon the two notifications share.
 * The test itself then checks the receiver's own title and toast.
 */
package com.zentetec.viewtaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.zentetec.viewtaka.utils.AlarmReceiver1;
import com.zentetec.viewtaka.utils.AlarmReceiver2;
import com.zentetec.viewtaka.utils.CircularProgressBar;
import com.zentetec.viewtaka.utils.InternetCheck;
import com.zentetec.viewtaka.views.Withdraw;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ReceiversAndHelpersTest extends AppTestBase {

    /**
     * Sends the broadcast straight to the receiver class and runs the looper with idle so the
     * receiver has finished. It then returns the first posted notification after checking its
     * channel id and small icon.
     */
    private Notification broadcastTo(Class<?> receiver) {
        app.sendBroadcast(new Intent(app, receiver));
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("my_channel_id_01", notification.getChannelId());
        assertEquals(R.drawable.notification_logo, notification.getSmallIcon().getResId());
        return notification;
    }

    @Test
    public void theFirstAlarmSaysTheMoneyWasAdded() {
        Notification notification = broadcastTo(AlarmReceiver1.class);
        // The notification title and the start of the toast are the same text. In this toast a
        // space and a comma follow it, and the rest of the toast is not checked.
        assertEquals("আপনার একাউন্টে টাকা যোগ করা হয়েছে !!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("আপনার একাউন্টে টাকা যোগ করা হয়েছে !! ,"));
    }

    @Test
    public void theSecondAlarmSaysTheWorkIsDone() {
        Notification notification = broadcastTo(AlarmReceiver2.class);
        assertEquals("আপনার কাজ শেষ !!", notification.extras.getString(Notification.EXTRA_TITLE));
        // Here the comma follows the title with no space before it, unlike the first receiver's
        // toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("আপনার কাজ শেষ !!,"));
    }

    @Test
    public void theCircularProgressBarShowsADialogThatCannotBeCancelled() {
        // A Withdraw activity supplies the context. The returned dialog must already be showing
        // and must not be cancellable.
        AlertDialog dialog = new CircularProgressBar(start(Withdraw.class)).setCircularProgressBar();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theInternetCheckCountsConnectedAndConnectingNetworks() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The three arrays line up by index. Mobile CONNECTED and CONNECTING count as online and
        // DISCONNECTED does not, while wifi stays disconnected in each round so only the mobile
        // state decides.
        NetworkInfo.DetailedState[] details = {NetworkInfo.DetailedState.CONNECTED, NetworkInfo.DetailedState.CONNECTING, NetworkInfo.DetailedState.DISCONNECTED};
        NetworkInfo.State[] states = {NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTING, NetworkInfo.State.DISCONNECTED};
        boolean[] online = {true, true, false};
        for (int i = 0; i < states.length; i++) {
            shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(details[i], ConnectivityManager.TYPE_MOBILE, 0, true, states[i]));
            shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            // The state name serves as the failure message, so a failing round shows which state
            // it was.
            assertEquals(states[i].toString(), online[i], new InternetCheck().isInternetOn(app));
        }
        // A tablet with wifi only has no mobile network at all.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With no mobile network info at all and wifi connected, isInternetOn must still answer
        // true.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(new InternetCheck().isInternetOn(app));
    }
}
