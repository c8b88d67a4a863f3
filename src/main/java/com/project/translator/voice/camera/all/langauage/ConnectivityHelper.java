package com.project.translator.voice.camera.all.langauage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check, and the send counters that decide when an interstitial is shown.
 */
public class ConnectivityHelper {

    /**
     * Static, so the counts carry across screens for the life of the process.
     */
    public static int adCounter;
    public static int translateCount;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
