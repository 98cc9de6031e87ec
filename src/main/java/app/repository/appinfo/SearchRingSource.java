/*
 * Looks up stored search results for one keyword. It collects the distinct ring ids from
 * SearchRingCenter rows whose KeyValue matches, loads each Ring by id, and emits them as a single
 * RingGroup before completing. RingRepository.searchRings uses it when its keyword timestamp is
 * still fresh.
 */
package app.repository.appinfo;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.greendao.SearchRingCenterDao;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.db.greendao.SearchRingCenter;

import app.ring.model.RingGroup;

import app.data.DaoManager;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import org.greenrobot.greendao.query.QueryBuilder;


public final class SearchRingSource implements ObservableOnSubscribe<RingGroup> {
    public final String value;

    public SearchRingSource(String value) {
        this.value = value;
    }

    @Override
    public final void subscribe(@NonNull ObservableEmitter<RingGroup> emitter) throws Throwable {
        SearchRingCenterDao searchRingCenterDao = DaoManager.getInstance().daoSession.searchRingCenterDao;
        QueryBuilder query = searchRingCenterDao.queryBuilder();
        query.where(SearchRingCenterDao.Properties.KeyValue.eq(value));
        query.distinct();
        List<SearchRingCenter> test = query.list();
        ArrayList<Long> uniqueIds = new ArrayList<>();
        String searchValue = null;
        // Repeated ring ids are skipped with a linear contains check. searchValue ends as the
        // value from the last newly seen id, and stays null when no rows match.
        for (SearchRingCenter center : test) {
            if (!uniqueIds.contains(center.ringId)) {
                uniqueIds.add(center.ringId);
                searchValue = center.searchValue;
            }
        }
        List<Ring> rings = new ArrayList<>();
        for (Long ringId : uniqueIds) {
            RingDao ringDao = DaoManager.getInstance().daoSession.ringDao;
            QueryBuilder ringQuery = ringDao.queryBuilder();
            ringQuery.where(RingDao.Properties.RingId.eq(ringId));
            Ring r = (Ring) ringQuery.unique();
            // Ids with no matching Ring row are dropped; even when none are found, an empty group
            // is still emitted.
            if (r != null) {
                rings.add(r);
            }
        }
        emitter.onNext(new RingGroup(rings, searchValue));
        emitter.onComplete();
    }
}
