/*
 * Holds two untyped objects for either of two callbacks: invoke reads them as a b.a_2 and a
 * String, while execute reads them as an EventStore and an Iterable of ids to delete.
 */
package com.applovin.exoplayer2.dispatch;

import app.provider.EventStore;
import app.runnables.WorkerExecutor;
import com.applovin.exoplayer2.l.p;

public final class ConfigFetcher implements p.a_2, WorkerExecutor.Task2 {

    public final Object eventStore;
    public final Object ids;

    public ConfigFetcher(Object obj, Object obj2) {
        this.eventStore = obj;
        this.ids = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        a_2.OooOoO((b.a_2) this.eventStore, (String) this.ids, (b) obj);
    }

    @Override // app.runnables.WorkerExecutor.Task2
    public final Object execute() {
        EventStore store = (EventStore) this.eventStore;
        Iterable ids = (Iterable) this.ids;
        store.deleter.deleteIds(ids);
        return null;
    }
}
