package app.util2;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * A {@link CacheEntry.Factory2} that creates empty lists.
 */
public final class ListFactory implements CacheEntry.Factory2 {
    @Override
    @NonNull
    public Object createList() {
        // Each call returns a new empty list, so callers never share one.
        return new ArrayList<>();
    }
}
