/*
 * Static helpers that read and write greenDAO entities for rings, wallpapers, categories, offline
 * language entries and log data. Each method that touches a DAO first calls
 * DaoManager.getInstance(), discards the result, and then reads the shared static
 * DaoManager.daoSession to pick its DAO. It then builds a query and returns list() or unique(), or
 * performs a single write. The recommendation path chains loadRecommendedRings through
 * loadSimilarRings and loadRingsExcludingIds, passing an id exclusion list so that each stage adds
 * only rings not yet collected. Several ring queries also filter on the current user's pro status
 * from UserManager.
 */
package app.data;

import android.text.TextUtils;

import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.LangOffilineDao;
import com.mx.evnelia.pro.greendao.LogDataDao;
import com.mx.evnelia.pro.greendao.LogicCategoryCenter;
import com.mx.evnelia.pro.greendao.LogicCategoryCenterDao;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.greendao.WallPaperDao;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.db.greendao.LogData;
import app.db.greendao.LangOffline;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no state of its own; all persistence goes through the static session.
 */
public final class RingRepository {

    public static List<Ring> loadFavRings() {
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
        // No order clause is set, so favourites come back in whatever order the database yields
        // them.
        WhereCondition c = RingDao.Properties.IsFav.eq(Boolean.TRUE);
        queryBuilder.where(c);
        return queryBuilder.list();
    }

    public static List<WallPaper> loadFavWallPapers() {
        DaoManager.getInstance();
        WallPaperDao dao = DaoManager.daoSession.wallPaperDao;
        QueryBuilder<WallPaper> queryBuilder = dao.queryBuilder();
        queryBuilder.where(WallPaperDao.Properties.IsFav.eq(Boolean.TRUE));
        return queryBuilder.list();
    }

    public static void toggleRingFav(Ring data) {
        // The flag is flipped on the caller's object first, so the update writes the new value
        // back to the row matched by the entity's key.
        data.setIsFav(!data.getIsFav());
        DaoManager.getInstance();
        DaoManager.daoSession.ringDao.update(data);
    }

    public static void toggleWallPaperFav(WallPaper data) {
        data.setIsFav(!data.getIsFav());
        DaoManager.getInstance();
        DaoManager.daoSession.wallPaperDao.update(data);
    }

    public static void insertLangOffline(LangOffline data) {
        DaoManager.getInstance();
        // Uses plain insert rather than insertOrReplace, so a row whose key already exists fails
        // with a constraint error instead of being overwritten.
        DaoManager.daoSession.langOffilineDao.insert(data);
    }

    // Deletes the entries by key in one transaction and evicts them from the identity scope.
    public static void deleteLogDataList(List<LogData> dataList) {
        DaoManager.getInstance();
        // A null entity raises NullPointerException and one without a key DaoException; the rows
        // deleted so far are then rolled back.
        DaoManager.daoSession.logDataDao.deleteInTx(dataList);
    }

    public static List<LangOffline> loadLangOfflineByTime() {
        DaoManager.getInstance();
        LangOffilineDao dao = DaoManager.daoSession.langOffilineDao;
        QueryBuilder<LangOffline> queryBuilder = dao.queryBuilder();
        // Ascending on Time, so the oldest entries come first.
        queryBuilder.orderAsc(LangOffilineDao.Properties.Time);
        return queryBuilder.list();
    }

    public static List<Ring> loadRingsForUser() {
        // Pro users get rows whose UserType is not 0, and all other users get rows whose UserType
        // is not 1.
        final int type = !UserManager.getInstance().isProUser() ? 1 : 0;
        final List<Ring> rings = new ArrayList<>();
        DaoManager.getInstance();
        final RingDao dao = DaoManager.daoSession.ringDao;
        final QueryBuilder<Ring> builder = dao.queryBuilder();
        final WhereCondition c1 = RingDao.Properties.RingName.isNotNull();
        final WhereCondition c2 = RingDao.Properties.UserType.notEq(type);
        builder.where(c1, c2);
        // The results are copied into a fresh ArrayList, so the caller receives its own mutable
        // list.
        rings.addAll(builder.list());
        return rings;
    }

    public static Category findCategoryById(long id) {
        DaoManager.getInstance();
        CategoryDao dao = DaoManager.daoSession.categoryDao;
        QueryBuilder<Category> queryBuilder = dao.queryBuilder();
        queryBuilder.where(CategoryDao.Properties.CategoryId.eq(id));
        // unique() returns null when no category matches and throws DaoException when more than
        // one does.
        return queryBuilder.unique();
    }

