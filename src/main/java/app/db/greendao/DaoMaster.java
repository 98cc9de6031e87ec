/*
 * Defines a database schema of ten entity tables. The constructor registers each DAO class under
 * SCHEMA_VERSION, createAllTables and dropAllTables build and remove the tables, and newSession
 * turns the registered configs into DaoSessions. OpenHelper builds the tables when a new file is
 * created. DevOpenHelper fixes the file name and upgrades by dropping all tables and recreating
 * them, so stored rows are lost.
 */
package app.db.greendao;

import android.content.Context;

import com.mx.evnelia.pro.greendao.AlarmClockDao;
import com.mx.evnelia.pro.greendao.BannerDao;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.LangOffilineDao;
import com.mx.evnelia.pro.greendao.LogDataDao;
import com.mx.evnelia.pro.greendao.LogicCategoryCenterDao;
import com.mx.evnelia.pro.greendao.LogicCategoryDao;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.greendao.SearchRingCenterDao;
import com.mx.evnelia.pro.greendao.WallPaperDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

    /** The last version that DatabaseHelper.onUpgrade knows: its steps run up to 10. */
    public static final int SCHEMA_VERSION = 10;

    /**
     * Each class registered here gets an entry in daoConfigMap, which DaoSession copies per DAO. A
     * DAO left out here would have no config for a session to find.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlarmClockDao.class);
        registerDaoClass(BannerDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(LangOffilineDao.class);
        registerDaoClass(LogDataDao.class);
        registerDaoClass(LogicCategoryDao.class);
        registerDaoClass(LogicCategoryCenterDao.class);
        registerDaoClass(RingDao.class);
        registerDaoClass(SearchRingCenterDao.class);
        registerDaoClass(WallPaperDao.class);
    }

    /**
     * With ifNotExists false, an existing table makes its CREATE fail. With true, existing tables
     * are skipped and only missing ones are made.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AlarmClockDao.createTable(db, ifNotExists);
        BannerDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        // LANG_OFFILINE and LOG_DATA tables are created here directly
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"LANG_OFFILINE\" (\"TIME\" INTEGER NOT NULL ,\"EXPR\" TEXT PRIMARY KEY NOT NULL ,\"RESULT\" TEXT,\"TYPE\" INTEGER NOT NULL );");
        // The integer _id is the primary key, and NAME plus the eight A columns are nullable text.
        // In LANG_OFFILINE, by contrast, the text EXPR is the key, so each expression has one row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"LOG_DATA\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"A1\" TEXT,\"A2\" TEXT,\"A3\" TEXT,\"A4\" TEXT,\"A5\" TEXT,\"A6\" TEXT,\"A7\" TEXT,\"A8\" TEXT);");
        LogicCategoryDao.createTable(db, ifNotExists);
        LogicCategoryCenterDao.createTable(db, ifNotExists);
        RingDao.createTable(db, ifNotExists);
        SearchRingCenterDao.createTable(db, ifNotExists);
        WallPaperDao.createTable(db, ifNotExists);
    }

    /** Drops every table that createAllTables makes. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // This prefix reaches only the two raw DROP statements below. The DAO dropTable calls are
        // not given ifExists.
        String exists = ifExists ? "IF EXISTS " : "";
        AlarmClockDao.dropTable(db);
        BannerDao.dropTable(db);
        CategoryDao.dropTable(db);
        db.execSQL("DROP TABLE " + exists + "\"LANG_OFFILINE\"");
        db.execSQL("DROP TABLE " + exists + "\"LOG_DATA\"");
        LogicCategoryDao.dropTable(db);
        LogicCategoryCenterDao.dropTable(db);
        RingDao.dropTable(db);
        SearchRingCenterDao.dropTable(db);
        WallPaperDao.dropTable(db);
    }

    /**
     * With the Session scope, entities loaded by the same key within this session come back as the
     * same cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets a caller choose another scope, for example IdentityScopeType.None to load a new object
     * on every query.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema of SCHEMA_VERSION in a new database file. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        /**
         * The helper compares SCHEMA_VERSION with the version stored in the file and calls
         * onUpgrade when the stored one is lower.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is used because onCreate only runs on a file that has no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * Abstract, so a concrete subclass is needed to open the database. This class only passes the
     * context through, to the app's database file.
     */
    public static abstract class DevOpenHelper extends OpenHelper {

        public static final String DB_NAME = "ringtone.db";

        public DevOpenHelper(Context context) {
            super(context, DB_NAME);
        }

        /** Upgrading drops all tables and creates them anew. */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping must come before onCreate, which creates without IF NOT EXISTS. For
            // example, going from version 9 to 10 leaves every table empty in the new schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
