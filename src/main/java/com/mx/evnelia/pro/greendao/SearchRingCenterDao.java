/*
 * Maps SearchRingCenter objects to rows of SEARCH_RING_CENTER for greenDAO: an autoincrement id, a
 * nullable ringId and two text values. Unlike RingDao, it reads and writes the entity's public
 * fields directly instead of using getters and setters. The key is the first column, so Property
 * ordinal, cursor column and statement parameter minus one line up starting from the key. Every
 * column is nullable, so bindValues guards every bind with a null check and the read methods check
 * isNull on every column.
 */
package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.SearchRingCenter;
import app.db.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_RING_CENTER".
*/
public final class SearchRingCenterDao extends AbstractDao<SearchRingCenter, Long> {

    public static final String TABLENAME = "SEARCH_RING_CENTER";

    /**
     * Properties of entity SearchRingCenter.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as a plain nullable INTEGER; createTable declares no constraint tying it to a
         * RING row.
         */
        public final static Property RingId = new Property(1, Long.class, "ringId", false, "RING_ID");
        public final static Property SearchValue = new Property(2, String.class, "searchValue", false, "SEARCH_VALUE");
        public final static Property KeyValue = new Property(3, String.class, "keyValue", false, "KEY_VALUE");
    }


    public SearchRingCenterDao(DaoConfig config, DaoSession daoSession) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after deletes, unlike the
        // plain rowid key of RING.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RING_CENTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RING_ID\" INTEGER," + // 1: ringId
                "\"SEARCH_VALUE\" TEXT," + // 2: searchValue
                "\"KEY_VALUE\" TEXT);"); // 3: keyValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE " + "IF EXISTS " + "\"SEARCH_RING_CENTER\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, SearchRingCenter entity) {
        // Every field here is optional and skipped when null, so without the reset a reused
        // statement would carry the previous entity's values into this row instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite supplies the next autoincrement value.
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

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchRingCenter entity) {
        // Same bindings as the DatabaseStatement overload; keep the two in step.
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
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Reads the key from the cursor's first column. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is column 0, matching the Id property's ordinal.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** Reads an entity from the cursor's current row. */
    @Override
    public final SearchRingCenter readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each read is guarded by isNull before getLong or getString.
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
    public final Long updateKeyAfterInsert(SearchRingCenter entity, long rowId) {
        // Writes the new row id into the public id field, after which hasKey returns true.
        entity.id = rowId;
        return rowId;
    }
    
    /** Returns the entity's key, or null without an entity. */
    @Override
    public final Long getKey(SearchRingCenter entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, SearchRingCenter entity, int offset) {
        // Replaces all four fields, setting a field to null when its column is NULL.
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.ringId = cursor.isNull(1) ? null : cursor.getLong(1);
        entity.searchValue = cursor.isNull(2) ? null : cursor.getString(2);
        entity.keyValue = cursor.isNull(3) ? null : cursor.getString(3);
    }

    @Override
    public final boolean hasKey(SearchRingCenter entity) {
        // Only id decides whether a key exists; a set ringId does not count.
        return entity.id != null;
    }
}
