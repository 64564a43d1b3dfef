package com.zentetec.viewtaka.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck {
    /**
     * Checks two network types by fixed index and returns true if either is connected or
     * connecting. Every other state returns false. A network that is still connecting counts as
     * online before it can carry traffic.
     */
    public boolean isInternetOn(Context context) {
        // get Connectivity Manager object to check connection
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections; a device without one of the two types (a tablet with
        // only wifi) has no NetworkInfo for it
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
                mobile != null && mobile.getState() == NetworkInfo.State.CONNECTING ||
                wifi != null && wifi.getState() == NetworkInfo.State.CONNECTING ||
                wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED ) {

            //if connected with internet
            return true;

        } else if (
                mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED ||
                        wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED  ) {

            return false;

        }
        return false;
    }
}
