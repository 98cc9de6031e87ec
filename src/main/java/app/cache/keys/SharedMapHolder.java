/*
 * Holds one raw-typed ConcurrentHashMap in a static field, shared by every user in the process.
 */
package app.cache.keys;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedMapHolder {
    public static final ConcurrentHashMap sharedCache = new ConcurrentHashMap();
}
