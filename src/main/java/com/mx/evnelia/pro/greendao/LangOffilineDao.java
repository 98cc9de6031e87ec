/*
 * Maps LangOffline objects to the LANG_OFFILINE table for greenDAO. The table is keyed not by a
 * row id but by the expr text in the EXPR column at cursor position 1. bindValues writes time,
 * expr, result and type into slots 1–4, readEntity reads them back from positions 0–3, and getKey,
 * readKey and hasKey all go through expr. No key is generated on insert, so the caller has to
 * supply expr.
 */
package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.LangOffline;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public final class LangOffilineDao extends AbstractDao<LangOffline, String>
{
    public static final String TABLENAME = "LANG_OFFILINE";

    public LangOffilineDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
    {
        super(paramDaoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement paramSQLiteStatement, LangOffline langOffline)
    {
        Object paramObject;
        paramSQLiteStatement.clearBindings();

        // Time and type are primitives and are bound on every call; only expr and result can be
        // left NULL.
        paramSQLiteStatement.bindLong(1, langOffline.time);

        paramObject = langOffline.expr;
        if (paramObject != null)
            paramSQLiteStatement.bindString(2, (String)paramObject);

        paramObject = langOffline.result;
        if (paramObject != null)
            paramSQLiteStatement.bindString(3, (String)paramObject);

        paramSQLiteStatement.bindLong(4, langOffline.type);
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot.
     */
    @Override
    public final void bindValues(DatabaseStatement paramDatabaseStatement, LangOffline langOffline)
    {
        Object paramObject;
        paramDatabaseStatement.clearBindings();

        paramDatabaseStatement.bindLong(1, langOffline.time);

        paramObject = langOffline.expr;
        if (paramObject != null)
            paramDatabaseStatement.bindString(2, (String)paramObject);

        paramObject = langOffline.result;
        if (paramObject != null)
            paramDatabaseStatement.bindString(3, (String)paramObject);

        paramDatabaseStatement.bindLong(4, langOffline.type);
    }

    @Override
    public final String getKey(LangOffline paramObject)
    {
        // A null entity yields a null key rather than an exception.
        LangOffline langOffline = (LangOffline)paramObject;
        if (langOffline != null)
            return langOffline.expr;
        return null;
    }

    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    @Override
    public final LangOffline readEntity(Cursor paramCursor, int offset)
    {
        // Time at position 0 is read with getLong and no isNull check, because the field is a
        // primitive long; the two text columns keep SQL NULL as Java null.
        LangOffline langOffline = new LangOffline(paramCursor.getLong(0), paramCursor.isNull(1) ? null : paramCursor.getString(1), paramCursor.isNull(2) ? null : paramCursor.getString(2), paramCursor.getInt(3));
        return langOffline;
    }

    @Override
    public final String readKey(Cursor paramCursor, int offset)
    {
        // Position 1 is EXPR, the key column, and a NULL there gives a null key.
        if (paramCursor.isNull(1))
            return null;
        return paramCursor.getString(1);
    }

    // The key is the expression text, so the inserted row id is not stored.
    @Override
    public final String updateKeyAfterInsert(LangOffline paramObject, long paramLong)
    {
        return ((LangOffline)paramObject).expr;
    }

    public static class Properties
    {
        /**
         * Flagged true as the primary key even though it sits at position 1, so greenDAO
         * identifies rows by this text.
         */
        public static final Property Expr = new Property(1, String.class, "expr", true, "EXPR");
        public static final Property Result = new Property(2, String.class, "result", false, "RESULT");
        public static final Property Time = new Property(0, Long.TYPE, "time", false, "TIME");
        public static final Property Type = new Property(3, Integer.TYPE, "type", false, "TYPE");

        public Properties()
        {
        }
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, LangOffline entity, int offset)
    {
        entity.time = cursor.getLong(0);
        entity.expr = cursor.isNull(1) ? null : cursor.getString(1);
        entity.result = cursor.isNull(2) ? null : cursor.getString(2);
        entity.type = cursor.getInt(3);
    }

    @Override
    public final boolean hasKey(LangOffline entity)
    {
        // An entity without expr text counts as keyless.
        return entity.expr != null;
    }
}
