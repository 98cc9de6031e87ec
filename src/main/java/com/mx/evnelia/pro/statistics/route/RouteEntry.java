package com.mx.evnelia.pro.statistics.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.strings2.StringTable;

/**
 * Holds either an action handler or a target activity class, depending on which constructor was
 * used.
 */
public class RouteEntry {
    private IRouteAction mAction = null;
    private Class mTargetClz = null;

    /**
     * desc is not stored.
     */
    public RouteEntry(String desc, Class targetClz) {
        mTargetClz = targetClz;
    }

    public RouteEntry(IRouteAction action) {
        this.mAction = action;
    }

    /**
     * The caller's intent is reused rather than copied, so the parsed extras are added to it.
     */
    private Intent getRouterIntent(String routeUrl, Intent input) {
        Intent intent = input == null ? new Intent() : input;
        parseUrlToIntent(intent, routeUrl);
        return intent;
    }

    /**
     * Each key/value pair with exactly two parts becomes a string extra, and other pairs are
     * skipped. Values stay URL-encoded because the encoded query is used. Any exception, including
     * one from a URL with no query, is swallowed, so the extras may be incomplete.
     */
    private void parseUrlToIntent(Intent intent, String routeUrl) {
        try {
            Uri uri = Uri.parse(routeUrl);
            if (uri != null) {
                String query = uri.getEncodedQuery();
                String[] params = query.split(StringTable.lookup(-52742063668094L));
                if (params != null && params.length > 0) {
                    for (String paramStr : params) {
                        String[] param = paramStr.split(StringTable.lookup(-52750653602686L));
                        if (param != null && param.length == 2) {
                            intent.putExtra(param[0], param[1]);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public Object callAction(Context context, String url, Intent intent, Object param) {
        Intent routeIntent = getRouterIntent(url, intent);
        return this.mAction.callAction(context, url, routeIntent, param);
    }

    /**
     * Without a target class, the intent's existing component or action decides what is launched.
     */
    public void startActivity(Context context, String url, Intent intent) {
        Intent routeIntent = getRouterIntent(url, intent);
        if (mTargetClz != null) {
            routeIntent.setClass(context, mTargetClz);
        }
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        // setFlags replaces any flags that the incoming intent already had.
        if (!(context instanceof Activity)) {
            routeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(routeIntent);
    }
}
