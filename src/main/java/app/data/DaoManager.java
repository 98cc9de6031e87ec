package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mx.evnelia.pro.App;

import app.db.greendao.DaoMaster;

import app.db.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库操作对象管理
 */
public final class DaoManager {

    /**
     * 单例模式
     */
    public static volatile DaoManager instance;
    /**
     * Set by the constructor. It stays null until getInstance is first called.
     */
    public static DaoSession daoSession;

    /**
     * 构造函数
     */
    public DaoManager() {
        Context context = App.helper.getContext();
        DatabaseHelper helper = new DatabaseHelper(context);
        // Opening the writable database runs DatabaseHelper.onUpgrade when the stored version is
        // older. The first getInstance call can therefore do migration work on its calling thread.
        SQLiteDatabase wd = helper.getWritableDatabase();
        Database database = new StandardDatabase(wd);
        DaoMaster master = new DaoMaster(database);
        // A session identity scope returns the same entity object for the same key within this
        // session.
        daoSession = master.newSession(IdentityScopeType.Session);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获取单例
     */
    public static DaoManager getInstance() {
        // Builds the manager on first call, on the running application's context. Later calls
        // return the same instance.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }
}
