/*
 * Turns a search response into a RingGroup and, on status 200, saves the results. Each result
 * without a banner is merged with any stored ring of the same id, stamped with a creation date,
 * and saved to the ring table. It is also linked to the search through a SearchRingCenter row. A
 * refresh timestamp is stored under a preferences key chosen by the repository's proUser flag and
 * the search value. For any other status nothing is written and the group holds an empty list.
 */
package app.net;

import android.text.TextUtils;

import app.config.PrefsManager;
import app.data.DaoManager;
import app.db.greendao.SearchRingCenter;
import app.ring.model.RingGroup;
import app.repository.appinfo.RingRepository;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.repository.beans.ResponseMainRing;
import com.mx.evnelia.pro.repository.beans.ResponseRing;

import zennonor.TextConcat;

import mapper.RingMapper;

import io.reactivex.rxjava3.functions.Function;

import org.greenrobot.greendao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class SearchRingMapper implements Function<ResponseMainRing, RingGroup> {
    public final RingRepository repository;
    public final String searchValue;

    public SearchRingMapper(RingRepository repository, String searchValue) {
        this.repository = repository;
        this.searchValue = searchValue;
    }

    @Override
    public final RingGroup apply(ResponseMainRing o) throws ParseException {
        RingRepository repository = this.repository;

        List<com.mx.evnelia.pro.greendao.Ring> rings = new ArrayList<>();
        List<SearchRingCenter> centerList = new ArrayList<>();

        ResponseMainRing body = o;
        Objects.requireNonNull(repository);
        if (body.status == 200) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // This fallback is replaced by each later createTime seen in list order. A ring
            // without a time gets whatever value it holds at that point. For example, if result
            // two has time T after the fallback and result three has no time, result three gets T,
            // while a timeless result one keeps the initial value.
            Date latestDate = sdf.parse("2020-01-01 00:00:00");

            for (ResponseRing responseRing : body.results) {
                Date date = null;
                if (!TextUtils.isEmpty(responseRing.createTime)) {
                    Date parsedDate = RingRepository.parseDate(responseRing.createTime);
                    Date parsedDate2 = parsedDate;
                    if (parsedDate.getTime() > latestDate.getTime()) {
                        latestDate = parsedDate;
                    }
                    date = parsedDate2;
                }
                // Results with a banner are skipped entirely. They are not saved, not linked and
                // not in the returned group, although their createTime can still advance the
                // fallback date.
                if (responseRing.banner == null) {
                    Objects.requireNonNull(DaoManager.getInstance());
                    RingDao ringDao = DaoManager.daoSession.ringDao;
                    QueryBuilder addCriteria = ringDao.queryBuilder();
                    // greenDAO's unique() returns null when no stored ring has this id and throws
                    // when several do. RingMapper.toRing receives that stored ring, or null.
                    addCriteria.where(RingDao.Properties.RingId.eq(responseRing.itemId));
                    Ring dbRing = RingMapper.toRing((Ring) addCriteria.unique(), responseRing);
                    if (date == null) {
                        date = latestDate;
                    }
                    dbRing.setCreateTime(date);
                    rings.add(dbRing);
                    // keyValue keeps the search value this mapper was built with, while
                    // searchValue keeps the value echoed back in the response body.
                    SearchRingCenter center = new SearchRingCenter();
                    center.keyValue = searchValue;
                    center.searchValue = body.searchValue;
                    center.ringId = dbRing.getRingId();
                    centerList.add(center);
                }
            }

            // When proUser is 1 the timestamp goes under the buy-key prefix; any other value uses
            // the plain prefix. The search value is appended, so each query has its own refresh
            // time.
            if (repository.proUser == 1) {
                PrefsManager.getInstance().putLong(TextConcat.concat("KEY_SEARCH_RING_UPDATE_TIME_BUY_KEY", searchValue), System.currentTimeMillis());
            } else {
                PrefsManager.getInstance().putLong(TextConcat.concat("KEY_SEARCH_RING_UPDATE_TIME_KEY", searchValue), System.currentTimeMillis());
            }
            Objects.requireNonNull(DaoManager.getInstance());
            // Both writes replace rows with matching keys, so repeating a search updates rows
            // rather than duplicating them. The two writes run as separate transactions, rings
            // first.
            DaoManager.daoSession.ringDao.insertOrReplaceInTx(rings);
            Objects.requireNonNull(DaoManager.getInstance());
            DaoManager.daoSession.searchRingCenterDao.insertOrReplaceInTx(centerList);
        }

        // Also reached for non-200 responses, in which case the ring list is empty.
        return new RingGroup(rings, body.searchValue);
    }
}
