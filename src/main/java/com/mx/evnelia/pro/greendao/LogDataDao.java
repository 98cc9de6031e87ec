package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.LogData;

import dao.AbstractDao;
import dao.Property2;

import database.DatabaseStatement;

import config.DaoConfig;

/**
 * Maps LogData to LOG_DATA. Column 0 is _id, column 1 NAME, and columns 2 to 9 hold the eight
 * extra strings.
 */
public final class LogDataDao extends AbstractDao
{
    public static final String TABLENAME = "LOG_DATA";

    public LogDataDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
    {
        super(paramDaoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement paramSQLiteStatement, Object paramObject)
    {
        LogData logData = (LogData)paramObject;
        paramSQLiteStatement.clearBindings();

        // id is a primitive long and always bound, so every insert supplies its own key value, 0
        // when never set, rather than leaving it for SQLite to choose.
        paramSQLiteStatement.bindLong(1, logData.id);

        // Slots 2 to 10 take name and then extra1 to extra8 in order. A null string leaves its
        // slot NULL after clearBindings.
        paramObject = logData.name;
        if (paramObject != null)
            paramSQLiteStatement.bindString(2, (String)paramObject);

        paramObject = logData.extra1;
        if (paramObject != null)
            paramSQLiteStatement.bindString(3, (String)paramObject);

        paramObject = logData.extra2;
        if (paramObject != null)
            paramSQLiteStatement.bindString(4, (String)paramObject);

        paramObject = logData.extra3;
        if (paramObject != null)
            paramSQLiteStatement.bindString(5, (String)paramObject);

        paramObject = logData.extra4;
        if (paramObject != null)
            paramSQLiteStatement.bindString(6, (String)paramObject);

        paramObject = logData.extra5;
        if (paramObject != null)
            paramSQLiteStatement.bindString(7, (String)paramObject);

        paramObject = logData.extra6;
        if (paramObject != null)
            paramSQLiteStatement.bindString(8, (String)paramObject);

        paramObject = logData.extra7;
        if (paramObject != null)
            paramSQLiteStatement.bindString(9, (String)paramObject);

        paramObject = logData.extra8;
        if (paramObject != null)
            paramSQLiteStatement.bindString(10, (String)paramObject);
    }

    @Override
    public final void bindValues(DatabaseStatement paramDatabaseStatement, Object paramObject)
    {
        LogData logData = (LogData)paramObject;
        paramDatabaseStatement.clearBindings();

        paramDatabaseStatement.bindLong(1, logData.id);

        paramObject = logData.name;
        if (paramObject != null)
            paramDatabaseStatement.bindString(2, (String)paramObject);

        paramObject = logData.extra1;
        if (paramObject != null)
            paramDatabaseStatement.bindString(3, (String)paramObject);

        paramObject = logData.extra2;
        if (paramObject != null)
            paramDatabaseStatement.bindString(4, (String)paramObject);

        paramObject = logData.extra3;
        if (paramObject != null)
            paramDatabaseStatement.bindString(5, (String)paramObject);

        paramObject = logData.extra4;
        if (paramObject != null)
            paramDatabaseStatement.bindString(6, (String)paramObject);

        paramObject = logData.extra5;
        if (paramObject != null)
            paramDatabaseStatement.bindString(7, (String)paramObject);

        paramObject = logData.extra6;
        if (paramObject != null)
            paramDatabaseStatement.bindString(8, (String)paramObject);

        paramObject = logData.extra7;
        if (paramObject != null)
            paramDatabaseStatement.bindString(9, (String)paramObject);

        paramObject = logData.extra8;
        if (paramObject != null)
            paramDatabaseStatement.bindString(10, (String)paramObject);
    }

    @Override
    public final Object getKey(Object paramObject)
    {
        paramObject = (LogData)paramObject;
        // Boxes the primitive id, so a non-null entity never gives a null key.
        if (paramObject != null)
            return Long.valueOf(((LogData)paramObject).id);
        return null;
    }

    @Override
    public final void isEntityUpdateable()
    {
    }

    @Override
    public final Object readEntity(Cursor paramCursor)
    {
        // Arguments mirror the bind order: id, name, then extra1 to extra8. Only column 0 skips
        // the null check.
        LogData logData = new LogData(paramCursor.getLong(0), paramCursor.isNull(1) ? null : paramCursor.getString(1), paramCursor.isNull(2) ? null : paramCursor.getString(2), paramCursor.isNull(3) ? null : paramCursor.getString(3), paramCursor.isNull(4) ? null : paramCursor.getString(4), paramCursor.isNull(5) ? null : paramCursor.getString(5), paramCursor.isNull(6) ? null : paramCursor.getString(6), paramCursor.isNull(7) ? null : paramCursor.getString(7), paramCursor.isNull(8) ? null : paramCursor.getString(8), paramCursor.isNull(9) ? null : paramCursor.getString(9));
        return logData;
    }

    @Override
    public final Object readKey(Cursor paramCursor)
    {
        // No isNull check here: the key column is always read as a plain long.
        return Long.valueOf(paramCursor.getLong(0));
    }

    /**
     * Overwrites id with the row id SQLite reports for the insert.
     */
    @Override
    public final Object updateKeyAfterInsert(Object paramObject, long paramLong)
    {
        ((LogData)paramObject).id = paramLong;
        return Long.valueOf(paramLong);
    }

    public static class Properties
    {
        /**
         * A1 to A8 cover cursor positions 2 to 9, the same slots written from extra1 to extra8.
         */
        public static final Property2 A1 = new Property2(2, String.class, "a1", false, "A1");
        public static final Property2 A2 = new Property2(3, String.class, "a2", false, "A2");
        public static final Property2 A3 = new Property2(4, String.class, "a3", false, "A3");
        public static final Property2 A4 = new Property2(5, String.class, "a4", false, "A4");
        public static final Property2 A5 = new Property2(6, String.class, "a5", false, "A5");
        public static final Property2 A6 = new Property2(7, String.class, "a6", false, "A6");
        public static final Property2 A7 = new Property2(8, String.class, "a7", false, "A7");
        public static final Property2 A8 = new Property2(9, String.class, "a8", false, "A8");
        public static final Property2 Name = new Property2(1, String.class, "name", false, "NAME");
        /**
         * Time is the key property at position 0, and it names column _id, the same column bound
         * from id.
         */
        public static final Property2 Time = new Property2(0, Long.TYPE, "time", true, "_id");

        public Properties()
        {
        }
    }
}
