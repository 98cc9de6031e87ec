package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGIC_CATEGORY".
*/
public final class LogicCategoryDao extends AbstractDao<LogicCategory, Long> {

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
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogicName = new Property(1, String.class, "logicName", false, "LOGIC_NAME");
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
    }


    public LogicCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIC_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIC_NAME\" TEXT," + // 1: logicName
                "\"SORT\" INTEGER NOT NULL );"); // 2: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE " + "IF EXISTS " + "\"LOGIC_CATEGORY\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, LogicCategory entity) {
        stmt.clearBindings();
 
        // Parameters are 1-based, so ordinal 0 binds at 1. A null id leaves the slot unbound, and
        // AUTOINCREMENT then assigns a new key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String logicName = entity.getLogicName();
        if (logicName != null) {
            stmt.bindString(2, logicName);
        }
        // Sort is a primitive with a NOT NULL column, so it is always bound. It stores 0 when
        // never set.
        stmt.bindLong(3, entity.getSort());
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, LogicCategory entity) {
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
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Reads the key from the cursor's first column. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is column 0, matching the Id ordinal.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** Reads an entity from the cursor's current row. */
    @Override
    public final LogicCategory readEntity(Cursor cursor, int offset) {
        LogicCategory entity = new LogicCategory( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // logicName
            cursor.getInt(2) // sort
        );
        return entity;
    }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(LogicCategory entity, long rowId) {
        // The insert's row id becomes the entity's key, so after a first insert into an empty
        // table the entity holds 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null without an entity. */
    @Override
    public final Long getKey(LogicCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, LogicCategory entity, int offset) {
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setLogicName(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setSort(cursor.getInt(2));
    }

    @Override
    public final boolean hasKey(LogicCategory entity) {
        return entity.getId() != null;
    }
}