    public static List<LogData> loadAllLogData() {
        DaoManager.getInstance();
        LogDataDao dao = DaoManager.daoSession.logDataDao;
        return dao.queryBuilder().list();
    }

    // Picks a random ring of user type 2 whose id is not excluded; returns null unless more than three exist.
    public static Ring pickRandomRing(Long... excludedIds) {
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
        queryBuilder.where(RingDao.Properties.UserType.eq(2));
        List<Ring> rings = queryBuilder.list();
        // List.of throws NullPointerException on a null id. Passing no ids yields an empty list,
        // so any drawn ring is accepted.
        List<Long> excluded = List.of(excludedIds);
        Random random = new Random();
        int index;
        if (rings.size() > 3) {
            // Draws an index and then redraws with a fresh Random until the ring's id is not
            // excluded. For example, with 5 rings and 2 excluded, each draw succeeds with
            // probability 3/5.
            index = random.nextInt(rings.size());
            while (excluded.contains(rings.get(index).getRingId())) {
                index = new Random().nextInt(rings.size());
            }
        } else {
            index = -1;
        }
        Ring selected = null;
        if (index == -1) {
            return null;
        }
        return rings.size() > 0 ? rings.get(index) : selected;
    }

    public static Ring findRingById(int id) {
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
        queryBuilder.where(RingDao.Properties.RingId.eq(id));
        return queryBuilder.unique();
    }

    public static List<Ring> searchRingsByKeyword(String keyword) {
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
        // The keyword is wrapped in % for a substring match, so % or _ inside it also act as
        // wildcards. A null keyword becomes the pattern "%null%".
        WhereCondition like = RingDao.Properties.RingKeyword.like("%" + keyword + "%");
        // Drops rings whose music URL is a real null as well as those holding the literal text
        // "null".
        queryBuilder.where(like, RingDao.Properties.RingMusicUrl.isNotNull(), RingDao.Properties.RingMusicUrl.notEq("null"));
        return queryBuilder.list();
    }

    public static List<Ring> loadRingsByCategory(String category) {
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
        queryBuilder.where(RingDao.Properties.RingCategory.eq(category));
        return queryBuilder.list();
    }

    public static List<Ring> loadRecommendedRings(Ring excludedRing) {
        final int type = !UserManager.getInstance().isProUser() ? 1 : 0;
        List<Ring> result = new ArrayList<>();
        List<Long> excludedIds = new ArrayList<>();
        // A keyword match is tried only when there is a reference ring with a non-empty keyword.
        // The query skips that ring itself and applies the same pro-status filter.
        if (excludedRing != null && !TextUtils.isEmpty(excludedRing.getRingKeyword())) {
            DaoManager.getInstance();
            RingDao dao = DaoManager.daoSession.ringDao;
            QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
            queryBuilder.where(RingDao.Properties.RingName.isNotNull(), RingDao.Properties.UserType.notEq(type),
                    RingDao.Properties.RingId.notEq(excludedRing.getRingId()),
                    RingDao.Properties.RingKeyword.like(new StringBuilder("%").append(excludedRing.getRingKeyword())
                            .append("%").toString()));
            result.addAll(queryBuilder.list());
            // Tops up in stages until 20 are gathered. For example, 5 keyword matches leave 15 to
            // fill from the same category; if that adds 8, there are 13, and the last stage adds
            // every remaining allowed ring.
            if (result.size() < 20) {
                excludedIds.add(excludedRing.getRingId());
                for (Ring ring : result) {
                    excludedIds.add(ring.getRingId());
                }
                List<Ring> similarList = loadSimilarRings(excludedRing, excludedIds);
                result.addAll(similarList);
                if (result.size() < 20) {
                    // The exclusion list is rebuilt from the reference ring plus everything
                    // collected so far. This keeps the final stage from returning a ring already
                    // in the result.
                    excludedIds.clear();
                    excludedIds.add(excludedRing.getRingId());
                    for (Ring ring : result) {
                        excludedIds.add(ring.getRingId());
                    }
                    result.addAll(loadRingsExcludingIds(excludedIds));
                }
            }
        } else {
            // Without a usable keyword, same-category rings are added only when a reference ring
            // exists, before the general fallback.
            if (excludedRing != null) {
                excludedIds.add(excludedRing.getRingId());
                List<Ring> similarList = loadSimilarRings(excludedRing, excludedIds);
                result.addAll(similarList);
            }
            if (result.size() < 20) {
                excludedIds.clear();
                if (excludedRing != null) {
                    excludedIds.add(excludedRing.getRingId());
                }
                for (Ring ring : result) {
                    excludedIds.add(ring.getRingId());
                }
                result.addAll(loadRingsExcludingIds(excludedIds));
            }
        }
        // Shuffling before the cut makes the 20 kept rings a random mix of all stages. Continuing
        // the example, 13 plus 30 fallback rings gives 43 shuffled, of which the first 20 are
        // returned.
        Collections.shuffle(result);
        // subList returns a view backed by result, capped at its size when fewer than 20 were
        // found.
        return result.subList(0, Math.min(result.size(), 20));
    }

