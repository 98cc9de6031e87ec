/*
 * Maps LogData records to the LOG_DATA table for greenDAO. Each row holds a primitive long id at
 * position 0, a name at position 1 and eight optional text values at positions 2–9. bindValues
 * writes these into slots 1–10, readEntity reads them back in the same order, and getKey, readKey
 * and updateKeyAfterInsert all work on the long id. Because id is a primitive, every bind writes a
 * value for it, and slot 1 is never NULL.
 */
package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.LogData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public final class LogDataDao extends AbstractDao<LogData, Long>
{
    public static final String TABLENAME = "LOG_DATA";

    public LogDataDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
    {
        super(paramDaoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement paramSQLiteStatement, LogData logData)
    {
        Object paramObject;
        paramSQLiteStatement.clearBindings();

        // Id is a primitive long, so it is bound whether or not the caller set it.
        paramSQLiteStatement.bindLong(1, logData.id);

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
        // Any extra value left null stays SQL NULL because clearBindings reset all slots first;
        // e.g. name "open" with only extra1 "x" set binds slots 2 and 3 and leaves 4–10 NULL.
        if (paramObject != null)
            paramSQLiteStatement.bindString(10, (String)paramObject);
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot, so both must change together.
     */
    @Override
    public final void bindValues(DatabaseStatement paramDatabaseStatement, LogData logData)
    {
        Object paramObject;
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
    public final Long getKey(LogData paramObject)
    {
        // The primitive id is boxed into a Long to match greenDAO's key type, and a null entity
        // gives null.
        paramObject = (LogData)paramObject;
        if (paramObject != null)
            return Long.valueOf(((LogData)paramObject).id);
        return null;
    }

    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    @Override
    public final LogData readEntity(Cursor paramCursor, int offset)
    {
        // Positions 0–9 follow the binding order. Position 0 is read without isNull because the id
        // is primitive, and each text column keeps SQL NULL as Java null.
        LogData logData = new LogData(paramCursor.getLong(0), paramCursor.isNull(1) ? null : paramCursor.getString(1), paramCursor.isNull(2) ? null : paramCursor.getString(2), paramCursor.isNull(3) ? null : paramCursor.getString(3), paramCursor.isNull(4) ? null : paramCursor.getString(4), paramCursor.isNull(5) ? null : paramCursor.getString(5), paramCursor.isNull(6) ? null : paramCursor.getString(6), paramCursor.isNull(7) ? null : paramCursor.getString(7), paramCursor.isNull(8) ? null : paramCursor.getString(8), paramCursor.isNull(9) ? null : paramCursor.getString(9));
        return logData;
    }

    @Override
    public final Long readKey(Cursor paramCursor, int offset)
    {
        // Always returns a non-null key, since the column is read as a primitive long.
        return Long.valueOf(paramCursor.getLong(0));
    }

    @Override
    public final Long updateKeyAfterInsert(LogData paramObject, long paramLong)
    {
        ((LogData)paramObject).id = paramLong;
        // The database row id replaces whatever id the entity held before the insert and is also
        // returned as the key.
        return Long.valueOf(paramLong);
    }

    /**
     * Positions 2–9 (A1–A8) are the columns bound from extra1–extra8, and Time is flagged as the
     * key and maps to the _id column at position 0, the same column bound from id.
     */
    public static class Properties
    {
        public static final Property A1 = new Property(2, String.class, "a1", false, "A1");
        public static final Property A2 = new Property(3, String.class, "a2", false, "A2");
        public static final Property A3 = new Property(4, String.class, "a3", false, "A3");
        public static final Property A4 = new Property(5, String.class, "a4", false, "A4");
        public static final Property A5 = new Property(6, String.class, "a5", false, "A5");
        public static final Property A6 = new Property(7, String.class, "a6", false, "A6");
        public static final Property A7 = new Property(8, String.class, "a7", false, "A7");
        public static final Property A8 = new Property(9, String.class, "a8", false, "A8");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Time = new Property(0, Long.TYPE, "time", true, "_id");

        public Properties()
        {
        }
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, LogData entity, int offset)
    {
        // Uses the same positions as the constructor-based readEntity above and overwrites every
        // field, including id.
        entity.id = cursor.getLong(0);
        entity.name = cursor.isNull(1) ? null : cursor.getString(1);
        entity.extra1 = cursor.isNull(2) ? null : cursor.getString(2);
        entity.extra2 = cursor.isNull(3) ? null : cursor.getString(3);
        entity.extra3 = cursor.isNull(4) ? null : cursor.getString(4);
        entity.extra4 = cursor.isNull(5) ? null : cursor.getString(5);
        entity.extra5 = cursor.isNull(6) ? null : cursor.getString(6);
        entity.extra6 = cursor.isNull(7) ? null : cursor.getString(7);
        entity.extra7 = cursor.isNull(8) ? null : cursor.getString(8);
        entity.extra8 = cursor.isNull(9) ? null : cursor.getString(9);
    }

    @Override
    public final boolean hasKey(LogData entity)
    {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
