/*
 * Turns a count query's cursor into a TimeRange of that count and the value given at construction.
 */
package app.cache;

import android.database.Cursor;

import app.statistics.TimeRange;

import app.factory.EventStore2;

public final class CursorToRecordMapper implements EventStore2.Function {
    public final long defaultValue;

    public CursorToRecordMapper(long defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object apply(Object obj) {
        long value = this.defaultValue;
        Cursor result = (Cursor) obj;
        // The return of moveToNext is not checked, so the cursor must hold at least one row.
        result.moveToNext();
        long count = result.getLong(0);
        return new TimeRange(count, value);
    }
}
