/*
 * Creates and migrates the statistics SQLite database at schema version 4. The SQL it runs comes
 * from StatSchema and the string table. onCreate runs the first statement inside its own
 * transaction. onUpgrade runs each migration block whose version threshold the old database is
 * below, and falls back to rebuilding the tables if any step throws.
 */
package com.mx.evnelia.pro.statistics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.StatSchema;

import app.strings2.StringTable;

public class StatDatabaseHelper extends SQLiteOpenHelper {
    public StatDatabaseHelper(Context context) {
        // The database name comes from the string table and no cursor factory is given. Raising
        // the final argument above 4 makes the framework call onUpgrade with the stored version as
        // oldVersion.
        super(context, StringTable.lookup(-16681518250878L), null, 4);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // An exception here rolls the transaction back and reaches the opener, so the database is
        // not stamped at this version without its table.
        database.beginTransaction();
        try {
            database.execSQL(StatSchema.firstWrapped);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            database.endTransaction();
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            // The blocks are cumulative rather than exclusive. For example, oldVersion 2 runs both
            // this block and the next, while oldVersion 3 runs only the version-4 block.
            if (oldVersion < 3) {
                database.execSQL(StatSchema.secondWrapped);
                database.execSQL(StringTable.lookup(-16724467923838L));
                StatSchema.createTables(database);
                database.execSQL(StringTable.lookup(-17342943214462L));
            }

            if (oldVersion < 4) {
                database.execSQL(StatSchema.secondWrapped);
                database.execSQL(StringTable.lookup(-17570576481150L));
                StatSchema.createTables(database);
                database.execSQL(StringTable.lookup(-18240591379326L));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatSchema.createTables(database);
            database.execSQL(StatSchema.firstWrapped);
        }
    }

    static {
        StringTable.lookup(-18468224646014L);
    }
}
