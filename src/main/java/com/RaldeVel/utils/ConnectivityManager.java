/*
 * Reports whether Wi-Fi or mobile data is available and connected or connecting, by asking the
 * platform connectivity service.
 */
package com.RaldeVel.utils;

import android.content.Context;
import android.net.NetworkInfo;

public class ConnectivityManager {

    public static boolean isConnected(Context context) {

        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI);
        NetworkInfo mNetwork = cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE);

        // Either network type may be absent on the device
        boolean isConnected = ((activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnectedOrConnecting())
                || (mNetwork != null && mNetwork.isAvailable() && mNetwork.isConnectedOrConnecting()));
        // Connecting counts as connected, so true can come back before a link is usable.
        return isConnected;
    }

}
