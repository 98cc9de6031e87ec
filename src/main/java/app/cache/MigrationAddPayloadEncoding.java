/*
 * A migration that adds a nullable TEXT column payload_encoding to the events table, shared
 * through one stateless INSTANCE.
 */
package app.cache;

import android.database.sqlite.SQLiteDatabase;

import app.factory.Cache;

public final class MigrationAddPayloadEncoding implements Cache.Migration {
    public static final MigrationAddPayloadEncoding INSTANCE = new MigrationAddPayloadEncoding();

    @Override
    public final void upgrade(SQLiteDatabase sQLiteDatabase) {
        String name = Cache.NAME;
        // SQLite rejects adding a column that already exists, so this must run once per database.
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
