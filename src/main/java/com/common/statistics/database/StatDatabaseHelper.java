/*
 * Creates and migrates a statistics SQLite database through Android's SQLiteOpenHelper, which
 * calls onCreate on first open and onUpgrade when the stored version is below DATABASE_VERSION.
 * Creation runs the StatSqlScripts table script in a transaction, and upgrades apply version-gated
 * steps in order.
 */
package com.common.statistics.database;

import statsql.StatSqlScripts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import strings.StringDecryptor;

public class StatDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes the helper call onUpgrade with the stored version as oldversion.
     */
    private static final int DATABASE_VERSION = 4;

    static {
        // Decoded once when the class loads; the result is not used.
        StringDecryptor.decrypt(-16869634353165L);
    }

    public StatDatabaseHelper(Context context) {
        super(context, StringDecryptor.decrypt(-15082927958029L), null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL(StatSqlScripts.CREATE_TABLE);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so opening fails; endTransaction then rolls back because
            // setTransactionSuccessful was never reached.
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
        try {
            // Steps stack: version 2 runs both blocks, version 3 only the second.
            if (oldversion < 3) {
                db.execSQL(StatSqlScripts.DROP_TABLE);
                db.execSQL(StringDecryptor.decrypt(-15125877630989L));
                StatSqlScripts.dropTable(db);
                db.execSQL(StringDecryptor.decrypt(-15744352921613L));
            }
            if (oldversion < 4) {
                db.execSQL(StatSqlScripts.DROP_TABLE);
                db.execSQL(StringDecryptor.decrypt(-15971986188301L));
                StatSqlScripts.dropTable(db);
                db.execSQL(StringDecryptor.decrypt( -16642001086477L));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failed step the table is dropped and recreated empty.
            StatSqlScripts.dropTable(db);
            db.execSQL(StatSqlScripts.CREATE_TABLE);
        }
    }
}
