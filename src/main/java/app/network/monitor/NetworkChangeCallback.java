/*
 * Receives connectivity callbacks and, both when a network becomes available and when one is lost,
 * posts a NetworkNotifyTask for the same monitor through Utils.runOnMainThread.
 */
package app.network.monitor;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.network.POBNetworkMonitor;

import app.util5.Utils;

/**
 * Callback listener for changes in network connectivity
 *
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final POBNetworkMonitor monitor;

    public NetworkChangeCallback(POBNetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        Utils.runOnMainThread(new NetworkNotifyTask(monitor));
    }

    @Override
    public void onLost(@NonNull Network network) {
        // A lost network runs the same task as a new one, and the Network argument is not passed
        // on, so listeners get no detail about which network changed.
        Utils.runOnMainThread(new NetworkNotifyTask(monitor));
    }
}
