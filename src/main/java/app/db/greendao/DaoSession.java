/*
 * Builds one DAO per entity table for a given database and identity scope. For each table it
 * copies the config that DaoMaster registered, sets the scope on the copy, builds the DAO with
 * this session, and then registers that DAO under its entity class. All ten DAOs are public
 * fields, and four also have getters. Sessions come from DaoMaster.newSession, which supplies the
 * database and the config map.
 */
package app.db.greendao;

import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.greendao.AlarmClockDao;
import com.mx.evnelia.pro.greendao.Banner;
import com.mx.evnelia.pro.greendao.BannerDao;
import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.LangOffilineDao;
import com.mx.evnelia.pro.greendao.LogDataDao;
import com.mx.evnelia.pro.greendao.LogicCategory;
import com.mx.evnelia.pro.greendao.LogicCategoryCenter;
import com.mx.evnelia.pro.greendao.LogicCategoryCenterDao;
import com.mx.evnelia.pro.greendao.LogicCategoryDao;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.greendao.SearchRingCenterDao;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.greendao.WallPaperDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoSession extends AbstractDaoSession {

    public final AlarmClockDao alarmClockDao;
    public final BannerDao bannerDao;
    public final CategoryDao categoryDao;
    public final LangOffilineDao langOffilineDao;
    public final LogDataDao logDataDao;
    public final LogicCategoryDao logicCategoryDao;
    public final LogicCategoryCenterDao logicCategoryCenterDao;
    public final RingDao ringDao;
    public final SearchRingCenterDao searchRingCenterDao;
    public final WallPaperDao wallPaperDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Copying keeps this session's identity scope separate from the config held by DaoMaster
        // and from other sessions. If a DAO class was never registered, the lookup returns null.
        DaoConfig alarmClockDaoConfig = new DaoConfig(daoConfigMap.get(AlarmClockDao.class));
        // Session makes the DAO cache entities by key within this session, and None turns that
        // cache off.
        alarmClockDaoConfig.initIdentityScope(type);

        DaoConfig bannerDaoConfig = new DaoConfig(daoConfigMap.get(BannerDao.class));
        bannerDaoConfig.initIdentityScope(type);

        DaoConfig categoryDaoConfig = new DaoConfig(daoConfigMap.get(CategoryDao.class));
        categoryDaoConfig.initIdentityScope(type);

        DaoConfig langOffilineDaoConfig = new DaoConfig(daoConfigMap.get(LangOffilineDao.class));
        langOffilineDaoConfig.initIdentityScope(type);

        DaoConfig logDataDaoConfig = new DaoConfig(daoConfigMap.get(LogDataDao.class));
        logDataDaoConfig.initIdentityScope(type);

        DaoConfig logicCategoryDaoConfig = new DaoConfig(daoConfigMap.get(LogicCategoryDao.class));
        logicCategoryDaoConfig.initIdentityScope(type);

        DaoConfig logicCategoryCenterDaoConfig = new DaoConfig(daoConfigMap.get(LogicCategoryCenterDao.class));
        logicCategoryCenterDaoConfig.initIdentityScope(type);

        DaoConfig ringDaoConfig = new DaoConfig(daoConfigMap.get(RingDao.class));
        ringDaoConfig.initIdentityScope(type);

        DaoConfig searchRingCenterDaoConfig = new DaoConfig(daoConfigMap.get(SearchRingCenterDao.class));
        searchRingCenterDaoConfig.initIdentityScope(type);

        DaoConfig wallPaperDaoConfig = new DaoConfig(daoConfigMap.get(WallPaperDao.class));
        wallPaperDaoConfig.initIdentityScope(type);

        // Every DAO is given this session, so all of them share the same database.
        alarmClockDao = new AlarmClockDao(alarmClockDaoConfig, this);
        bannerDao = new BannerDao(bannerDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        langOffilineDao = new LangOffilineDao(langOffilineDaoConfig, this);
        logDataDao = new LogDataDao(logDataDaoConfig, this);
        logicCategoryDao = new LogicCategoryDao(logicCategoryDaoConfig, this);
        logicCategoryCenterDao = new LogicCategoryCenterDao(logicCategoryCenterDaoConfig, this);
        ringDao = new RingDao(ringDaoConfig, this);
        searchRingCenterDao = new SearchRingCenterDao(searchRingCenterDaoConfig, this);
        wallPaperDao = new WallPaperDao(wallPaperDaoConfig, this);

        // Mapping each entity class to its DAO lets the generic session methods pick a DAO from an
        // object's class; for example, inserting a Ring goes to ringDao. This runs after the DAO
        // fields are built, because it reads them.
        registerDao(AlarmClock.class, alarmClockDao);
        registerDao(Banner.class, bannerDao);
        registerDao(Category.class, categoryDao);
        // The entity class is spelled LangOffline, while its DAO is LangOffilineDao.
        registerDao(LangOffline.class, langOffilineDao);
        registerDao(LogData.class, logDataDao);
        registerDao(LogicCategory.class, logicCategoryDao);
        registerDao(LogicCategoryCenter.class, logicCategoryCenterDao);
        registerDao(Ring.class, ringDao);
        registerDao(SearchRingCenter.class, searchRingCenterDao);
        registerDao(WallPaper.class, wallPaperDao);
    }

    /**
     * Only banner, category, ring and wallpaper have getters. The other DAOs are read through
     * their public fields.
     */
    public BannerDao getBannerDao() {
        return bannerDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public RingDao getRingDao() {
        return ringDao;
    }

    public WallPaperDao getWallPaperDao() {
        return wallPaperDao;
    }
}
