/*
 * Declares store upkeep, access to a LogBatch via getClock, and recording of dropped events with
 * their reason.
 */
package app.factory;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import app.statistics.LogBatch;

public interface EventDropper {
    void runMaintenance();

    LogBatch getClock();

    void recordDropped(
            long timeMs, LogEventDropped.Reason reason, String secondsStr);
}
