/*
 * Maps LogicCategoryCenter objects to the LOGIC_CATEGORY_CENTER table for greenDAO, with _id,
 * WALLPAGER_ID and LOGIC_NAME at positions 0–2 and bind slots 1–3. All three columns may be NULL,
 * so every bind is conditional and every read checks isNull. The key column is declared
 * AUTOINCREMENT, so SQLite gives each row inserted with a null id an id larger than any used
 * before. updateKeyAfterInsert copies that id into the entity, and getKey, readKey and hasKey read
 * the same id.
 */
package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public final class LogicCategoryCenterDao extends AbstractDao<LogicCategoryCenter, Long>
{
    public static final String TABLENAME = "LOGIC_CATEGORY_CENTER";

    public LogicCategoryCenterDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
    {
        super(paramDaoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement paramSQLiteStatement, LogicCategoryCenter paramLogicCategoryCenter)
    {
        Object paramObject;
        // Clearing makes each skipped null field SQL NULL, so no value from an earlier entity
        // remains bound.
        paramSQLiteStatement.clearBindings();

        paramObject = paramLogicCategoryCenter.getId();
        if (paramObject != null)
            paramSQLiteStatement.bindLong(1, (Long)paramObject);

        paramObject = paramLogicCategoryCenter.getWallpagerId();
        // WallpagerId is a boxed Long and may be null, so it too is bound only when set.
        if (paramObject != null)
            paramSQLiteStatement.bindLong(2, (Long)paramObject);

        paramObject = paramLogicCategoryCenter.getLogicName();
        if (paramObject != null)
            paramSQLiteStatement.bindString(3, (String)paramObject);
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot.
     */
    @Override
    public final void bindValues(DatabaseStatement paramDatabaseStatement, LogicCategoryCenter paramLogicCategoryCenter)
    {
        Object paramObject;
        paramDatabaseStatement.clearBindings();

        paramObject = paramLogicCategoryCenter.getId();
        if (paramObject != null)
            paramDatabaseStatement.bindLong(1, (Long)paramObject);

        paramObject = paramLogicCategoryCenter.getWallpagerId();
        if (paramObject != null)
            paramDatabaseStatement.bindLong(2, (Long)paramObject);

        paramObject = paramLogicCategoryCenter.getLogicName();
        if (paramObject != null)
            paramDatabaseStatement.bindString(3, (String)paramObject);
    }

    @Override
    public final Long getKey(LogicCategoryCenter paramObject)
    {
        paramObject = (LogicCategoryCenter)paramObject;
        if (paramObject != null)
            return ((LogicCategoryCenter)paramObject).getId();
        return null;
    }

    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    @Override
    public final LogicCategoryCenter readEntity(Cursor paramCursor, int offset)
    {
        // Reads positions 0–2 without adding offset; e.g. a row (4, NULL, "calm") gives id 4,
        // wallpagerId null and logicName "calm".
        return new LogicCategoryCenter(paramCursor.isNull(0) ? null : Long.valueOf(paramCursor.getLong(0)), paramCursor.isNull(1) ? null : Long.valueOf(paramCursor.getLong(1)), paramCursor.isNull(2) ? null : paramCursor.getString(2));
    }

    @Override
    public final Long readKey(Cursor paramCursor, int offset)
    {
        // A NULL _id yields no key, matching hasKey.
        if (paramCursor.isNull(0))
            return null;
        return Long.valueOf(paramCursor.getLong(0));
    }

    @Override
    public final Long updateKeyAfterInsert(LogicCategoryCenter paramObject, long paramLong)
    {
        ((LogicCategoryCenter)paramObject).setId(paramLong);
        // E.g. if the highest id ever used is 9, the next insert with a null id gets 10 even after
        // row 9 was deleted; that value is set on the entity and returned.
        return Long.valueOf(paramLong);
    }

    public static class Properties
    {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LogicName = new Property(2, String.class, "logicName", false, "LOGIC_NAME");
        public static final Property WallpagerId = new Property(1, Long.class, "wallpagerId", false, "WALLPAGER_ID");

        public Properties()
        {
        }
    }

    public static void dropTable(Database paramDatabase1)
    {
        // IF EXISTS makes the drop a no-op when the table is absent.
        paramDatabase1.execSQL((new StringBuilder("DROP TABLE ")).append("IF EXISTS ").append("\""+TABLENAME+"\"").toString());
    }

    public static void createTable(Database paramDatabase1, boolean paramBoolean)
    {
        String ifNotExists = paramBoolean ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids from being reused after deletes, and this column order fixes
        // positions 0–2 for the readers.
        paramDatabase1.execSQL((new StringBuilder("CREATE TABLE ")).append(ifNotExists).append("\""+TABLENAME+"\"").append(" (").append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,").append("\"WALLPAGER_ID\" INTEGER,").append("\"LOGIC_NAME\" TEXT);").toString());
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, LogicCategoryCenter entity, int offset)
    {
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setWallpagerId(cursor.isNull(1) ? null : cursor.getLong(1));
        entity.setLogicName(cursor.isNull(2) ? null : cursor.getString(2));
    }

    @Override
    public final boolean hasKey(LogicCategoryCenter entity)
    {
        // A null id means the entity has no key.
        return entity.getId() != null;
    }
}
