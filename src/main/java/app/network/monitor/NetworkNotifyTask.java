/*
 * Runnable that first calls OooO0Oo on the monitor, then gives each listener in its OooO00o list
 * the value that POBNetworkMonitor.OooO0OO returns for the monitor's OooO0O0 field.
 */
package app.network.monitor;

import com.pubmatic.sdk.common.network.POBNetworkMonitor;

public final class NetworkNotifyTask implements Runnable {

    public final POBNetworkMonitor monitor;

    public NetworkNotifyTask(POBNetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        // This call runs before any listener is notified.
        monitor.OooO0Oo();
        // A null listener list means no one is notified.
        if (monitor.OooO00o != null) {
            for (int i = 0; i < monitor.OooO00o.size(); i++) {
                POBNetworkMonitor.OooO00o_2 listener = (POBNetworkMonitor.OooO00o_2) monitor.OooO00o.get(i);
                // The value is computed again for each listener inside the loop.
                listener.OooO00o(POBNetworkMonitor.OooO0OO(monitor.OooO0O0));
            }
        }
    }
}
