/*
 * Maps Ring objects to rows of the RING table for greenDAO's AbstractDao. AbstractDao calls these
 * methods to create and drop the table, to bind a Ring's 18 values into insert or update
 * statements, and to turn cursor rows back into Ring objects. Properties, the CREATE TABLE column
 * list, the bind indices and the cursor indices all follow one order: Property ordinal n is cursor
 * column n and statement parameter n + 1. The key ringId sits in the _id column at position 8
 * rather than first, so every key step uses that position. A change to any of these lists has to
 * be mirrored in all four places.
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
 * DAO for table "RING".
*/
public final class RingDao extends AbstractDao<Ring, Long> {

    public static final String TABLENAME = "RING";

    /**
     * Properties of entity Ring.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 17 fix the column order that createTable, bindValues and readEntity rely
         * on; the last argument is the column name that queries put into SQL.
         */
        public final static Property RingName = new Property(0, String.class, "ringName", false, "RING_NAME");
        public final static Property RingMusicUrl = new Property(1, String.class, "ringMusicUrl", false, "RING_MUSIC_URL");
        public final static Property RingVideoUrl = new Property(2, String.class, "ringVideoUrl", false, "RING_VIDEO_URL");
        public final static Property RingImg = new Property(3, String.class, "ringImg", false, "RING_IMG");
        public final static Property RingKeyword = new Property(4, String.class, "ringKeyword", false, "RING_KEYWORD");
        public final static Property RingCategory = new Property(5, String.class, "ringCategory", false, "RING_CATEGORY");
        public final static Property CategoryId = new Property(6, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        /**
         * The only property flagged as primary key (fourth argument true); it maps ringId onto the
         * _id column.
         */
        public final static Property RingId = new Property(8, Long.class, "ringId", true, "_id");
        /**
         * Declared boolean but kept in an INTEGER column as 1 or 0; bindValues and readEntity
         * convert between the two.
         */
        public final static Property IsFav = new Property(9, boolean.class, "isFav", false, "IS_FAV");
        public final static Property IsNew = new Property(10, Integer.class, "isNew", false, "IS_NEW");
        public final static Property Group = new Property(11, String.class, "group", false, "GROUP");
        public final static Property Groupimg = new Property(12, String.class, "groupimg", false, "GROUPIMG");
        public final static Property UserType = new Property(13, int.class, "userType", false, "USER_TYPE");
        public final static Property Groupname = new Property(14, String.class, "groupname", false, "GROUPNAME");
        public final static Property Sort = new Property(15, int.class, "sort", false, "SORT");
        /**
         * Kept as an INTEGER of epoch milliseconds, converted with getTime on write and new
         * Date(long) on read.
         */
        public final static Property CreateTime = new Property(16, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static Property MusicTime = new Property(17, long.class, "musicTime", false, "MUSIC_TIME");
    }


    public RingDao(DaoConfig config, DaoSession daoSession) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted so that a keyword such as GROUP is accepted as a column
        // name. Primitive fields get NOT NULL, matching bindValues, which always binds them, while
        // object fields stay nullable. _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so in
        // SQLite it is the rowid, and an insert that leaves it NULL gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"RING\" (" + //
                "\"RING_NAME\" TEXT," + // 0: ringName
                "\"RING_MUSIC_URL\" TEXT," + // 1: ringMusicUrl
                "\"RING_VIDEO_URL\" TEXT," + // 2: ringVideoUrl
                "\"RING_IMG\" TEXT," + // 3: ringImg
                "\"RING_KEYWORD\" TEXT," + // 4: ringKeyword
                "\"RING_CATEGORY\" TEXT," + // 5: ringCategory
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 6: categoryId
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"_id\" INTEGER PRIMARY KEY ," + // 8: ringId
                "\"IS_FAV\" INTEGER NOT NULL ," + // 9: isFav
                "\"IS_NEW\" INTEGER," + // 10: isNew
                "\"GROUP\" TEXT," + // 11: group
                "\"GROUPIMG\" TEXT," + // 12: groupimg
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 13: userType
                "\"GROUPNAME\" TEXT," + // 14: groupname
                "\"SORT\" INTEGER NOT NULL ," + // 15: sort
                "\"CREATE_TIME\" INTEGER," + // 16: createTime
                "\"MUSIC_TIME\" INTEGER NOT NULL );"); // 17: musicTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS lets the drop succeed even when the table is absent.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"RING\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, Ring entity) {
        // The statement is reused across entities and null fields are skipped below; clearing
        // first makes those parameters NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        // Parameter indices are 1-based, one above the Property ordinal, e.g. ringName with
        // ordinal 0 binds to parameter 1.
        String ringName = entity.getRingName();
        if (ringName != null) {
            stmt.bindString(1, ringName);
        }
 
