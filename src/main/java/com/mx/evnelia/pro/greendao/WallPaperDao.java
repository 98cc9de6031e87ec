/*
 * Maps WallPaper objects to rows of the SQLite table WALL_PAPER through greenDAO's AbstractDao.
 * Each of the eight columns has a fixed position shared by Properties, createTable, both
 * bindValues methods and both readEntity methods. A property's ordinal is its cursor column, and
 * ordinal plus one is its statement parameter. Writes go from entity getters to bound parameters,
 * and reads go from cursor columns to the constructor or to the setters. The key is the nullable
 * wallpagerId stored in _id and filled in after an insert by updateKeyAfterInsert, so changing a
 * column means changing all of these places in step.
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

/**
 * DAO for table "WALL_PAPER".
 */
public final class WallPaperDao extends AbstractDao<WallPaper, Long> {

    public static final String TABLENAME = "WALL_PAPER";

    /**
     * Column properties of entity WallPaper.
     */
    public static class Properties {
        /**
         * Ordinals must equal the column positions read by readEntity and the bind indexes minus
         * one; WallpagerId is the only primary-key property, mapped to the _id column.
         */
        public final static Property PreImage = new Property(0, String.class, "preImage", false, "PRE_IMAGE");
        public final static Property ConImage = new Property(1, String.class, "conImage", false, "CON_IMAGE");
        public final static Property WallpagerId = new Property(2, Long.class, "wallpagerId", true, "_id");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property IsFav = new Property(4, boolean.class, "isFav", false, "IS_FAV");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        public final static Property TextColor = new Property(7, String.class, "textColor", false, "TEXT_COLOR");
    }


    public WallPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every database open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WALL_PAPER\" (" + //
                "\"PRE_IMAGE\" TEXT," + // 0: preImage
                "\"CON_IMAGE\" TEXT," + // 1: conImage
                "\"_id\" INTEGER PRIMARY KEY ," + // 2: wallpagerId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"IS_FAV\" INTEGER NOT NULL ," + // 4: isFav
                "\"NAME\" TEXT," + // 5: name
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"TEXT_COLOR\" TEXT);"); // 7: textColor
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE IF EXISTS \"WALL_PAPER\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's columns to a native SQLite statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WallPaper entity) {
        // Clearing first matters because null fields are skipped below and an unbound parameter is
        // NULL; without the clear, a statement reused from a previous entity would keep that
        // entity's values.
        stmt.clearBindings();

        String preImage = entity.getPreImage();
        if (preImage != null) {
            stmt.bindString(1, preImage);
        }

        String conImage = entity.getConImage();
        if (conImage != null) {
            stmt.bindString(2, conImage);
        }

        // A null key leaves parameter 3 unbound, so _id is NULL on insert and SQLite assigns the
        // row id.
        Long wallpagerId = entity.getWallpagerId();
        if (wallpagerId != null) {
            stmt.bindLong(3, wallpagerId);
        }
        stmt.bindLong(4, entity.getType());
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getIsFav() ? 1L : 0L);

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getSort());

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(8, textColor);
        }
    }

    /**
     * Binds the entity's columns to a database statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, WallPaper entity) {
        // Same indexes and null rules as the binder above; the two bind methods must change together.
        stmt.clearBindings();

        String preImage = entity.getPreImage();
        if (preImage != null) {
            stmt.bindString(1, preImage);
        }

        String conImage = entity.getConImage();
        if (conImage != null) {
            stmt.bindString(2, conImage);
        }

        Long wallpagerId = entity.getWallpagerId();
        if (wallpagerId != null) {
            stmt.bindLong(3, wallpagerId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getIsFav() ? 1L : 0L);

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getSort());

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(8, textColor);
        }
    }

    /**
     * Reads the primary key from the Cursor.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is read from column 2, where _id sits in the table layout; a NULL _id gives a
        // null key.
        return cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
    }

    /**
     * Read the entity from Cursor.
     */
    @Override
    public final WallPaper readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which is the column order; the primitive
        // columns are read without a null check because they are declared NOT NULL.
        WallPaper entity = new WallPaper( //
                cursor.isNull(0) ? null : cursor.getString(0), // preImage
                cursor.isNull(1) ? null : cursor.getString(1), // conImage
                cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)), // wallpagerId
                cursor.getInt(3), // type
                cursor.getShort(4) != 0, // isFav
                cursor.isNull(5) ? null : cursor.getString(5), // name
                cursor.getInt(6), // sort
                cursor.isNull(7) ? null : cursor.getString(7) // textColor
        );
        return entity;
    }

    /**
     * Stores the row id assigned on insert as the entity's key.
     */
    @Override
    public final Long updateKeyAfterInsert(WallPaper o, long rowId) {
        ((WallPaper) o).setWallpagerId(rowId);
        // The same row id is returned as the key; for example, an insert that gets row id 42
        // leaves wallpagerId at 42 and returns 42.
        return rowId;
    }

    /**
     * Returns the primary key of the given entity, or null for a null entity.
     */
    @Override
    public final Long getKey(WallPaper entity) {
        return entity != null ? entity.getWallpagerId() : null;
    }

    /**
     * Returns true, telling AbstractDao that WallPaper rows may be updated in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, WallPaper entity, int offset) {
        // Uses the same column order as the constructor-based readEntity; every field of the
        // existing entity is overwritten, and NULL text columns become null.
        entity.setPreImage(cursor.isNull(0) ? null : cursor.getString(0));
        entity.setConImage(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setWallpagerId(cursor.isNull(2) ? null : cursor.getLong(2));
        entity.setType(cursor.getInt(3));
        entity.setIsFav(cursor.getShort(4) != 0);
        entity.setName(cursor.isNull(5) ? null : cursor.getString(5));
        entity.setSort(cursor.getInt(6));
        entity.setTextColor(cursor.isNull(7) ? null : cursor.getString(7));
    }

    @Override
    public final boolean hasKey(WallPaper entity) {
        // Needs a non-null entity because the key is read without a null check; a null key means
        // the entity has not been inserted.
        return entity.getWallpagerId() != null;
    }
}
