package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.SearchRingCenter;
import app.db.greendao.DaoSession;

import o0OOo00.o00Ooo_2;
import o0OOo00.o0OOO0o_2;

import o0OOo00O.o00oO0o_2;
import o0OOo00O.o0ooOOo_2;

import o0OOo0O0.oO00o00;

/**
 * DAO for table "SEARCH_RING_CENTER".
*/
public final class SearchRingCenterDao extends o00Ooo_2 {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_RING_CENTER";

    /**
     * Properties of entity SearchRingCenter.
     */
    public static class Properties {
        public final static o0OOO0o_2 Id = new o0OOO0o_2(0, Long.class, "id", true, "_id");
        /**
         * RING_ID is a plain nullable INTEGER. The schema ties it to no other table, so a stored
         * value need not match any row.
         */
        public final static o0OOO0o_2 RingId = new o0OOO0o_2(1, Long.class, "ringId", false, "RING_ID");
        public final static o0OOO0o_2 SearchValue = new o0OOO0o_2(2, String.class, "searchValue", false, "SEARCH_VALUE");
        public final static o0OOO0o_2 KeyValue = new o0OOO0o_2(3, String.class, "keyValue", false, "KEY_VALUE");
    }


    public SearchRingCenterDao(oO00o00 config, DaoSession daoSession) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(o00oO0o_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match ordinals 0 to 3 and the cursor indexes read below. Every column
        // except _id accepts NULL.
        db.OooO0OO("CREATE TABLE " + constraint + "\"SEARCH_RING_CENTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RING_ID\" INTEGER," + // 1: ringId
                "\"SEARCH_VALUE\" TEXT," + // 2: searchValue
                "\"KEY_VALUE\" TEXT);"); // 3: keyValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(o00oO0o_2 db) {
        String sql = "DROP TABLE " + "IF EXISTS " + "\"SEARCH_RING_CENTER\"";
        db.OooO0OO(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void OooO0OO(o0ooOOo_2 stmt, Object o) {
        SearchRingCenter entity = (SearchRingCenter) o;
        stmt.OooO0OO();
 
        // Fields are read directly, not through getters. A null id leaves slot 1 unbound, so
        // AUTOINCREMENT assigns the key.
        Long id = entity.id;
        if (id != null) {
            stmt.OooO00o(1, id);
        }
 
        // Each nullable field is skipped when null, so its column is stored as NULL.
        Long ringId = entity.ringId;
        if (ringId != null) {
            stmt.OooO00o(2, ringId);
        }
 
        String searchValue = entity.searchValue;
        if (searchValue != null) {
            stmt.OooO0O0(3, searchValue);
        }
 
        String keyValue = entity.keyValue;
        if (keyValue != null) {
            stmt.OooO0O0(4, keyValue);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void OooO0O0(SQLiteStatement stmt, Object o) {
        SearchRingCenter entity = (SearchRingCenter) o;
        // Clearing first makes every skipped slot NULL, rather than a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ringId = entity.ringId;
        if (ringId != null) {
            stmt.bindLong(2, ringId);
        }
 
        String searchValue = entity.searchValue;
        if (searchValue != null) {
            stmt.bindString(3, searchValue);
        }
 
        String keyValue = entity.keyValue;
        if (keyValue != null) {
            stmt.bindString(4, keyValue);
        }
    }

    @Override
    public final void OooOO0O() {
    }

    /** Reads the key from the cursor's first column. */
    @Override
    public final Object OooOOOo(Cursor cursor) {
        // The key is column 0, matching the Id ordinal.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** Reads an entity from the cursor's current row. */
    @Override
    public final Object OooOOOO(Cursor cursor) {
        // All four columns can be NULL, so each is checked with isNull before reading.
        SearchRingCenter entity = new SearchRingCenter( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getLong(1), // ringId
            cursor.isNull(2) ? null : cursor.getString(2), // searchValue
            cursor.isNull(3) ? null : cursor.getString(3) // keyValue
        );
        return entity;
    }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    public final Object OooOOo0(Object o, long rowId) {
        SearchRingCenter entity = (SearchRingCenter) o;
        // The id field is assigned directly, so the entity holds the key the insert produced.
        entity.id = rowId;
        return rowId;
    }
    
    /** Returns the entity's key, or null without an entity. */
    @Override
    public final Object OooO0oO(Object o) {
        SearchRingCenter entity = (SearchRingCenter) o;
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }
    
}