        String ringMusicUrl = entity.getRingMusicUrl();
        if (ringMusicUrl != null) {
            stmt.bindString(2, ringMusicUrl);
        }
 
        String ringVideoUrl = entity.getRingVideoUrl();
        if (ringVideoUrl != null) {
            stmt.bindString(3, ringVideoUrl);
        }
 
        String ringImg = entity.getRingImg();
        if (ringImg != null) {
            stmt.bindString(4, ringImg);
        }
 
        String ringKeyword = entity.getRingKeyword();
        if (ringKeyword != null) {
            stmt.bindString(5, ringKeyword);
        }
 
        String ringCategory = entity.getRingCategory();
        if (ringCategory != null) {
            stmt.bindString(6, ringCategory);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(7, entity.getCategoryId());
        stmt.bindLong(8, entity.getType());
 
        // A null ringId leaves parameter 9 NULL, so SQLite assigns the rowid and greenDAO hands it
        // to updateKeyAfterInsert.
        Long ringId = entity.getRingId();
        if (ringId != null) {
            stmt.bindLong(9, ringId);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.getIsFav() ? 1L: 0L);
 
        Integer isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindLong(11, isNew);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(12, group);
        }
 
        String groupimg = entity.getGroupimg();
        if (groupimg != null) {
            stmt.bindString(13, groupimg);
        }
        stmt.bindLong(14, entity.getUserType());
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(15, groupname);
        }
        stmt.bindLong(16, entity.getSort());
 
        // Stored as milliseconds since the epoch, e.g. new Date(1000) binds 1000 to parameter 17.
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(17, createTime.getTime());
        }
        stmt.bindLong(18, entity.getMusicTime());
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, Ring entity) {
        // Same bindings as the DatabaseStatement overload, written for the plain SQLite statement
        // type; the two must change together, or the two insert paths would write different
        // columns.
        stmt.clearBindings();
 
        String ringName = entity.getRingName();
        if (ringName != null) {
            stmt.bindString(1, ringName);
        }
 
        String ringMusicUrl = entity.getRingMusicUrl();
        if (ringMusicUrl != null) {
            stmt.bindString(2, ringMusicUrl);
        }
 
        String ringVideoUrl = entity.getRingVideoUrl();
        if (ringVideoUrl != null) {
            stmt.bindString(3, ringVideoUrl);
        }
 
        String ringImg = entity.getRingImg();
        if (ringImg != null) {
            stmt.bindString(4, ringImg);
        }
 
        String ringKeyword = entity.getRingKeyword();
        if (ringKeyword != null) {
            stmt.bindString(5, ringKeyword);
        }
 
        String ringCategory = entity.getRingCategory();
        if (ringCategory != null) {
            stmt.bindString(6, ringCategory);
        }
        stmt.bindLong(7, entity.getCategoryId());
        stmt.bindLong(8, entity.getType());
 
        Long ringId = entity.getRingId();
        if (ringId != null) {
            stmt.bindLong(9, ringId);
        }
        stmt.bindLong(10, entity.getIsFav() ? 1L: 0L);
 
        Integer isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindLong(11, isNew);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(12, group);
        }
 
        String groupimg = entity.getGroupimg();
        if (groupimg != null) {
            stmt.bindString(13, groupimg);
        }
        stmt.bindLong(14, entity.getUserType());
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(15, groupname);
        }
        stmt.bindLong(16, entity.getSort());
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(17, createTime.getTime());
        }
        stmt.bindLong(18, entity.getMusicTime());
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Reads the key from the cursor's ninth column. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is in cursor column 8, the ninth, because ringId is declared after eight other
        // properties.
        return cursor.isNull(8) ? null : cursor.getLong(8);
    }    

    /** Reads an entity from the cursor's current row. */
    @Override
    public final Ring readEntity(Cursor cursor, int offset) {
        // Builds the Ring through its 18-argument constructor in column order. Nullable columns
        // are checked with isNull first, because getLong or getInt on a NULL column would not give
        // null. IS_FAV becomes true for any stored value other than 0. CREATE_TIME milliseconds
        // become a Date again.
        Ring entity = new Ring( //
            cursor.isNull(0) ? null : cursor.getString(0), // ringName
            cursor.isNull(1) ? null : cursor.getString(1), // ringMusicUrl
            cursor.isNull(2) ? null : cursor.getString(2), // ringVideoUrl
            cursor.isNull(3) ? null : cursor.getString(3), // ringImg
            cursor.isNull(4) ? null : cursor.getString(4), // ringKeyword
            cursor.isNull(5) ? null : cursor.getString(5), // ringCategory
            cursor.getLong(6), // categoryId
            cursor.getInt(7), // type
            cursor.isNull(8) ? null : cursor.getLong(8), // ringId
            cursor.getShort(9) != 0, // isFav
            cursor.isNull(10) ? null : cursor.getInt(10), // isNew
            cursor.isNull(11) ? null : cursor.getString(11), // group
            cursor.isNull(12) ? null : cursor.getString(12), // groupimg
            cursor.getInt(13), // userType
            cursor.isNull(14) ? null : cursor.getString(14), // groupname
            cursor.getInt(15), // sort
            cursor.isNull(16) ? null : new java.util.Date(cursor.getLong(16)), // createTime
            cursor.getLong(17) // musicTime
        );
        return entity;
    }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(Ring entity, long rowId) {
        // Called after an insert with the new row id; writing it into ringId makes the instance
        // match its row, and the same id is returned as the key.
        entity.setRingId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null without an entity. */
    @Override
    public final Long getKey(Ring entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRingId();
        } else {
            return null;
        }
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Ring entity, int offset) {
        // Overwrites every field of the given instance, setting a field to null when its column is
        // NULL, so no earlier value survives the read.
        entity.setRingName(cursor.isNull(0) ? null : cursor.getString(0));
        entity.setRingMusicUrl(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setRingVideoUrl(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setRingImg(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setRingKeyword(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setRingCategory(cursor.isNull(5) ? null : cursor.getString(5));
        entity.setCategoryId(cursor.getLong(6));
        entity.setType(cursor.getInt(7));
        entity.setRingId(cursor.isNull(8) ? null : cursor.getLong(8));
        // Any non-zero stored value reads as true, the inverse of the 1/0 binding.
        entity.setIsFav(cursor.getShort(9) != 0);
        entity.setIsNew(cursor.isNull(10) ? null : cursor.getInt(10));
        entity.setGroup(cursor.isNull(11) ? null : cursor.getString(11));
        entity.setGroupimg(cursor.isNull(12) ? null : cursor.getString(12));
        entity.setUserType(cursor.getInt(13));
        entity.setGroupname(cursor.isNull(14) ? null : cursor.getString(14));
        entity.setSort(cursor.getInt(15));
        // A NULL column stays null; otherwise the stored milliseconds are turned back into a Date.
        entity.setCreateTime(cursor.isNull(16) ? null : new java.util.Date(cursor.getLong(16)));
        entity.setMusicTime(cursor.getLong(17));
    }

    @Override
    public final boolean hasKey(Ring entity) {
        // A Ring counts as keyed once ringId is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getRingId() != null;
    }
}
