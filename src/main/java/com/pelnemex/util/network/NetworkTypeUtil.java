/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected and,
 * if it is, the connection's type name. Both methods share activeNetwork, which gives null when
 * the service or an active network is missing, and both treat that as not connected.
 */
package com.pelnemex.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class NetworkTypeUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "wifi", "mobile", another type name in lower case, "unknown" for a connection without a type
     * name, or "none".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting reports "none", the same as having no
        // network.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        String name = info.getTypeName();
        // Locale.ROOT keeps lower-casing independent of the device language, so "WIFI" becomes
        // "wifi" even under a Turkish locale.
        return name == null ? "unknown" : name.toLowerCase(Locale.ROOT);
    }
}
