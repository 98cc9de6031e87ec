/*
 * Acts as a one-shot TelephonyCallback listener. On the first display-info change it stores the
 * resolved network type in the monitor, then unregisters the callback held by the monitor so that
 * later changes are no longer delivered.
 */
package com.pubmatic.sdk.common.network;

import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/**
 * Listens for telephony display info changes and updates the network type accordingly.
 */
public final class DisplayInfoCallback implements POBNetworkMonitor.DisplayInfoTelephonyCallback.DisplayInfoChangeListener {

    public final POBNetworkMonitor monitor;
    public final TelephonyManager telephonyManager;

    public DisplayInfoCallback(POBNetworkMonitor monitor, TelephonyManager telephonyManager) {
        this.monitor = monitor;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        monitor.networkType = POBNetworkMonitor.resolveNetworkType(this.monitor, telephonyDisplayInfo);

        // The object unregistered is the monitor's telephonyCallback field, not this listener. If
        // that field is null, nothing is unregistered and further updates keep arriving.
        POBNetworkMonitor.DisplayInfoTelephonyCallback telephonyCallback = monitor.telephonyCallback;
        if (telephonyCallback != null) {
            telephonyManager.unregisterTelephonyCallback(telephonyCallback);
        }
    }
}
