/*
 * Maps Category objects to the CATEGORY table for greenDAO. The table puts CATEGORY_NAME first and
 * the _id key third, so the key lives at bind slot 3 and cursor position 2. Both bindValues
 * methods, both readEntity methods, readKey and createTable rely on this layout. Inserts with a
 * null categoryId get a SQLite row id, which updateKeyAfterInsert copies back into the entity;
 * getKey and hasKey read that same field.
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

public final class CategoryDao extends AbstractDao<Category, Long>
{
    public static final String TABLENAME = "CATEGORY";

    public CategoryDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
    {
        super(paramDaoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement paramSQLiteStatement, Category paramCategory)
    {
        Object paramObject;
        // Clearing leaves each skipped null field bound as SQL NULL instead of a value from an
        // earlier entity.
        paramSQLiteStatement.clearBindings();

        paramObject = paramCategory.getCategoryName();
        if (paramObject != null)
            paramSQLiteStatement.bindString(1, (String)paramObject);

        paramObject = paramCategory.getCategoryImg();
        if (paramObject != null)
            paramSQLiteStatement.bindString(2, (String)paramObject);

        paramObject = paramCategory.getCategoryId();
        // The key goes into slot 3, not 1, because _id is the third column of CATEGORY.
        if (paramObject != null)
            paramSQLiteStatement.bindLong(3, (Long)paramObject);

        paramSQLiteStatement.bindLong(4, paramCategory.getCategoryType());
        // Type and sort are primitives in NOT NULL columns and are always bound; a Category made
        // with the no-argument constructor writes 0 for both.
        paramSQLiteStatement.bindLong(5, paramCategory.getCategorySort());
    }

    /**
     * Mirrors the SQLiteStatement overload; keep both in step when columns change.
     */
    @Override
    public final void bindValues(DatabaseStatement paramDatabaseStatement, Category paramCategory)
    {
        Object paramObject;
        paramDatabaseStatement.clearBindings();

        paramObject = paramCategory.getCategoryName();
        if (paramObject != null)
            paramDatabaseStatement.bindString(1, (String)paramObject);

        paramObject = paramCategory.getCategoryImg();
        if (paramObject != null)
            paramDatabaseStatement.bindString(2, (String)paramObject);

        paramObject = paramCategory.getCategoryId();
        if (paramObject != null)
            paramDatabaseStatement.bindLong(3, (Long)paramObject);

        paramDatabaseStatement.bindLong(4, paramCategory.getCategoryType());
        paramDatabaseStatement.bindLong(5, paramCategory.getCategorySort());
    }

    @Override
    public final Long getKey(Category paramObject)
    {
        // Returns null both for a null entity and for one without a categoryId.
        paramObject = (Category)paramObject;
        if (paramObject != null)
            return ((Category)paramObject).getCategoryId();
        return null;
    }

    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    @Override
    public final Category readEntity(Cursor paramCursor, int offset)
    {
        // Reads positions 0–4 in table order without adding offset; e.g. a row ("Art", NULL, 5, 1,
        // 3) gives name "Art", image null, id 5, type 1 and sort 3.
        return new Category(paramCursor.isNull(0) ? null : paramCursor.getString(0), paramCursor.isNull(1) ? null : paramCursor.getString(1), paramCursor.isNull(2) ? null : Long.valueOf(paramCursor.getLong(2)), paramCursor.getInt(3), paramCursor.getInt(4));
    }

    @Override
    public final Long readKey(Cursor paramCursor, int offset)
    {
        // Position 2 is _id, so the key is read there rather than from the first column.
        if (paramCursor.isNull(2))
            return null;
        return Long.valueOf(paramCursor.getLong(2));
    }

    @Override
    public final Long updateKeyAfterInsert(Category paramObject, long paramLong)
    {
        ((Category)paramObject).setCategoryId(paramLong);
        // SQLite gives a null INTEGER PRIMARY KEY the new row id; that id becomes categoryId and
        // is returned as the key.
        return Long.valueOf(paramLong);
    }

    public static class Properties
    {
        /**
         * Position 2 matches _id being the third CATEGORY column, and the true flag marks it as
         * the primary key.
         */
        public static final Property CategoryId = new Property(2, Long.class, "categoryId", true, "_id");
        public static final Property CategoryImg = new Property(1, String.class, "categoryImg", false, "CATEGORY_IMG");
        public static final Property CategoryName = new Property(0, String.class, "categoryName", false, "CATEGORY_NAME");
        public static final Property CategorySort = new Property(4, Integer.TYPE, "categorySort", false, "CATEGORY_SORT");
        public static final Property CategoryType = new Property(3, Integer.TYPE, "categoryType", false, "CATEGORY_TYPE");

        public Properties()
        {
        }
    }

    public static void dropTable(Database paramDatabase1)
    {
        paramDatabase1.execSQL((new StringBuilder("DROP TABLE ")).append("IF EXISTS ").append("\""+TABLENAME+"\"").toString());
    }

    public static void createTable(Database paramDatabase1, boolean paramBoolean)
    {
        String ifNotExists = paramBoolean ? "IF NOT EXISTS " : "";
        // This column order is what fixes _id at cursor position 2 and bind slot 3.
        paramDatabase1.execSQL((new StringBuilder("CREATE TABLE ")).append(ifNotExists).append("\""+TABLENAME+"\"").append(" (").append("\"CATEGORY_NAME\" TEXT,").append("\"CATEGORY_IMG\" TEXT,").append("\"_id\" INTEGER PRIMARY KEY ,").append("\"CATEGORY_TYPE\" INTEGER NOT NULL ,").append("\"CATEGORY_SORT\" INTEGER NOT NULL );").toString());
    }

    /** Reads the cursor's current row into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Category entity, int offset)
    {
        entity.setCategoryName(cursor.isNull(0) ? null : cursor.getString(0));
        entity.setCategoryImg(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setCategoryId(cursor.isNull(2) ? null : cursor.getLong(2));
        entity.setCategoryType(cursor.getInt(3));
        entity.setCategorySort(cursor.getInt(4));
    }

    @Override
    public final boolean hasKey(Category entity)
    {
        // A null categoryId means the entity has no key.
        return entity.getCategoryId() != null;
    }
}
