/*
 * Bundles a Context, a CacheItem provider and an entries map whose access, per GuardedBy, requires
 * holding this holder's lock.
 */
package app.cache3;

import android.content.Context;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;

import app.provider.ComponentProvider;
import app.cacheitem.CacheItem;

public final class ContextHolder {

    public final Context context;
    @GuardedBy("this") public final HashMap entries = new HashMap();
    public final ComponentProvider<CacheItem> provider;

    /**
     * Public only for tests; otherwise = 3 means package-private.
     */
    @VisibleForTesting(otherwise = 3)
    public ContextHolder(Context context, ComponentProvider<CacheItem> componentProvider) {
        this.context = context;
        this.provider = componentProvider;
    }
}
