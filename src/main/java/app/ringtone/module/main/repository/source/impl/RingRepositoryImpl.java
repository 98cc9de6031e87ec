/*
 * Fetches rings, categories, banners and wallpapers through RingApi and keeps them in a greenDAO
 * database. Every request body repeats the same device fields, which are read once when the
 * repository is built. The network methods chain three calls on the returned stream, and the last
 * one hands the response to a save method. That method passes RingMapper the stored row with the
 * same id (or null) together with the response item, writes the batch with insertOrReplaceInTx and
 * records an update time. getMainRingsCached and getRingsByTemplate compare that time with a
 * 30-minute window to choose between the network and the stored rows, and keys containing BUY keep
 * separate times when buyFlag is 1.
 */
package app.ringtone.module.main.repository.source.impl;

import app.common.util.system.DeviceInfo;
import app.common.util.system.text.TextHelper;
import app.ringtone.module.main.repository.RingApi;
import app.ringtone.module.main.repository.source.RingDataSource;
import app.config.PrefsManager;
import app.core.RingMapper;
import app.data.DaoManager;
import app.stats.StatConfig;

import OooOO0O.OooO0O0.OooO00o.OooO0O0.OooOOO0_2;

import org.greenrobot.greendao.query.QueryBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.core.utils.CoreUtils;
import com.common.statistics.utils.AppConfig;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.Banner;
import com.mx.evnelia.pro.greendao.BannerDao;
import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.greendao.WallPaperDao;
import com.mx.evnelia.pro.repository.beans.BodyGetCategoryRing;
import com.mx.evnelia.pro.repository.beans.BodyGetMainRing;
import com.mx.evnelia.pro.repository.beans.BodyGetRingByTemplate;
import com.mx.evnelia.pro.repository.beans.BodyGetWallpaper;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryList;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryRing;
import com.mx.evnelia.pro.repository.beans.ResponseMainRing;
import com.mx.evnelia.pro.repository.beans.ResponseRing;
import com.mx.evnelia.pro.repository.beans.ResponseWallpaper;
import com.mx.evnelia.pro.repository.beans.ResponseWallpaperData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RingRepositoryImpl implements RingDataSource {

    /**
     * 1 when StatConfig reports enabled, else 0; it goes into every request body and picks which
     * preference key holds each update time, and being final it stays fixed for the life of the
     * instance.
     */
    public final int buyFlag = StatConfig.getInstance().isEnabled() ? 1 : 0;

    /**
     * 版本号
     */
    public final int versionCode = DeviceInfo.getVersionCode(App.getContext());

    /**
     * 设备号
     */
    public final String deviceId = DeviceInfo.getDeviceId(App.getContext());

    /**
     * 渠道
     */
    public final String channel = TextHelper.encode(StatConfig.getInstance().getChannel());

    /**
     * 型号
     */
    public final String model = DeviceInfo.getModel(App.getContext());

    /**
     * Like the other device fields, this is read once per instance and sent unchanged with every
     * request.
     */
    public final long appTimestamp = AppConfig.getTimestamp();

    /**
     * 国家
     */
    public final String country = Locale.getDefault().getCountry();

    /**
     * With refresh set, posts the main-ring request and lets the last chained call pass the
     * ResponseMainRing to saveMainRings, so the stream carries the list that method returns.
     */
    @Override
    public OooOOO0_2<List<Ring>> getMainRings(boolean refresh) {

        if (refresh) {
            return RingApi
                .getInstance()
                .getMainRing(
                    CoreUtils.decode("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AABE375CB62E73C85ABFEBB7CC9C96C76F"),
                    new BodyGetMainRing(
                        buyFlag,
                        509L,
                        0,
                        "34Vz94v4Mh5SUhe4KZiUcQ==",
                        versionCode,
                        deviceId,
                        channel,
                        model,
                        appTimestamp,
                        country
                    )
                )
                .OooOOOo(OooOO0O.OooO0O0.OooO00o.OooOO0.OooO00o.OooO0O0())
                .OooO(OooOO0O.OooO0O0.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO0O0())
                .OooO0oo(this::saveMainRings);
        }
        return null;
    }

    /**
     * Always goes to the network; the lambda captures categoryId so that toCategoryResponse can
     * key the per-category time, and page travels in the request body.
     */
    public OooOOO0_2<ResponseCategoryList> getCategoryRings(Long categoryId, int page) {

        return RingApi
            .getInstance()
            .getCategoryRing(
                CoreUtils.decode("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AA77D92DA35F8E30828C5C4C0B757709A5"),
                new BodyGetCategoryRing(
                    categoryId,
                    509L,
                    buyFlag,
                    page,
                    versionCode,
                    "34Vz94v4Mh5SUhe4KZiUcQ==",
                    deviceId,
                    channel,
                    model,
                    appTimestamp,
                    country
                )
            )
            .OooOOOo(OooOO0O.OooO0O0.OooO00o.OooOO0.OooO00o.OooO0O0())
            .OooO(OooOO0O.OooO0O0.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO0O0())
            .OooO0oo(response -> toCategoryResponse(categoryId, response));
    }

    /**
     * Serves main rings from the database unless the time saved by saveMainRings is 30 minutes or
     * more old; saved 29 minutes ago gives the stored rows, while 30 minutes ago takes the network
     * path.
     */
    public OooOOO0_2<List<Ring>> getMainRingsCached() {
        // 判断数据是否过期
        long lastUpdate;
        // The key must match the one written by saveMainRings.
        if (buyFlag == 1) {
            lastUpdate = PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME_BUY", 0L);
        } else {
            lastUpdate = PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME", 0L);
        }
        // A missing key reads as 0, which makes the elapsed time huge, so the first call always
        // fetches. A clock set backwards gives a negative difference and keeps the stored rows.
        boolean overdue = System.currentTimeMillis() - lastUpdate >= TimeUnit.MINUTES.toMillis(30L);
        if (overdue)
            return getMainRings(true);
        // The lambda emits every stored Ring row in one list, with no filter, and then signals
        // completion.
        return OooOOO0_2.OooO0OO(emitter -> {
            emitter.onNext(DaoManager.getInstance().getDaoSession().getRingDao().queryBuilder().list());
            emitter.onComplete();
        });
    }

    /**
     * Picks the source from the refresh argument alone; no stored update time is consulted here.
     */
    public OooOOO0_2<List<WallPaper>> getWallpapers(boolean refresh) {

        if (refresh) {
            return RingApi.getInstance()
                .getWallpaper(CoreUtils.decode("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AABE375CB62E73C85ABFEBB7CC9C96C76F"),
                    new BodyGetWallpaper(
                        buyFlag,
                        66666L,
                        0,
                        "34Vz94v4Mh5SUhe4KZiUcQ==",
                        versionCode,
                        deviceId,
                        channel,
                        model,
                        appTimestamp,
                        country
                    )
                )
                .OooOOOo(OooOO0O.OooO0O0.OooO00o.OooOO0.OooO00o.OooO0O0())
                .OooO(OooOO0O.OooO0O0.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO0O0())
                .OooO0oo(this::saveWallpapers);
        } else
            return OooOOO0_2.OooO0OO(emitter -> {
                // Before any fetch has saved wallpapers, this emits an empty list.
                emitter.onNext(DaoManager.getInstance().getDaoSession().getWallPaperDao().queryBuilder().list());
                emitter.onComplete();
            });
    }

    /**
     * 按照模版获取铃声
     *
     * @param categoryId 铃声类型ID
     * @param keyword    - 关键字
     * @return Observable对象
     */
    public OooOOO0_2<List<Ring>> getRingsByTemplate(String categoryId, String keyword) {

        // Each category has its own timer because the key is a prefix plus categoryId: "7" with
        // buyFlag 0 reads KEY_UPDATE_TIME_KEY7, and a null id reads KEY_UPDATE_TIME_KEYnull.
        long lastUpdate;

        // 判断数据是否过期
        if (buyFlag == 1) {
            lastUpdate = PrefsManager.getInstance().getLong(
                "KEY_UPDATE_TIME_BUY_KEY" + categoryId, 0L);
        } else {
            lastUpdate = PrefsManager.getInstance().getLong(
                "KEY_UPDATE_TIME_KEY" + categoryId, 0L);
        }

        boolean overdue = (System.currentTimeMillis() - lastUpdate) >=
            TimeUnit.MINUTES.toMillis(30L);

        if (overdue) {

            // saveTemplateRings gets the same categoryId, so the time it writes lands under the
            // key read above.
            return RingApi.getInstance()
                .getRingByTemplate(CoreUtils.decode("42E9EAFFDB1A6FFF581C51C84B1817A384C96783E0DF8FA65131095BDD73933E05EE82F416CA2E92E34728A88B7BC9AACB6874FF3ACFC3E62071545EABA67432"),
                    new BodyGetRingByTemplate(
                        buyFlag,
                        509L,
                        1,
                        1,
                        categoryId,
                        keyword,
                        "34Vz94v4Mh5SUhe4KZiUcQ==",
                        versionCode,
                        deviceId,
                        channel,
                        model,
                        appTimestamp,
                        country
                    )
                )
                .OooOOOo(OooOO0O.OooO0O0.OooO00o.OooOO0.OooO00o.OooO0O0())
                .OooO(OooOO0O.OooO0O0.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO0O0())
                .OooO0oo(response -> saveTemplateRings(categoryId, response));
        } else
            return OooOOO0_2.OooO0OO(emitter -> {
                QueryBuilder<Ring> builder = DaoManager.getInstance().getDaoSession()
                    .getRingDao().queryBuilder();
                // The stored path filters by keyword, not by category: any Ring whose keyword
                // contains the text matches. A null keyword becomes %null%, and % or _ inside it
                // act as SQL wildcards.
                builder.where(
                    RingDao.Properties.RingKeyword.like(
                        "%" + keyword + "%"));
                emitter.onNext(builder.list());
                emitter.onComplete();
            });
    }

    /**
     * 将接口返回的铃声数据转换成 List 集合
     * 将转换结果保存至数据库
     *
     * @param response 接口返回的数据
     * @return 铃声集合
     * @throws Throwable 抛出异常
     */
    private List saveMainRings(ResponseMainRing response) throws Throwable {
        // Stays null when status isn't 200; then nothing is written and no time is recorded, so
        // the next cached call fetches again.
        List<Ring> addRingList = null;
        if (response.status == 200) {
            addRingList = new ArrayList<>();
            List<Category> addCategoryList = new ArrayList<>();
            List<Banner> addBannerList = new ArrayList<>();
            Ring ring;
            Category category;

            // The newest-date tracker starts at a fixed floor. A ring with an empty or unparseable
            // createTime takes the newest date seen so far in this loop, so a dateless item after
            // one dated item gets that earlier item's date.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date maxCreateDate = format.parse("2020-01-01 00:00:00");

            for (ResponseRing responseRing : response.results) {

                Date date = null;
                if (!TextUtils.isEmpty(responseRing.createTime)) {
                    date = parseDate(responseRing.createTime);
                    if (date != null && date.getTime() > maxCreateDate.getTime())
                        maxCreateDate = date;
                }

                int userType = responseRing.userType;

                // An item with a null banner counts as a ring. unique() gives null when no stored
                // row has that RingId and throws when several do.
                if (responseRing.banner == null) {
                    QueryBuilder<Ring> builder = DaoManager.getInstance().getDaoSession()
                        .getRingDao().queryBuilder();
                    builder.where(RingDao.Properties.RingId.eq(responseRing.itemId));
                    ring = builder.unique();
                    ring = RingMapper.toRing(ring, responseRing);
                    ring.setCreateTime(date == null ? maxCreateDate : date);
                    addRingList.add(ring);
                }
                // Each item with a non-empty ringImg adds a Category. Several items sharing a
                // categoryId each build one from the stored row, not from each other.
                if (responseRing.ringImg != null && !TextUtils.isEmpty(responseRing.ringImg)) {
                    QueryBuilder<Category> builder = DaoManager.getInstance().getDaoSession()
                        .getCategoryDao().queryBuilder();
                    builder.where(CategoryDao.Properties.CategoryId.eq(responseRing.categoryId));
                    category = builder.unique();
                    category = RingMapper.toCategory(category, responseRing);
                    addCategoryList.add(category);
                }
                // Banner text "0" or "null" makes an item neither a ring nor a banner, though its
                // ringImg can still add a category.
                if (responseRing.banner != null && !responseRing.banner.equals("0") && !responseRing.banner.equals("null")) {
                    QueryBuilder<Banner> builder = DaoManager.getInstance().getDaoSession()
                        .getBannerDao().queryBuilder();
                    builder.where(BannerDao.Properties.ItemId.eq(responseRing.itemId));
                    Banner banner = builder.unique();
                    banner = RingMapper.toBanner(banner, responseRing);
                    addBannerList.add(banner);
                }

            }
            // Date.toString writes the default-zone English form, not the yyyy-MM-dd pattern used
            // for parsing.
            PrefsManager.getInstance().putString("KEY_LAST_RINGTONE_TIME", maxCreateDate.toString());

            // 保存数据
            DaoManager.getInstance().getDaoSession().getRingDao().insertOrReplaceInTx(addRingList);
            // Rings, then categories, then banners are each written in their own transaction. If a
            // later write throws, the earlier ones stay and the update time below is not recorded.
            DaoManager.getInstance().getDaoSession().getCategoryDao().insertOrReplaceInTx(addCategoryList);
            DaoManager.getInstance().getDaoSession().getBannerDao().insertOrReplaceInTx(addBannerList);
            // 记录更新时间
            if (buyFlag == 1) {
                PrefsManager.getInstance().putLong(
                    "KEY_UPDATE_MAIN_SONG_TIME_BUY",
                    System.currentTimeMillis());
            } else {
                PrefsManager.getInstance().putLong(
                    "KEY_UPDATE_MAIN_SONG_TIME",
                    System.currentTimeMillis());
            }
        }
        return addRingList;
    }

    /**
     * 方法说明：获取指定铃声类型下的铃声
     *
     * @param templateId 铃声类型 ID
     * @param response   接口返回的数据
     * @return list
     */
    private List saveTemplateRings(String templateId, ResponseMainRing response) throws Throwable {

        // Unlike saveMainRings, the list starts empty, so a non-200 status yields an empty list,
        // no write and no time.
        List<Ring> addRingList = new ArrayList<>();
        Ring ring;
        if (response.status == 200) {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date maxCreateDate = format.parse("2020-01-01 00:00:00");

            for (ResponseRing responseRing : response.results) {
                Date date = null;
                if (!TextUtils.isEmpty(responseRing.createTime)) {
                    date = parseDate(responseRing.createTime);
                    if (date != null && date.getTime() > maxCreateDate.getTime())
                        maxCreateDate = date;
                }
                // Only banner-free items are kept; categories and banners in this response are not
                // saved here.
                if (responseRing.banner == null) {
                    QueryBuilder<Ring> builder = DaoManager.getInstance().getDaoSession()
                        .getRingDao().queryBuilder();
                    builder.where(RingDao.Properties.RingId.eq(responseRing.itemId));
                    ring = RingMapper.toRing(builder.unique(), responseRing);
                    ring.setCreateTime(date == null ? maxCreateDate : date);
                    addRingList.add(ring);
                }
            }
            // The time is written before the insert, so if the insert throws, calls within the
            // next 30 minutes read the stored rows without these rings.
            if (buyFlag == 1) {
                PrefsManager.getInstance().putLong(
                    "KEY_UPDATE_TIME_BUY_KEY" + templateId,
                    System.currentTimeMillis());
            } else {
                PrefsManager.getInstance().putLong(
                    "KEY_UPDATE_TIME_KEY" + templateId,
                    System.currentTimeMillis());
            }
            DaoManager.getInstance().getDaoSession().getRingDao().insertOrReplaceInTx(addRingList);
        }
        return addRingList;
    }

    /**
     * Builds each WallPaper through RingMapper from the stored row with the same id, or from null
     * when there is none. A non-200 status leaves the result null and saves nothing.
     */
    private List saveWallpapers(ResponseWallpaperData response) throws Throwable {

        List<WallPaper> wallPaperList = null;
        if (response.status == 200) {
            wallPaperList = new ArrayList<>();
            for (ResponseWallpaper responseWallpaper : response.results) {

                QueryBuilder<WallPaper> builder = DaoManager.getInstance().getDaoSession()
                    .getWallPaperDao().queryBuilder();
                builder.where(WallPaperDao.Properties.WallpagerId.eq(responseWallpaper.itemId));
                WallPaper wallPaper = builder.unique();
                wallPaper = RingMapper.toWallPaper(wallPaper, responseWallpaper);
                wallPaperList.add(wallPaper);
            }
            // 保存数据
            DaoManager.getInstance().getDaoSession().getWallPaperDao().insertOrReplaceInTx(wallPaperList);
            if (buyFlag == 1) {
                PrefsManager.getInstance().putLong(
                    "KEY_UPDATE_WALLPAPER_TIME_BUY",
                    System.currentTimeMillis());
            } else {
                PrefsManager.getInstance().putLong(
                    "KEY_UPDATE_WALLPAPER_TIME",
                    System.currentTimeMillis());
            }

        }
        return wallPaperList;
    }

    /**
     * Returns null for a non-200 status without saving. On success every item is stored as a ring,
     * whatever its banner.
     */
    private ResponseCategoryList toCategoryResponse(Long categoryId,
                                                    ResponseCategoryRing response) throws Throwable {
        if (response.status == 200) {
            List<Ring> addRingList = new ArrayList<>();
            for (ResponseRing responseRing : response.results) {
                QueryBuilder<Ring> builder = DaoManager.getInstance().getDaoSession()
                    .getRingDao().queryBuilder();
                builder.where(RingDao.Properties.RingId.eq(responseRing.itemId));
                Ring ring = builder.unique();
                ring = RingMapper.toRing(ring, responseRing);
                addRingList.add(ring);
            }

            DaoManager.getInstance().getDaoSession().getRingDao().insertOrReplaceInTx(addRingList);

            // 记录各分类铃声更新时间
            SharedPreferences prefs = App.getContext().getSharedPreferences("Category", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // This time goes to a separate preferences file named Category, not through
            // PrefsManager, under a key such as 12time for categoryId 12 (nulltime for null).
            editor.putLong(categoryId + "time", System.currentTimeMillis());
            editor.apply();

            // totalNumber is copied from the server as is, while rings holds only the items of
            // this response.
            ResponseCategoryList responseCategoryList = new ResponseCategoryList();
            responseCategoryList.setTotalNumber(response.totalNumber);
            responseCategoryList.setRings(addRingList);
            return responseCategoryList;
        }
        return null;
    }

    /**
     * Turns text shaped like yyyy-MM-ddTHH:mm:ss.SSS+0000 into the parse pattern by replacing
     * every T with a space and dropping "+0000". Text without milliseconds or with another offset
     * fails and yields null. With the offset removed, the result is read as UTC.
     * Null input throws, so callers check for empty text first.
     */
    public static Date parseDate(String date) {
        date = date.replaceAll("T", " ").replaceAll("\\+0000", "");
        Date toDate;
        // A new formatter per call keeps calls from sharing SimpleDateFormat state, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            toDate = format.parse(date);
        } catch (ParseException e) {
            // saveMainRings and saveTemplateRings then fall back to their running maximum date.
            e.printStackTrace();
            toDate = null;
        }
        return toDate;
    }

}
