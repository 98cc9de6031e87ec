package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import o0OOo00.o00Ooo_2;
import o0OOo00.o0OOO0o_2;

import o0OOo00O.o00oO0o_2;
import o0OOo00O.o0ooOOo_2;

import o0OOo0O0.oO00o00;

/** 
 * DAO for table "LOGIC_CATEGORY".
*/
public final class LogicCategoryDao extends o00Ooo_2 {

    /**
     * Must match the quoted table name in createTable and dropTable. Changing only one makes them
     * act on different tables.
     */
    public static final String TABLENAME = "LOGIC_CATEGORY";

    /**
     * Properties of entity LogicCategory.
     */
    public static class Properties {
        /**
         * The first argument is the column index used by the cursor reads below. Id, LogicName and
         * Sort must stay at 0, 1 and 2, in the same order as the CREATE TABLE columns.
         */
        public final static o0OOO0o_2 Id = new o0OOO0o_2(0, Long.class, "id", true, "_id");
        public final static o0OOO0o_2 LogicName = new o0OOO0o_2(1, String.class, "logicName", false, "LOGIC_NAME");
        public final static o0OOO0o_2 Sort = new o0OOO0o_2(2, int.class, "sort", false, "SORT");
    }


    public LogicCategoryDao(oO00o00 config, DaoSession daoSession) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(o00oO0o_2 db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.OooO0OO("CREATE TABLE " + constraint + "\"LOGIC_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIC_NAME\" TEXT," + // 1: logicName
                "\"SORT\" INTEGER NOT NULL );"); // 2: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(o00oO0o_2 db) {
        String sql = "DROP TABLE " + "IF EXISTS " + "\"LOGIC_CATEGORY\"";
        db.OooO0OO(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void OooO0OO(o0ooOOo_2 stmt, Object o) {
        LogicCategory entity = (LogicCategory) o;
        stmt.OooO0OO();
 
        // Parameters are 1-based, so ordinal 0 binds at 1. A null id leaves the slot unbound, and
        // AUTOINCREMENT then assigns a new key.
        Long id = entity.getId();
        if (id != null) {
            stmt.OooO00o(1, id);
        }
 
        String logicName = entity.getLogicName();
        if (logicName != null) {
            stmt.OooO0O0(2, logicName);
        }
        // Sort is a primitive with a NOT NULL column, so it is always bound. It stores 0 when
        // never set.
        stmt.OooO00o(3, entity.getSort());
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void OooO0O0(SQLiteStatement stmt, Object o) {
        LogicCategory entity = (LogicCategory) o;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String logicName = entity.getLogicName();
        if (logicName != null) {
            stmt.bindString(2, logicName);
        }
        stmt.bindLong(3, entity.getSort());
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
        LogicCategory entity = new LogicCategory( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // logicName
            cursor.getInt(2) // sort
        );
        return entity;
    }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    public final Object OooOOo0(Object o, long rowId) {
        LogicCategory entity = (LogicCategory) o;
        // The insert's row id becomes the entity's key, so after a first insert into an empty
        // table the entity holds 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null without an entity. */
    @Override
    public final Object OooO0oO(Object o) {
        LogicCategory entity = (LogicCategory) o;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
