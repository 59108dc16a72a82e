/*
 * Checks the active network on each broadcast and passes connected or not to
 * Video_list_Activity.dialog3, but only while MainActivity.currscreen is "vidlist"; on any other
 * screen the broadcast is dropped.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Hands the connectivity result to the video list while that screen is current. */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MainActivity.currscreen.equals("vidlist")) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            // No active network counts as offline, so isConnected is never called on null.
            Video_list_Activity.dialog3(network != null && network.isConnected());
        }
    }
}
