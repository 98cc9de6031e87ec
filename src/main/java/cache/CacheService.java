/*
 * Provides one lazily created shared instance holding named sub-maps; the rewarded-ad sub-map is
 * created on first request and kept for reuse.
 */
package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.OooO0o_2;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.Map;

/**
 * Service which helps to cache internal data or objects.
 */
public final class CacheService {

    @Nullable
    public static CacheService instance;
    @NonNull
    public final Map<String, Map<String, ?>> cache;

    public CacheService() {
        cache = OooO0o_2.OooO00o();
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    @NonNull
    public static synchronized CacheService getInstance() {
        if (instance == null) {
            instance = new CacheService();
        }
        return instance;
    }

    @NonNull
    public final Map getRewardedAdCache() {
        Map cacheMap = null;
        // A failed lookup is logged and treated as absent, so a fresh map is still created.
        try {
            cacheMap = cache.get("RewardedAdCache");
        } catch (Exception e) {
            POBLog.error("POBCacheService", "Couldn't find cache for - %s", "RewardedAdCache");
        }

        // Storing the new map makes later calls return this same map.
        if (cacheMap == null) {
            cacheMap = OooO0o_2.OooO00o();
            cache.put("RewardedAdCache", cacheMap);
        }
        return cacheMap;
    }
}
