package app.util2;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A {@link CacheEntry.Cleaner2} that empties lists with List#clear.
 */
public final class ListClearer implements CacheEntry.Cleaner2 {
    /**
     * Empties the list in place; a non-List argument fails the cast.
     */
    @Override
    public void clear(@NonNull Object list) {
        ((List) list).clear();
    }
}
