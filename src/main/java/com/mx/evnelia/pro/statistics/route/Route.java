package com.mx.evnelia.pro.statistics.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import app.strings2.StringTable;

/**
 * Process-wide table from a route URL to its entry. The HashMap is not synchronized, so
 * registration and lookup should stay on one thread.
 */
public class Route {
    private static Route sInstancesInstance;
    private HashMap<String, RouteEntry> mRouteMap;

    private Route() {
        mRouteMap = new HashMap<String, RouteEntry>(5);
    }

    /**
     * Only the part before the first separator is used as the key, so query parameters do not
     * affect the lookup. Routes must therefore be registered without them. A null url throws.
     */
    private RouteEntry getEntry(String url) {
        String key = url.contains(StringTable.lookup(-52724883798910L)) ? url.substring(0, url.indexOf(StringTable.lookup(-52733473733502L))) : url;
        return mRouteMap.get(key);
    }

    /**
     * An empty URL or a null entry is ignored. Registering the same URL again replaces the earlier
     * entry.
     */
    public void registerRoute(String routeUrl, RouteEntry entry) {
        if (!TextUtils.isEmpty(routeUrl) && entry != null) {
            mRouteMap.put(routeUrl, entry);
        }
    }

    /**
     * Returns null when no entry matches, which looks the same as a handler that returns null.
     */
    public Object route(Context context, String url, Intent intent, Object param) {
        RouteEntry entry = getEntry(url);
        if (entry != null) {
            return entry.callAction(context, url, intent, param);
        }
        return null;
    }

    public void startHostActivity(Context context, String url, Intent intent) {
        RouteEntry entry = getEntry(url);
        if (entry != null) {
            entry.startActivity(context, url, intent);
        }
    }

    public Object route(Context context, String url, Intent intent) {
        return route(context, url, intent, null);
    }

    public Object route(Context context, String url) {
        return route(context, url, null, null);
    }

    public static Route get() {
        return sInstancesInstance;
    }

    static {
        // Created eagerly when the class loads, so get() never returns null.
        sInstancesInstance = new Route();
    }
}
