package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.LangOffline;

import dao.AbstractDao;
import dao.Property2;

import database.DatabaseStatement;

import config.DaoConfig;

/**
 * Maps LangOffline to LANG_OFFILINE. The key is the text column EXPR at position 1, not a numeric
 * id, and TIME sits at position 0.
 */
public final class LangOffilineDao extends AbstractDao
{
    public static final String TABLENAME = "LANG_OFFILINE";

    public LangOffilineDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
    {
        super(paramDaoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement paramSQLiteStatement, Object paramObject)
    {
        LangOffline langOffline = (LangOffline)paramObject;
        paramSQLiteStatement.clearBindings();

        // time and type are primitives and always bound. Only expr and result can end up NULL.
        paramSQLiteStatement.bindLong(1, langOffline.time);

        paramObject = langOffline.expr;
        if (paramObject != null)
            paramSQLiteStatement.bindString(2, (String)paramObject);

        paramObject = langOffline.result;
        if (paramObject != null)
            paramSQLiteStatement.bindString(3, (String)paramObject);

        paramSQLiteStatement.bindLong(4, langOffline.type);
    }

    @Override
    public final void bindValues(DatabaseStatement paramDatabaseStatement, Object paramObject)
    {
        LangOffline langOffline = (LangOffline)paramObject;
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
    public final Object getKey(Object paramObject)
    {
        // The key is the expression string itself. A null entity gives a null key.
        LangOffline langOffline = (LangOffline)paramObject;
        if (langOffline != null)
            return langOffline.expr;
        return null;
    }

    @Override
    public final void isEntityUpdateable()
    {
    }

    @Override
    public final Object readEntity(Cursor paramCursor)
    {
        LangOffline langOffline = new LangOffline(paramCursor.getLong(0), paramCursor.isNull(1) ? null : paramCursor.getString(1), paramCursor.isNull(2) ? null : paramCursor.getString(2), paramCursor.getInt(3));
        return langOffline;
    }

    @Override
    public final Object readKey(Cursor paramCursor)
    {
        // Reads column 1 because EXPR is the key here. A NULL EXPR yields a null key.
        if (paramCursor.isNull(1))
            return null;
        return paramCursor.getString(1);
    }

    // The key is the expression text, so the inserted row id is not stored.
    @Override
    public final Object updateKeyAfterInsert(Object paramObject, long paramLong)
    {
        return ((LangOffline)paramObject).expr;
    }

    public static class Properties
    {
        /**
         * Expr is the only property flagged as key, in line with getKey and readKey.
         */
        public static final Property2 Expr = new Property2(1, String.class, "expr", true, "EXPR");
        public static final Property2 Result = new Property2(2, String.class, "result", false, "RESULT");
        public static final Property2 Time = new Property2(0, Long.TYPE, "time", false, "TIME");
        public static final Property2 Type = new Property2(3, Integer.TYPE, "type", false, "TYPE");

        public Properties()
        {
        }
    }
}
