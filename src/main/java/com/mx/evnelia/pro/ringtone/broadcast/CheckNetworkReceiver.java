/*
 * On each received broadcast, reads the Wi-Fi and mobile network states from ConnectivityManager
 * and folds them into one local result flag that decides how onReceive finishes.
 */
package com.mx.evnelia.pro.ringtone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean result = false;

        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi = null;
        if(connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!=null){
            wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        // A null Wi-Fi state, meaning no Wi-Fi info was returned, counts as connected at this
        // step; only the branch below for missing mobile info can clear it again.
        if (wifi == NetworkInfo.State.CONNECTED || wifi == null)
        {
            result = true;
        }
        NetworkInfo.State mobile = null;
        if(connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null){
            mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            // A connected mobile network sets the flag, while any other mobile state keeps the
            // Wi-Fi outcome, so Wi-Fi CONNECTED with mobile DISCONNECTED stays true.
            if (mobile == NetworkInfo.State.CONNECTED)
            {
                result = true;
            }
        }
        else
        {
            // without mobile network info only a connected wifi counts
            result = wifi == NetworkInfo.State.CONNECTED;
        }

        if (!result) {
            throw new NullPointerException();
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