    public static List<Ring> loadSimilarRings(Ring center, List<Long> excludedIds) {
        final int type = !UserManager.getInstance().isProUser() ? 1 : 0;
        List<Ring> result = new ArrayList<>();
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
        // Keeps rings in the same category as center that are not excluded. center must be
        // non-null because its category id is read here.
        queryBuilder.where(RingDao.Properties.RingName.isNotNull(), RingDao.Properties.UserType.notEq(type),
                RingDao.Properties.RingId.notIn(excludedIds), RingDao.Properties.CategoryId.eq(center.getCategoryId()));
        result.addAll(queryBuilder.list());
        return result;
    }

    public static List<Ring> loadRingsExcludingIds(List<Long> excludedIds) {
        final int type = !UserManager.getInstance().isProUser() ? 1 : 0;
        List<Ring> result = new ArrayList<>();
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        QueryBuilder<Ring> queryBuilder = dao.queryBuilder();
        // Broadest stage: any named ring of an allowed user type that is not yet excluded.
        queryBuilder.where(RingDao.Properties.RingName.isNotNull(), RingDao.Properties.UserType.notEq(type),
                RingDao.Properties.RingId.notIn(excludedIds));
        result.addAll(queryBuilder.list());
        return result;
    }

    public static LangOffline findLangOffline(String expression) {
        DaoManager.getInstance();
        LangOffilineDao dao = DaoManager.daoSession.langOffilineDao;
        QueryBuilder<LangOffline> queryBuilder = dao.queryBuilder();
        // Requires both an exact expression match and Type 1. unique() gives null when no row
        // matches and throws when several do.
        queryBuilder.where(LangOffilineDao.Properties.Expr.eq(expression), LangOffilineDao.Properties.Type.eq(1));
        return (LangOffline) queryBuilder.build().unique();
    }

    public static List<WallPaper> loadWallPapersByLogic(String logicName) {
        DaoManager.getInstance();
        LogicCategoryCenterDao logicCenterDao = DaoManager.daoSession.logicCategoryCenterDao;
        QueryBuilder<LogicCategoryCenter> logicQueryBuilder = logicCenterDao.queryBuilder();
        logicQueryBuilder.where(LogicCategoryCenterDao.Properties.LogicName.eq(logicName));
        List<LogicCategoryCenter> logicCenters = logicQueryBuilder.list();
        List<WallPaper> wallPapers = new ArrayList<>();
        List<Object> wallPaperIds = new ArrayList<>();
        for (LogicCategoryCenter center : logicCenters) {
            // Collects each wallpaper id once, so the IN list below has no repeats even when
            // several logic rows point to the same wallpaper.
            if (!wallPaperIds.contains(center.getWallpagerId())) {
                wallPaperIds.add(center.getWallpagerId());
            }
        }
        DaoManager.getInstance();
        WallPaperDao wallPaperDao = DaoManager.daoSession.wallPaperDao;
        QueryBuilder<WallPaper> wallPaperQueryBuilder = wallPaperDao.queryBuilder();
        // Loads every wallpaper whose WallpagerId appears among the ids linked to logicName.
        wallPaperQueryBuilder.where(WallPaperDao.Properties.WallpagerId.in(wallPaperIds));
        wallPapers.addAll(wallPaperQueryBuilder.list());
        // The order of the result comes only from this comparator, not from the query: higher sort
        // values first, as for rings.
        Collections.sort(wallPapers, (a, b) -> b.getSort() - a.getSort());
        return wallPapers;
    }
}
