/*
 * Plays the same role as DisplayInfoCallback but uses the older PhoneStateListener API. On a
 * display-info change it writes the resolved network type into the monitor.
 */
package com.pubmatic.sdk.common.network;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

public final class DisplayInfoListener extends PhoneStateListener {

  public final POBNetworkMonitor monitor;
  public final TelephonyManager telephonyManager;

  public DisplayInfoListener(POBNetworkMonitor monitor, TelephonyManager telephonyManager) {
    this.monitor = monitor;
    this.telephonyManager = telephonyManager;
  }

  @Override
  public final void onDisplayInfoChanged(@NonNull TelephonyDisplayInfo telephonyDisplayInfo) {
    super.onDisplayInfoChanged(telephonyDisplayInfo);
    monitor.networkType = POBNetworkMonitor.resolveNetworkType(monitor, telephonyDisplayInfo);
    // Re-listening with LISTEN_NONE detaches this listener after the first event, making it
    // one-shot.
    telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
  }
}
