/*
 * Deletes events older than a cutoff after passing the per-transport count of those rows to a
 * CallbackAdapter bound to the store.
 */
package app.cache;

import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

import app.factory.EventStore2;

public final class EventPurger implements EventStore2.Function {
    public final EventStore2 eventStore;
    public final long cutoffMs;

    public EventPurger(EventStore2 eventStore, long cutoffMs) {
        this.eventStore = eventStore;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore2 store = eventStore;
        long cutoff = cutoffMs;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        Objects.requireNonNull(store);
        // The same args bind both statements, so count and delete cover the same rows; with cutoff
        // 1000, a row at 999 goes and one at 1000 stays.
        String[] args = {String.valueOf(cutoff)};
        // Counting must come before the delete, or it would find no rows.
        EventStore2.withCursor(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new CallbackAdapter(store, 0));
        // Returns the deleted row count.
        return db.delete("events", "timestamp_ms < ?", args);
    }
}
