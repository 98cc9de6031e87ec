/*
 * Builds request metadata once per instance from device, user and locale details, then sends
 * ringtone and category requests through the shared API service. Each request is subscribed on the
 * computation scheduler and observed on the Android main thread, and a mapping step then turns the
 * response into app objects. getLogicCategories and searchRings skip the network while a timestamp
 * kept in preferences is recent, and read rows from the greenDAO session instead.
 * cacheCategoryResponse writes the category timestamp and the rows that the cached branch of
 * getLogicCategories reads. Pro and non-pro users keep separate timestamp keys.
 */
package app.repository.appinfo;

import app.ads.handlers.PurchaseCallback;

import app.cache.keys.ActionDispatcher;

import android.text.TextUtils;

import com.common.core.utils.GetConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.LogicCategory;
import com.mx.evnelia.pro.greendao.LogicCategoryCenter;
import com.mx.evnelia.pro.greendao.LogicCategoryDao;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.greendao.WallPaperDao;
import com.mx.evnelia.pro.repository.beans.BodyGetCategoryRing;
import com.mx.evnelia.pro.repository.beans.BodyGetLogicCate;
import com.mx.evnelia.pro.repository.beans.BodyGetMainRing;
import com.mx.evnelia.pro.repository.beans.BodyGetRingByTemplate;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryList;
import com.mx.evnelia.pro.repository.beans.ResponseLogicCate;
import com.mx.evnelia.pro.repository.beans.ResponseMainRing;
import com.mx.evnelia.pro.repository.beans.ResponseWallpaper;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.util4.DeviceInfo2;

import app.actions.AesCrypto;

import app.service.holder.ApiServiceHolder;

import app.config.PrefsManager;

import app.data.DaoManager;

import app.listener.CategoryLoadAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;

import app.net.SearchRingMapper;

import app.ring.model.RingGroup;

public final class RingRepository {

    /**
     * Subclassing TypeToken captures the full generic type List<ResponseWallpaper>, so Gson can
     * turn each category's JSON array into typed wallpaper objects; a plain List.class would lose
     * the element type.
     */
    static class WallpaperTypeToken extends TypeToken<List<ResponseWallpaper>> {
    }

    public final int appId;
    public final String appSecret;
    public final String buyChannel;
    public final String appChannel;
    public final long configVersion;
    public final String countryCode;
    /**
     * Evaluated once when the instance is created and stored as 1 for pro, 0 otherwise; the
     * request bodies and the choice of timestamp key both use this snapshot, so a later change in
     * pro status is not seen by this instance.
     */
    public final int proUser = UserManager.getInstance().isProUser() ? 1 : 0;

    /**
     * Every field is read once here and reused in each request body; buyChannel is encrypted
     * before it is stored, and configVersion holds the day count since first launch.
     */
    public RingRepository() {
        appId = DeviceInfo2.getVersionCode(App.helper.getAppContext());
        appSecret = DeviceInfo2.getVersionName(App.helper.getAppContext());
        buyChannel = AesCrypto.encrypt(UserManager.getInstance().getBuyUserChannel());
        appChannel = DeviceInfo2.getOrCreateUuid(App.helper.getAppContext());
        configVersion = AppConfig.getDaysSinceFirstLaunch();
        countryCode = Locale.getDefault().getCountry();
    }

