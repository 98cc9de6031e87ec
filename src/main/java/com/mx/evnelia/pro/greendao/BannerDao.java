/*
 * Maps Banner objects to rows of the BANNER table for greenDAO. createTable and dropTable manage
 * the schema, and the two bindValues methods copy an entity's four values into statement slots
 * 1–4. The two readEntity methods turn a cursor row back into a Banner. The key is itemId, stored
 * in the _id column at cursor position 0: getKey, hasKey and readKey all look only at that value,
 * and updateKeyAfterInsert writes the row id SQLite assigns back into the entity. The slot numbers
 * in bindValues, the positions in the readers and the column order in createTable must stay in
 * step.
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

public final class BannerDao extends AbstractDao<Banner, Long>
{
    public static final String TABLENAME = "BANNER";

    public BannerDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
    {
        super(paramDaoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement paramSQLiteStatement, Banner paramBanner)
    {
        Object paramObject;
        // Clearing first leaves every slot NULL, so a null field skipped below is written as SQL
        // NULL instead of keeping a value bound for an earlier entity.
        paramSQLiteStatement.clearBindings();

        paramObject = paramBanner.getItemId();
        if (paramObject != null)
            paramSQLiteStatement.bindLong(1, (Long)paramObject);

        paramObject = paramBanner.getRingKeyword();
        if (paramObject != null)
            paramSQLiteStatement.bindString(2, (String)paramObject);

        paramObject = paramBanner.getBanner();
        if (paramObject != null)
            paramSQLiteStatement.bindString(3, (String)paramObject);

        // Type is a primitive int in a NOT NULL column, so it is bound on every call; e.g. itemId
        // null, ringKeyword "a", banner null and type 2 bind NULL, "a", NULL, 2.
        paramSQLiteStatement.bindLong(4, paramBanner.getType());
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot, so any column change must be made in
     * both.
     */
    @Override
    public final void bindValues(DatabaseStatement paramDatabaseStatement, Banner paramBanner)
    {
        Object paramObject;
        paramDatabaseStatement.clearBindings();

        paramObject = paramBanner.getItemId();
        if (paramObject != null)
            paramDatabaseStatement.bindLong(1, (Long)paramObject);

        paramObject = paramBanner.getRingKeyword();
        if (paramObject != null)
            paramDatabaseStatement.bindString(2, (String)paramObject);

        paramObject = paramBanner.getBanner();
        if (paramObject != null)
            paramDatabaseStatement.bindString(3, (String)paramObject);

        paramDatabaseStatement.bindLong(4, paramBanner.getType());
    }

    @Override
    public final Long getKey(Banner paramObject)
    {
        // A null entity yields a null key rather than an exception.
        paramObject = (Banner)paramObject;
        if (paramObject != null)
            return ((Banner)paramObject).getItemId();
        return null;
    }

    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    @Override
    public final Banner readEntity(Cursor paramCursor, int offset)
    {
        // Columns are read at fixed positions 0 to 3 and offset is not added, so the cursor must
        // list columns in table order; isNull turns each SQL NULL in a nullable column into Java
        // null.
        return new Banner(paramCursor.isNull(0) ? null : Long.valueOf(paramCursor.getLong(0)), paramCursor.isNull(1) ? null : paramCursor.getString(1), paramCursor.isNull(2) ? null : paramCursor.getString(2), paramCursor.getInt(3));
    }

    @Override
    public final Long readKey(Cursor paramCursor, int offset)
    {
        // A NULL _id yields a null key, matching the test in hasKey.
        if (paramCursor.isNull(0))
            return null;
        return Long.valueOf(paramCursor.getLong(0));
    }

    @Override
    public final Long updateKeyAfterInsert(Banner paramObject, long paramLong)
    {
        ((Banner)paramObject).setItemId(paramLong);
        // Because _id is declared INTEGER PRIMARY KEY, SQLite fills a null id with the new row id;
        // e.g. a Banner inserted with itemId null that lands in row 7 gets itemId 7, and 7 is
        // returned.
        return Long.valueOf(paramLong);
    }

    /**
     * The first Property argument is the cursor column position, not declaration order. These are
     * declared alphabetically.
     */
    public static class Properties
    {
        public static final Property Banner = new Property(2, String.class, "banner", false, "BANNER");
        public static final Property ItemId = new Property(0, Long.class, "itemId", true, "_id");
        public static final Property RingKeyword = new Property(1, String.class, "ringKeyword", false, "RING_KEYWORD");
        public static final Property Type = new Property(3, Integer.TYPE, "type", false, "TYPE");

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
        // With paramBoolean true, creating a table that already exists is skipped instead of
        // failing.
        String ifNotExists = paramBoolean ? "IF NOT EXISTS " : "";
        // This column order (_id, RING_KEYWORD, BANNER, TYPE) defines the cursor positions 0–3
        // used by both readEntity methods and readKey.
        paramDatabase1.execSQL((new StringBuilder("CREATE TABLE ")).append(ifNotExists).append("\""+TABLENAME+"\"").append(" (").append("\"_id\" INTEGER PRIMARY KEY ,").append("\"RING_KEYWORD\" TEXT,").append("\"BANNER\" TEXT,").append("\"TYPE\" INTEGER NOT NULL );").toString());
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Banner entity, int offset)
    {
        entity.setItemId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setRingKeyword(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setBanner(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setType(cursor.getInt(3));
    }

    @Override
    public final boolean hasKey(Banner entity)
    {
        // A Banner whose itemId is null is treated as having no key.
        return entity.getItemId() != null;
    }
}
