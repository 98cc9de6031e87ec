/*
 * Runs a pausable, one-shot refresh timer for a banner callback. scheduleRefresh queues a delayed
 * task on a shared single-thread executor, and that task hops to the main thread before touching
 * the banner. pauseRefresh cancels the pending task and saves the time left on it. resumeRefresh
 * schedules again with that saved delay, but only when looped and connected are set and
 * forcePaused is not. Once registered, a network listener keeps connected current and calls pause
 * or resume as connectivity changes.
 */
package app.util5;

import android.support.v4.media.OooO0OO_2;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.network.POBNetworkMonitor;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MainThread
public final class RefreshLooper {

    /**
     * Static, so all RefreshLooper instances queue their delays on the same single worker thread.
     */
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    @MainThread
    public interface RefreshCallback {
    }

    public boolean looped;
    /**
     * Milliseconds left on the task cancelled by the last pause. Resume reuses it, and it starts
     * at 0.
     */
    public long remainingDelay;
    /**
     * Set only while a refresh is pending. scheduleRefresh ignores calls while it is non-null, so
     * each instance has at most one outstanding task.
     */
    @Nullable public ScheduledFuture<?> refreshTask = null;
    @Nullable public RefreshCallback refreshTarget;
    @Nullable public POBNetworkMonitor.OooO00o_2 connectivityListener;
    @Nullable public POBNetworkMonitor networkMonitor;
    public boolean connected;
    /**
     * When true, resumeRefresh returns at once, whatever looped and connected hold.
     */
    public boolean forcePaused;

    public final void registerNetworkListener() {
        // Does nothing if a listener already exists or there is no monitor, so repeated calls
        // never add duplicate listeners.
        if (connectivityListener == null && networkMonitor != null) {
            connectivityListener = new POBNetworkMonitor.OooO00o_2() {
                @Override
                public final void OooO00o(boolean available) {
                    connected = available;
                    POBLog.debug("POBLooper",
                            OooO0OO_2.OooO00o("Network connectivity = ").append(connected).toString());
                    // Regaining network resumes from the saved delay. Losing it pauses and stores
                    // the time left.
                    if (connected) {
                        resumeRefresh();
                    } else {
                        pauseRefresh();
                    }
                }
            };
            // Seeds connected from the monitor's current state, so a resume can act before the
            // first connectivity callback arrives.
            connected = POBNetworkMonitor.OooO0OO(networkMonitor.OooO0O0);
            // Add the listener to the monitor's listener list, creating it on first use
            if (networkMonitor.OooO00o == null) {
                networkMonitor.OooO00o = new ArrayList<>(1);
            }
            networkMonitor.OooO00o.add(connectivityListener);
        }
    }

    public final void unregisterNetworkListener() {
        if (connectivityListener != null && networkMonitor != null) {
            ArrayList<?> listeners = networkMonitor.OooO00o;
            if (listeners != null && listeners.contains(connectivityListener)) {
                networkMonitor.OooO00o.remove(connectivityListener);
                // Drop the list once the last listener is gone
                if (networkMonitor.OooO00o.size() == 0) {
                    networkMonitor.OooO00o = null;
                }
            }
            // Cleared even if the monitor's list no longer held the listener, so a later
            // registerNetworkListener builds a fresh one.
            connectivityListener = null;
        }
    }

    public final String formatSeconds(double milliseconds) {
        // Example: 1500 ms gives 1500 / 1000 = 1.5, printed as "1.50" with the default locale's
        // decimal separator.
        double seconds = milliseconds / 1000;
        return String.format(Locale.getDefault(), "%.2f", seconds);
    }

    @MainThread
    public final synchronized void scheduleRefresh(long delayInMillis) {
        if (refreshTask == null) {
            refreshTask = executor.schedule(new Runnable() {
                @Override
                public final void run() {
                    // The delay elapses on the executor thread, and the body is then posted to the
                    // main thread.
                    Utils.runOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Cleared first so that a refresh scheduled from inside this callback
                            // is not skipped because of the spent future.
                            refreshTask = null;
                            POBBannerView.OooOO0_2 bannerCallback;
                            if (refreshTarget != null) {
                                // With looped false, a pause arriving before looped is set again
                                // only logs a deferral.
                                looped = false;
                                POBLog.verbose("POBLooper", "Invoking scheduled method");
                                bannerCallback = (POBBannerView.OooOO0_2) refreshTarget;
                                // If both static checks on the banner hold, it logs and calls
                                // POBBannerView.a with the banner and POBBannerView.o of it.
                                // Otherwise a new OooO00o_2 built from the callback is posted to
                                // the main thread.
                                if (POBBannerView.w(bannerCallback.this$0) && !POBBannerView.l(bannerCallback.this$0)) {
                                    POBLog.debug("POBBannerView", "Banner is not visibile.");
                                    POBBannerView view = bannerCallback.this$0;
                                    POBBannerView.a(view, POBBannerView.o(view));
                                } else {
                                    Utils.runOnMainThread(new com.pubmatic.sdk.openwrap.banner.OooO00o_2(bannerCallback));
                                }
                            }
                        }
                    });
                }
            }, delayInMillis, TimeUnit.MILLISECONDS);
        }
    }

    public final synchronized void resumeRefresh() {
        if (forcePaused) {
            POBLog.verbose("POBLooper", "Skipping resume as in force-paused state.");
            return;
        }

        if (looped && connected) {
            POBLog.verbose("POBLooper", "Resuming refresh from %s seconds", formatSeconds(remainingDelay));
            scheduleRefresh(remainingDelay);
        }
    }

    public final synchronized void pauseRefresh() {
        if (looped) {
            if (refreshTask != null) {
                // The delay is read before cancelling so that it survives. For example, a 30000 ms
                // task paused after 12000 ms stores about 18000 ms.
                remainingDelay = refreshTask.getDelay(TimeUnit.MILLISECONDS);
                refreshTask.cancel(true);
                // Nulled so that the next scheduleRefresh, including the one from resume, can
                // schedule again.
                refreshTask = null;
                POBLog.verbose("POBLooper", "Pausing refresh at %s seconds", formatSeconds(remainingDelay));
            }
        } else {
            POBLog.verbose("POBLooper", "Deferring pausing as not yet looped.");
        }
    }

}
