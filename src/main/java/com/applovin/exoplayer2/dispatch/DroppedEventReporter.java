/*
 * Pairs a store with a second object for two callbacks: execute records dropped-event counts from
 * a map, while invoke forwards the pair as a b.a_2 and an Exception.
 */
package com.applovin.exoplayer2.dispatch;

import app.provider.EventStore;
import app.runnables.WorkerExecutor;
import com.applovin.exoplayer2.l.p;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DroppedEventReporter implements p.a_2, WorkerExecutor.Task2 {

    public final Object store;
    public final Object metadata;

    public DroppedEventReporter(Object obj, Object obj2) {
        this.store = obj;
        this.metadata = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        a_2.OooOOoo((b.a_2) this.store, (Exception) this.metadata, (b) obj);
    }

    @Override // app.runnables.WorkerExecutor.Task2
    public final Object execute() {
        EventStore eventStore = (EventStore) this.store;
        Map map = (Map) this.metadata;
        // Throws NullPointerException on a null store even when the map is empty and the loop
        // would never use it.
        Objects.requireNonNull(eventStore);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Each entry's Integer value is the count and its String key the last argument, and
            // every entry is filed under INVALID_PAYLOD; for example, a key "x" with value 3
            // records 3 drops for "x".
            eventStore.dropCounter.recordDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }
}
