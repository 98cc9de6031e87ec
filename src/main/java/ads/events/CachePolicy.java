/*
 * Defines three fixed caching policies for Glide. Each answers four questions: whether raw data
 * may be cached, whether resources may be cached, whether a given DataSource is accepted, and
 * whether a transformed encode is allowed. ALL answers true to both cacheable checks, DATA only to
 * the data check, and NONE to nothing.
 */
package ads.events;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CachePolicy {

    public static final CachePolicy ALL = new CachePolicy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean allowsSource(DataSource dataSource) {
            // ALL accepts only REMOTE here, so LOCAL, disk-cache and memory-cache sources give
            // false.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean allowsTransformedEncode(boolean z, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // && binds tighter than ||, so this reads as ((z and DATA_DISK_CACHE) or LOCAL) and
            // TRANSFORMED. For example, z false with LOCAL and TRANSFORMED gives true, while z
            // false with DATA_DISK_CACHE gives false.
            return (z && dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.LOCAL) && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }
    };
    public static final CachePolicy DATA = new CachePolicy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean allowsSource(DataSource dataSource) {
            // DATA rejects data already served from the disk or memory cache and accepts every
            // other source, such as REMOTE or LOCAL.
            return (dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
        }

        @Override
        public boolean allowsTransformedEncode(boolean z, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // Returns false for every input, in line with isResourceCacheable being false.
            return false;
        }
    };
    public static final CachePolicy NONE = new CachePolicy() {
        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean allowsSource(DataSource dataSource) {
            // NONE returns false for every source and every encode question.
            return false;
        }

        @Override
        public boolean allowsTransformedEncode(boolean z, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };

    public abstract boolean allowsSource(DataSource dataSource);

    public abstract boolean allowsTransformedEncode(boolean z, DataSource dataSource, EncodeStrategy encodeStrategy);

    public abstract boolean isDataCacheable();

    public abstract boolean isResourceCacheable();
}
