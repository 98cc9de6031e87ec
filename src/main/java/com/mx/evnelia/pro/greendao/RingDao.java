package com.mx.evnelia.pro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import o0OOo00.o00Ooo_2;
import o0OOo00.o0OOO0o_2;

import o0OOo00O.o00oO0o_2;
import o0OOo00O.o0ooOOo_2;

import o0OOo0O0.oO00o00;

/**
 * DAO for table "RING".
*/
public final class RingDao extends o00Ooo_2 {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "RING";

    /**
     * Properties of entity Ring.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 17 follow the CREATE TABLE column order and the cursor indexes in the
         * reader. The key, RingId, sits at ordinal 8, not 0.
         */
        public final static o0OOO0o_2 RingName = new o0OOO0o_2(0, String.class, "ringName", false, "RING_NAME");
        public final static o0OOO0o_2 RingMusicUrl = new o0OOO0o_2(1, String.class, "ringMusicUrl", false, "RING_MUSIC_URL");
        public final static o0OOO0o_2 RingVideoUrl = new o0OOO0o_2(2, String.class, "ringVideoUrl", false, "RING_VIDEO_URL");
        public final static o0OOO0o_2 RingImg = new o0OOO0o_2(3, String.class, "ringImg", false, "RING_IMG");
        public final static o0OOO0o_2 RingKeyword = new o0OOO0o_2(4, String.class, "ringKeyword", false, "RING_KEYWORD");
        public final static o0OOO0o_2 RingCategory = new o0OOO0o_2(5, String.class, "ringCategory", false, "RING_CATEGORY");
        public final static o0OOO0o_2 CategoryId = new o0OOO0o_2(6, long.class, "categoryId", false, "CATEGORY_ID");
        public final static o0OOO0o_2 Type = new o0OOO0o_2(7, int.class, "type", false, "TYPE");
        public final static o0OOO0o_2 RingId = new o0OOO0o_2(8, Long.class, "ringId", true, "_id");
        public final static o0OOO0o_2 IsFav = new o0OOO0o_2(9, boolean.class, "isFav", false, "IS_FAV");
        public final static o0OOO0o_2 IsNew = new o0OOO0o_2(10, Integer.class, "isNew", false, "IS_NEW");
        public final static o0OOO0o_2 Group = new o0OOO0o_2(11, String.class, "group", false, "GROUP");
        public final static o0OOO0o_2 Groupimg = new o0OOO0o_2(12, String.class, "groupimg", false, "GROUPIMG");
        public final static o0OOO0o_2 UserType = new o0OOO0o_2(13, int.class, "userType", false, "USER_TYPE");
        public final static o0OOO0o_2 Groupname = new o0OOO0o_2(14, String.class, "groupname", false, "GROUPNAME");
        public final static o0OOO0o_2 Sort = new o0OOO0o_2(15, int.class, "sort", false, "SORT");
        public final static o0OOO0o_2 CreateTime = new o0OOO0o_2(16, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static o0OOO0o_2 MusicTime = new o0OOO0o_2(17, long.class, "musicTime", false, "MUSIC_TIME");
    }


    public RingDao(oO00o00 config, DaoSession daoSession) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(o00oO0o_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" has no AUTOINCREMENT here. SQLite may therefore reuse the id of the deleted row
        // that held the largest key.
        db.OooO0OO("CREATE TABLE " + constraint + "\"RING\" (" + //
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
    public static void dropTable(o00oO0o_2 db) {
        String sql = "DROP TABLE " + "IF EXISTS " + "\"RING\"";
        db.OooO0OO(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void OooO0OO(o0ooOOo_2 stmt, Object o) {
        Ring entity = (Ring) o;
        stmt.OooO0OO();
 
        // Each field binds at its ordinal plus one: ringId (ordinal 8) binds at 9, and musicTime
        // (ordinal 17) at 18. A null string is skipped, leaving its column NULL.
        String ringName = entity.getRingName();
        if (ringName != null) {
            stmt.OooO0O0(1, ringName);
        }
 
        String ringMusicUrl = entity.getRingMusicUrl();
        if (ringMusicUrl != null) {
            stmt.OooO0O0(2, ringMusicUrl);
        }
 
        String ringVideoUrl = entity.getRingVideoUrl();
        if (ringVideoUrl != null) {
            stmt.OooO0O0(3, ringVideoUrl);
        }
 
        String ringImg = entity.getRingImg();
        if (ringImg != null) {
            stmt.OooO0O0(4, ringImg);
        }
 
        String ringKeyword = entity.getRingKeyword();
        if (ringKeyword != null) {
            stmt.OooO0O0(5, ringKeyword);
        }
 
        String ringCategory = entity.getRingCategory();
        if (ringCategory != null) {
            stmt.OooO0O0(6, ringCategory);
        }
        // Primitive fields are always bound because their columns are NOT NULL.
        stmt.OooO00o(7, entity.getCategoryId());
        stmt.OooO00o(8, entity.getType());
 
        Long ringId = entity.getRingId();
        if (ringId != null) {
            stmt.OooO00o(9, ringId);
        }
        // isFav is stored as 1 or 0. The reader turns any nonzero value back into true.
        stmt.OooO00o(10, entity.getIsFav() ? 1L: 0L);
 
        Integer isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.OooO00o(11, isNew);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.OooO0O0(12, group);
        }
 
        String groupimg = entity.getGroupimg();
        if (groupimg != null) {
            stmt.OooO0O0(13, groupimg);
        }
        stmt.OooO00o(14, entity.getUserType());
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.OooO0O0(15, groupname);
        }
        stmt.OooO00o(16, entity.getSort());
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // The date is stored as milliseconds since the epoch, so a Date of 1000 ms writes
            // 1000. A null date stays NULL.
            stmt.OooO00o(17, createTime.getTime());
        }
        stmt.OooO00o(18, entity.getMusicTime());
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void OooO0O0(SQLiteStatement stmt, Object o) {
        Ring entity = (Ring) o;
        // Clearing first makes every slot skipped below NULL, rather than a value left over from
        // an earlier bind.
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
        // Same 1/0 encoding as the other binder, so both paths store identical rows.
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
    public final void OooOO0O() {
    }

    /** Reads the key from the cursor's ninth column. */
    @Override
    public final Object OooOOOo(Cursor cursor) {
        // The key lives in column 8, matching RingId's ordinal. Column 0 would return ringName.
        return cursor.isNull(8) ? null : cursor.getLong(8);
    }    

    /** Reads an entity from the cursor's current row. */
    @Override
    public final Object OooOOOO(Cursor cursor) {
        // Cursor index i is property ordinal i. Nullable columns are checked with isNull so that a
        // NULL reads back as null instead of the cursor's default. NOT NULL columns are read
        // directly.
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
    public final Object OooOOo0(Object o, long rowId) {
        Ring entity = (Ring) o;
        // The row id from the insert becomes ringId, so the entity carries the key that was
        // written.
        entity.setRingId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null without an entity. */
    @Override
    public final Object OooO0oO(Object o) {
        Ring entity = (Ring) o;
        if(entity != null) {
            return entity.getRingId();
        } else {
            return null;
        }
    }
    
}
