/*
 * Maps AlarmClock objects to rows of the ALARM_CLOCK SQLite table for greenDAO, with the Long row
 * id as the key. createTable and dropTable build the schema SQL. The two bindValues overloads
 * write an entity's eight fields into statement slots 1 to 8, and the readEntity overloads read
 * cursor columns 0 to 7 back. Slot numbers, column indices, Properties ordinals and the column
 * order in createTable must all stay in step. After an insert, updateKeyAfterInsert writes the new
 * row id back into the entity.
 */
package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

public final class AlarmClockDao extends AbstractDao<AlarmClock, Long> {
    public static final String TABLENAME = "ALARM_CLOCK";

    /**
     * Column descriptors whose ordinals 0 to 7 match the createTable column order and the indices
     * used by the binding and reading methods. Only Id is flagged as the primary key, and it maps
     * to the _id column.
     */
    public static class Properties {

        public static final Property Id = new Property( 0, Long.class, "id", true, "_id");

        public static final Property DayTime = new Property( 1, long.class, "dayTime", false, "DAY_TIME");

        public static final Property Open = new Property( 2, boolean.class, "open", false, "OPEN");

        public static final Property ReminderWeek = new Property( 3, String.class, "reminderWeek", false, "REMINDER_WEEK");

        public static final Property AlarmName = new Property( 4, String.class, "alarmName", false, "ALARM_NAME");

        public static final Property RingtoneId = new Property( 5, Long.class, "ringtoneId", false, "RINGTONE_ID");

        public static final Property IsRepeat = new Property( 6, boolean.class, "isRepeat", false, "IS_REPEAT");

        public static final Property AlarmNote = new Property( 7, String.class, "alarmNote", false, "ALARM_NOTE");
    }

    /**
     * The session argument is accepted but not kept; only the config reaches the superclass.
     */
    public AlarmClockDao( DaoConfig daoConfig,  DaoSession daoSession) {
        super(daoConfig);
    }

    /**
     * With ifNotExists true, the statement gains IF NOT EXISTS, so running it against an existing
     * table does not fail.
     */
    public static void createTable( Database database, boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            constraint = "IF NOT EXISTS ";
        } else {
            constraint = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(constraint);
        sb.append("\"ALARM_CLOCK\" (");
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign a fresh row id when slot 1 is left
        // NULL.
        sb.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        // Primitive fields map to NOT NULL columns, with booleans stored as INTEGER. Nullable
        // String and Long fields map to columns that allow NULL.
        sb.append("\"DAY_TIME\" INTEGER NOT NULL ,");
        sb.append("\"OPEN\" INTEGER NOT NULL ,");
        sb.append("\"REMINDER_WEEK\" TEXT,");
        sb.append("\"ALARM_NAME\" TEXT,");
        sb.append("\"RINGTONE_ID\" INTEGER,");
        sb.append("\"IS_REPEAT\" INTEGER NOT NULL ,");
        sb.append("\"ALARM_NOTE\" TEXT);");
        database.execSQL(sb.toString());
    }