    /**
     * Requests one page of rings under parentCate and hands the response to CategoryLoadAction
     * along with this repository and the parent id; no freshness check is made, so every call goes
     * to the network.
     */
    public final Observable<ResponseCategoryList> getCategoryRings(Long parentCate, int page) {
        return ApiServiceHolder.apiService.getCategoryRings(
                                GetConfigUtils.decrypt("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AA77D92DA35F8E30828C5C4C0B757709A5"),
                                new BodyGetCategoryRing(parentCate, 509L, proUser, page, appId, "34Qp77l0Hp7TFzu8LMkFdQ==", appSecret, buyChannel, appChannel, configVersion, countryCode)
                        )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new CategoryLoadAction(RingRepository.this, parentCate));
    }

    public final Observable<List<LogicCategory>> getLogicCategories() {
        long updateTime = proUser == 1 ? PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_BUY", 0) : PrefsManager
                .getInstance().getLong("KEY_UPDATE_MAIN", 0);
        // Refreshes once at least three hours have passed since the stored time; with no stored
        // time the default 0 makes the difference the whole epoch time, so the first call always
        // fetches. Example: a time stored 2 h 59 min ago is under 3 h, so the cached branch is
        // taken.
        boolean needExecute = System.currentTimeMillis() - updateTime >= TimeUnit.HOURS.toMillis(3);
        // The cached branch reads every LogicCategory row ordered by Sort, which
        // cacheCategoryResponse fills with each key's position in the response; fromCallable
        // defers the query until subscription and sets no schedulers, so it runs on the
        // subscriber's thread.
        return needExecute
                ? ApiServiceHolder.apiService.getLogicCategories(
                                GetConfigUtils.decrypt("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AA131CDBE516F4A58F7416D14523C2152D"),
                                new BodyGetLogicCate(proUser, 66666L, 0, 0, "34Qp77l0Hp7TFzu8LMkFdQ==", appId, appSecret, buyChannel, appChannel, configVersion, countryCode)
                        )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ActionDispatcher(RingRepository.this, 2))
                : Observable.fromCallable(() -> DaoManager.getInstance().daoSession.logicCategoryDao
                .queryBuilder().orderAsc(LogicCategoryDao.Properties.Sort).list());
    }

    public final Observable<RingGroup> searchRings(String keyword) {
        // The keyword is appended to the key, so each search term has its own freshness window.
        long updateTime = proUser == 1 ? PrefsManager.getInstance().getLong("KEY_SEARCH_RING_UPDATE_TIME_BUY_KEY" + keyword, 0) : PrefsManager
                .getInstance().getLong("KEY_SEARCH_RING_UPDATE_TIME_KEY" + keyword, 0);
        // Thirty-minute window: a keyword searched 20 minutes ago reads stored rows through
        // SearchRingSource, and one searched 31 minutes ago goes to the network and is mapped by
        // SearchRingMapper.
        boolean needExecute = System.currentTimeMillis() - updateTime >= TimeUnit.MINUTES.toMillis(30);
        return needExecute
                ? ApiServiceHolder.apiService.getRingsByTemplate(
                                GetConfigUtils.decrypt("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AACB6874FF3ACFC3E62071545EABA67432"),
                                new BodyGetRingByTemplate(proUser, 509L, 1, 1,
                                        "ringKeyword,name", keyword, "34Qp77l0Hp7TFzu8LMkFdQ==",
                                        appId, appSecret, buyChannel, appChannel, configVersion, countryCode
                                ))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new SearchRingMapper(RingRepository.this, keyword))
                : Observable.create(new SearchRingSource(keyword));
    }

    /**
     * Always fetched from the network with no freshness check; the response is mapped by
     * PurchaseCallback, built with this repository and 3.
     */
    public final Observable<List<Ring>> getMainRings() {
        Observable<ResponseMainRing> source = ApiServiceHolder.apiService.getMainRings(
                        GetConfigUtils.decrypt("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AABE375CB62E73C85ABFEBB7CC9C96C76F"),
                        new BodyGetMainRing(proUser, 509L, 0, "34Qp77l0Hp7TFzu8LMkFdQ==", appId, appSecret, buyChannel, appChannel, configVersion, countryCode)
                )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        PurchaseCallback action = new PurchaseCallback(RingRepository.this, 3);

        return source.map(action);
    }

    /**
     * Turns "yyyy-MM-ddTHH:mm:ss.SSS+0000" into "yyyy-MM-dd HH:mm:ss.SSS" and parses it as UTC.
     * Input without milliseconds fails to parse and gives null. A null
     * dateStr throws.
     */
    public static Date parseDate(String dateStr) {
        // replaceAll takes a regular expression, so the plus sign is escaped; every "T" in the
        // string is replaced, not just the date-time separator.
        String newDate = dateStr.replaceAll("T", " ").replaceAll("\\+0000", "");
        // A new formatter is made on each call, so this static method keeps no shared formatter
        // state between callers.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Reading the time as UTC matches the "+0000" offset removed above.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = format.parse(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Persists a category response and returns the categories built from it, or null when the
     * status is not 200. In that case no timestamp or table changes, so the next
     * getLogicCategories call goes to the network again.
     */
    public static List cacheCategoryResponse(RingRepository repository, ResponseLogicCate t) {
        List<LogicCategory> categories = null;
        if (t.status == 200) {
            if (repository.proUser == 1) {
                // The timestamp is stored before the result is parsed, under the same pro or
                // non-pro key that getLogicCategories reads.
                PrefsManager.getInstance().putLong("KEY_UPDATE_MAIN_BUY", System.currentTimeMillis());
            } else {
                PrefsManager.getInstance().putLong("KEY_UPDATE_MAIN", System.currentTimeMillis());
            }
            final JsonObject result = t.result;

            List<WallPaper> wallpapers = new ArrayList<>();
            categories = new ArrayList<>();
            List<LogicCategoryCenter> logicCategoryCenters = new ArrayList<>();
            int index = 0;
            // Each key of the result object is a category name and its value is a wallpaper array;
            // the iteration position becomes Sort. Example: keys "A" then "B" get sorts 0 and 1.
            for (Map.Entry<String, JsonElement> obj : result.entrySet()) {
                String logicName = obj.getKey();
                JsonElement entryValue = obj.getValue();
                List<ResponseWallpaper> responseWallpapers =
                        new Gson().fromJson(entryValue, new WallpaperTypeToken().getType());

                LogicCategory category = new LogicCategory();
                category.setLogicName(logicName);
                category.setSort(index);
                index++;
                categories.add(category);
                for (ResponseWallpaper wallpaper : responseWallpapers) {
                    // One link row per wallpaper ties its id to the category name, so a wallpaper
                    // listed under two categories gets two link rows.
                    LogicCategoryCenter center = new LogicCategoryCenter();
                    center.setWallpagerId(wallpaper.itemId);
                    center.setLogicName(logicName);
                    logicCategoryCenters.add(center);
                    WallPaperDao wallPaperDao = DaoManager.getInstance().daoSession.wallPaperDao;
                    QueryBuilder query = wallPaperDao.queryBuilder();
                    query.where(WallPaperDao.Properties.WallpagerId.eq(wallpaper.itemId));
                    WallPaper w = (WallPaper) query.unique();
                    // A wallpaper seen for the first time gets every field, with isFav false. An
                    // existing row keeps isFav, always takes the new sort and type, and only takes
                    // image, name or text colour when the incoming value is non-empty.
                    if (w == null) {
                        w = new WallPaper();
                        w.setWallpagerId(wallpaper.itemId);
                        w.setConImage(wallpaper.conImage);
                        w.setPreImage(wallpaper.preImage);
                        w.setIsFav(false);
                        w.setType(wallpaper.type);
                        w.setName(wallpaper.name);
                        w.setSort(wallpaper.sort);
                        w.setTextColor(wallpaper.textColor);
                    } else {
                        w.setSort(wallpaper.sort);
                        w.setType(wallpaper.type);
                        w.setPreImage(TextUtils.isEmpty(wallpaper.preImage) ? w.getPreImage() : wallpaper.preImage);
                        w.setConImage(TextUtils.isEmpty(wallpaper.conImage) ? w.getConImage() : wallpaper.conImage);
                        w.setName(TextUtils.isEmpty(wallpaper.name) ? w.getName() : wallpaper.name);
                        w.setTextColor(TextUtils.isEmpty(wallpaper.textColor) ? w.getTextColor() : wallpaper.textColor);
                    }
                    wallpapers.add(w);
                }
            }
            // The link and category tables are cleared and refilled, so categories missing from
            // this response disappear. Wallpapers are only inserted or replaced, never cleared, so
            // stored rows and their favourite flags survive.
            DaoManager.getInstance().daoSession.logicCategoryCenterDao.deleteAll();
            DaoManager.getInstance().daoSession.logicCategoryCenterDao.insertOrReplaceInTx(logicCategoryCenters);
            DaoManager.getInstance().daoSession.logicCategoryDao.deleteAll();
            DaoManager.getInstance().daoSession.logicCategoryDao.insertOrReplaceInTx(categories);
            DaoManager.getInstance().daoSession.wallPaperDao.insertOrReplaceInTx(wallpapers);
        }
        return categories;
    }
}
