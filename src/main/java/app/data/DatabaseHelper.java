package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mx.evnelia.pro.greendao.AlarmClockDao;
import com.mx.evnelia.pro.greendao.BannerDao;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.LogicCategoryCenterDao;
import com.mx.evnelia.pro.greendao.LogicCategoryDao;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.greendao.SearchRingCenterDao;
import com.mx.evnelia.pro.greendao.WallPaperDao;

import app.db.greendao.DaoMaster;

import app.misc.util.AppConstants;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Overrides only the upgrade path of the generated open helper.
 */
public final class DatabaseHelper extends DaoMaster.DevOpenHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }

    /**
     * 升级数据库
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Database database = new StandardDatabase(sqLiteDatabase);
        try {
            // The steps are cumulative: every block whose version is above oldVersion runs, in
            // order. For example, oldVersion 6 runs the blocks for 7, 8, 9 and 10, and oldVersion
            // 3 runs all of them. A new schema version needs a new block appended here. Passing
            // true to createTable means IF NOT EXISTS.
            if (oldVersion < 4) {
                //升级版本4，重建表WallPaper
                WallPaperDao.dropTable(database);
                WallPaperDao.createTable(database, true);
                //升级版本4，重建表Banner
                BannerDao.dropTable(database);
                BannerDao.createTable(database, true);
                //升级版本4，重建表Ring
                RingDao.dropTable(database);
                RingDao.createTable(database, true);
                //升级版本4，重建表Category
                CategoryDao.dropTable(database);
                CategoryDao.createTable(database, true);
            }
            if (oldVersion < 5) {
                //升级版本5，重建表Ring
                RingDao.dropTable(database);
                RingDao.createTable(database, true);
            }
            if (oldVersion < 6) {
                //升级版本6，重建表WallPaper
                WallPaperDao.dropTable(database);
                WallPaperDao.createTable(database, true);
            }
            // The copy step expects RING to still hold the columns it reads, except MUSIC_TIME.
            if (oldVersion < 7) {
                //升级版本7，迁移表Ring，增加MUSIC_TIME字段(保存音乐总时长)
                migrateRingTable(database);
            }
            if (oldVersion < 8) {
                //升级版本8，表结构修改
                //迁移表WallPaper，增加TEXT_COLOR字段(保存壁纸文本颜色)
                migrateWallPaperTable(database);
                //logicCategory
                LogicCategoryDao.dropTable(database);
                LogicCategoryDao.createTable(database, true);
                //logicCategoryCenter
                LogicCategoryCenterDao.dropTable(database);
                LogicCategoryCenterDao.createTable(database, true);
            }
            if (oldVersion < 9) {
                //searchRingCenter
                SearchRingCenterDao.dropTable(database);
                SearchRingCenterDao.createTable(database, true);
            }
            if (oldVersion < 10) {
                // AlarmClock
                AlarmClockDao.dropTable(database);
                AlarmClockDao.createTable(database, true);
            }
        } catch (Exception exception) {
            // Any failure in any step drops every table, including LANG_OFFILINE and LOG_DATA, and
            // recreates the current schema empty. All stored rows are lost on this path.
            int defaultValue = AppConstants.DEFAULT_VALUE;
            //增加错误直接全部重建
            //重建表alarmClock
            AlarmClockDao.dropTable(database);
            //重建表banner
            BannerDao.dropTable(database);
            //重建表category
            CategoryDao.dropTable(database);
            //删除表LANG_OFFILINE
            database.execSQL("DROP TABLE IF EXISTS \"LANG_OFFILINE\"");
            //删除表日志数据
            database.execSQL("DROP TABLE IF EXISTS \"LOG_DATA\"");
            //重建表logicCategory
            LogicCategoryDao.dropTable(database);
            //重建表logicCategoryCenter
            LogicCategoryCenterDao.dropTable(database);
            //重建表Ring
            RingDao.dropTable(database);
            //重建表searchRingCenter
            SearchRingCenterDao.dropTable(database);
            //重建表WallPaper
            WallPaperDao.dropTable(database);
            //重建所有
            DaoMaster.createAllTables(database, true);
        }
    }

    /**
     * 数据库迁移喔，Ring表增加MUSIC_TIME字段
     */
    public void migrateRingTable(Database sqLiteDatabase) {
        // MUSIC_TIME is NOT NULL with no default, so the copy below must supply a value for it.
        sqLiteDatabase.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "\"RING_TMP\" (\"RING_NAME\" TEXT,\"RING_MUSIC_URL\" TEXT,\"RING_VIDEO_URL\" TEXT,\"RING_IMG\" TEXT,\"RING_KEYWORD\" TEXT,\"RING_CATEGORY\" TEXT,\"CATEGORY_ID\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY ,\"IS_FAV\" INTEGER NOT NULL ,\"IS_NEW\" INTEGER,\"GROUP\" TEXT,\"GROUPIMG\" TEXT,\"USER_TYPE\" INTEGER NOT NULL ,\"GROUPNAME\" TEXT,\"SORT\" INTEGER NOT NULL ,\"CREATE_TIME\" INTEGER,\"MUSIC_TIME\" INTEGER NOT NULL );");
        // The insert and select column lists must stay in the same order. Existing rows get
        // MUSIC_TIME 0. GROUP is an SQL keyword, so it is quoted as a column name.
        sqLiteDatabase.execSQL("insert into RING_TMP(_id, RING_NAME, RING_MUSIC_URL, RING_VIDEO_URL, RING_IMG, RING_KEYWORD, RING_CATEGORY, CATEGORY_ID, TYPE, IS_FAV, IS_NEW, \"GROUP\", GROUPIMG, USER_TYPE, GROUPNAME, SORT, CREATE_TIME, MUSIC_TIME) select _id, RING_NAME, RING_MUSIC_URL, RING_VIDEO_URL, RING_IMG, RING_KEYWORD, RING_CATEGORY, CATEGORY_ID, TYPE, IS_FAV, IS_NEW, \"GROUP\", GROUPIMG, USER_TYPE, GROUPNAME, SORT, CREATE_TIME, 0 as MUSIC_TIME from RING;");
        // As for WALL_PAPER below, the old table is dropped before the copy takes its name.
        sqLiteDatabase.execSQL("DROP TABLE " + "IF EXISTS " + "\"RING\"");
        sqLiteDatabase.execSQL("ALTER TABLE RING_TMP RENAME TO RING");
    }

    /**
     * 壁纸表增加颜色字段
     */
    public void migrateWallPaperTable(Database sqLiteDatabase) {
        // TEXT_COLOR is nullable, and existing wallpapers receive NULL for it.
        sqLiteDatabase.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "\"WALL_PAPER_TMP\" (\"PRE_IMAGE\" TEXT,\"CON_IMAGE\" TEXT,\"_id\" INTEGER PRIMARY KEY ,\"TYPE\" INTEGER NOT NULL ,\"IS_FAV\" INTEGER NOT NULL ,\"NAME\" TEXT,\"SORT\" INTEGER NOT NULL ,\"TEXT_COLOR\" TEXT);");
        sqLiteDatabase.execSQL("insert into WALL_PAPER_TMP(PRE_IMAGE, CON_IMAGE, _id, TYPE, IS_FAV,NAME,SORT, TEXT_COLOR) select PRE_IMAGE, CON_IMAGE, _id, TYPE, IS_FAV, NAME, SORT, NULL as TEXT_COLOR from WALL_PAPER;");
        // SQLite cannot rename a table onto an existing name, so the old table must be dropped
        // first.
        sqLiteDatabase.execSQL("DROP TABLE " + "IF EXISTS " + "\"WALL_PAPER\"");
        sqLiteDatabase.execSQL("ALTER TABLE WALL_PAPER_TMP RENAME TO WALL_PAPER");
    }

}