    /**
     * IF EXISTS keeps the drop from failing when the table is absent.
     */
    public static void dropTable( Database database) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append("IF EXISTS ");
        sb.append("\"ALARM_CLOCK\"");
        database.execSQL(sb.toString());
    }

    @Override
    public final void bindValues(SQLiteStatement statement, AlarmClock alarmClock) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in those slots instead of NULL.
        statement.clearBindings();

        Long id = alarmClock.getId();

        // A null id leaves slot 1 NULL, so SQLite picks the row id.
        if ( id != null) {
            statement.bindLong(1, id.longValue());
        }
        statement.bindLong(2, alarmClock.getDayTime());
        // Booleans are written as 1 or 0; for example, open true binds 1. Reading treats any
        // nonzero value as true.
        statement.bindLong(3, alarmClock.getOpen() ? 1 : 0);

        String reminderWeek = alarmClock.getReminderWeek();

        if ( reminderWeek != null) {
            statement.bindString(4, reminderWeek);
        }

        String alarmName = alarmClock.getAlarmName();

        if ( alarmName != null) {
            statement.bindString(5, alarmName);
        }

        Long ringtoneId = alarmClock.getRingtoneId();

        if ( ringtoneId != null) {
            statement.bindLong(6, ringtoneId.longValue());
        }
        statement.bindLong(7, alarmClock.getIsRepeat() ? 1L : 0L);

        String alarmNote = alarmClock.getAlarmNote();

        if ( alarmNote != null) {
            statement.bindString(8, alarmNote);
        }
    }

    /**
     * Performs the same binding as the SQLiteStatement overload through greenDAO's statement
     * abstraction. A slot change in one overload must be mirrored in the other.
     */
    @Override
    public final void bindValues(DatabaseStatement databaseStatement, AlarmClock alarmClock) {
        databaseStatement.clearBindings();

        Long id = alarmClock.getId();

        if ( id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        databaseStatement.bindLong(2, alarmClock.getDayTime());
        databaseStatement.bindLong(3, alarmClock.getOpen() ? 1 : 0);

        String reminderWeek = alarmClock.getReminderWeek();

        if ( reminderWeek != null) {
            databaseStatement.bindString(4, reminderWeek);
        }

        String alarmName = alarmClock.getAlarmName();

        if ( alarmName != null) {
            databaseStatement.bindString(5, alarmName);
        }

        Long ringtoneId = alarmClock.getRingtoneId();

        if ( ringtoneId != null) {
            databaseStatement.bindLong(6, ringtoneId.longValue());
        }
        databaseStatement.bindLong(7, alarmClock.getIsRepeat() ? 1L : 0L);

        String alarmNote = alarmClock.getAlarmNote();

        if ( alarmNote != null) {
            databaseStatement.bindString(8, alarmNote);
        }
    }

    /**
     * Returns null both for a null entity and for one that has no id yet.
     */
    @Override
    public final Long getKey(AlarmClock alarmClock) {

        if ( alarmClock != null) {
            return alarmClock.getId();
        }
        return null;
    }

    /**
     * The offset argument is not used. Columns are read at fixed indices 0 to 7, which matches
     * cursors whose first columns are this table's, in createTable order.
     */
    @Override
    public final AlarmClock readEntity(Cursor cursor, int offset) {
        Long id;
        // getLong returns a primitive, so isNull is checked first to keep a NULL id as null rather
        // than a number.
        if (cursor.isNull(0)) {
            id = null;
        } else {
            id = Long.valueOf(cursor.getLong(0));
        }

        Long ringtoneId;
        if (cursor.isNull(5)) {

            ringtoneId = null;
        } else {
            ringtoneId = Long.valueOf(cursor.getLong(5));
        }
        // Boolean columns become true for any nonzero short. The arguments follow the constructor
        // order, which equals the column order.
        AlarmClock alarmClock = new AlarmClock(id, cursor.getLong(1), cursor.getShort(2) != 0, cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), ringtoneId, cursor.getShort(6) != 0, cursor.isNull(7) ? null : cursor.getString(7));

        return alarmClock;
    }

    /**
     * Reads only key column 0, again at a fixed index and without using offset.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        Long id;

        if (cursor.isNull(0)) {
            id = null;
        } else {
            id = Long.valueOf(cursor.getLong(0));
        }
        return id;
    }

    /**
     * Stores the new row id in the entity and returns it as the key. For example, if SQLite gives
     * an inserted alarm row 5, getId() afterwards returns 5.
     */
    @Override
    public final Long updateKeyAfterInsert(AlarmClock entity, long rowId) {
        ((AlarmClock) entity).setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Returns true, telling greenDAO that AlarmClock entities can be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, AlarmClock entity, int offset) {
        // Unlike the constructor-based readEntity, this overwrites every field of an existing
        // object, so a NULL column resets that field to null.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setDayTime(cursor.getLong(1));
        entity.setOpen(cursor.getShort(2) != 0);
        entity.setReminderWeek(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setAlarmName(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setRingtoneId(cursor.isNull(5) ? null : cursor.getLong(5));
        entity.setIsRepeat(cursor.getShort(6) != 0);
        entity.setAlarmNote(cursor.isNull(7) ? null : cursor.getString(7));
    }

    /**
     * An entity has a key exactly when its id is non-null.
     */
    @Override
    public final boolean hasKey(AlarmClock entity) {
        return entity.getId() != null;
    }
}
