package app.listener;

import android.content.SharedPreferences;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.nativead.NativeCustom;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryList;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryRing;
import com.mx.evnelia.pro.repository.beans.ResponseRing;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.ArrayList;
import java.util.Objects;

import adplatform.cache.PlatformMessageCache;

import app.repository.appinfo.RingRepository;


import app.data.DaoManager;

import app.strings2.StringDecoder2;

import mapper.RingMapper;

import org.greenrobot.greendao.query.QueryBuilder;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

/**
 * Either caches a native ad's platform message ({@link #call}) or converts a category ring
 * response into a stored ring list ({@link #apply}).
 */
public final class CategoryLoadAction implements Action1, Function {
    /**
     * The meaning depends on the entry point: call expects a NativeCustom and an Action1, and
     * apply expects a RingRepository and a Long category id.
     */
    public final Object first;
    public final Object second;

    public CategoryLoadAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void call(Object obj) {
        NativeCustom nativeCustom = (NativeCustom) first;
        Action1 action1 = (Action1) second;
        PlatformMessage platformMessage = (PlatformMessage) obj;
        Intrinsics.checkNotNull(nativeCustom, StringDecoder2.decode(-52387862640124L));
        Intrinsics.checkNotNull(action1, StringDecoder2.decode(-52417927411196L));
        nativeCustom.platformMessage = platformMessage;
        PlatformMessageCache.PlatformMessageStore platformMessageStore = PlatformMessageCache.PlatformMessageStore;
        Intrinsics.checkNotNull(platformMessage, StringDecoder2.decode(-52460877084156L));
        final AdActionDispatcher adActionDispatcher = new AdActionDispatcher(nativeCustom, 0);
        platformMessageStore.cacheMedia(platformMessage, adActionDispatcher, action1);
    }

    @Override
    public final Object apply(Object obj) {
        RingRepository ringRepository = (RingRepository) first;
        Long categoryId = (Long) second;
        ResponseCategoryRing responseCategoryRing = (ResponseCategoryRing) obj;
        Objects.requireNonNull(ringRepository);
        // Any status other than 200 returns null without storing rings or touching the category's
        // timestamp.
        if (responseCategoryRing.status != 200) {
            return null;
        }
        // An empty results list still stores nothing new but updates the category's timestamp. A
        // null results list throws.
        ArrayList<Ring> arrayList = new ArrayList<>();
        // Merge each result into the ring already stored under the same id
        for (ResponseRing responseRing : responseCategoryRing.results) {
            Objects.requireNonNull(DaoManager.getInstance());
            RingDao ringDao = DaoManager.daoSession.ringDao;
            QueryBuilder query = ringDao.queryBuilder();
            query.where(RingDao.Properties.RingId.eq(responseRing.itemId));

            Ring ring = RingMapper.toRing((Ring) query.unique(), responseRing);
            arrayList.add(ring);
        }
        Objects.requireNonNull(DaoManager.getInstance());
        // The rings are written before the timestamp, so a failing write leaves the update time
        // unchanged.
        DaoManager.daoSession.ringDao.insertOrReplaceInTx(arrayList);
        SharedPreferences.Editor editor = App.helper.getContext().getSharedPreferences("Category", 0).edit();
        // The key is the category id followed by "time"; for example, id 42 gives "42time".
        // apply() writes asynchronously.
        editor.putLong(categoryId + "time", System.currentTimeMillis());
        editor.apply();
        ResponseCategoryList responseCategoryList = new ResponseCategoryList();
        // The total comes from the response, not from the size of this list.
        responseCategoryList.setTotalNumber(responseCategoryRing.totalNumber);
        responseCategoryList.setRings(arrayList);
        return responseCategoryList;
    }
}
