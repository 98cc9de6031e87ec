package com.mx.evnelia.pro.statistics.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.statistics.api.LogCallback;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.route.Route;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.strings2.StringTable;

/**
 * Base for sense requests. The concrete class is found through Route at runtime and is not
 * referenced directly.
 */
public abstract class LogRequest {
    /**
     * These static flags are shared by all requests. volatile makes a change made on one thread
     * visible to the others.
     */
    public volatile static boolean isUACLoading = false;
    public volatile static boolean isCLLoading = false;
    public volatile static boolean isSenseLoading = false;

    public volatile static boolean isSenseCloseLoading = false;
    public LogCallback logCallback;
    public Activity activity;
    public List<LogStatus> logStatuses;
    public String senseName = StringTable.lookup(-67774449204094L);

    public LogRequest(Activity activity, String senseName) {
        this.logStatuses = new ArrayList<>();
        this.activity = activity;
        this.senseName = senseName;
    }

    public abstract void startRequest();

    /**
     * The routed class must have a public (Activity, String) constructor. This method returns null
     * when the route yields no class or when construction fails.
     */
    public static LogRequest getImpl(Activity activity, String senseName) {
        Class c = getImplClass(activity);
        LogRequest impl = null;
        try {
            Constructor constructor = c.getConstructor(Activity.class, String.class);
            impl = (LogRequest) constructor.newInstance(activity, senseName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return impl;
    }

    /**
     * The handler registered under this route URL must return a Class. Any other non-null result
     * fails the cast.
     */
    private static Class getImplClass(Context context) {
        Object object = Route.get().route(context, StringTable.lookup(-67662780054398L));
        if (object != null) {
            return (Class) object;
        }
        return null;
    }

    /**
     * The input may hold several IDs joined by a separator. One is picked at random on each call,
     * which spreads requests across them. A null input, or a failure while splitting, returns
     * null.
     */
    public String getAdUnitId(String unitId) {
        try {
            if (unitId != null) {
                String[] strings = unitId.split(StringTable.lookup(-67800219007870L));
                if (strings.length > 0) {
                    int position = new Random().nextInt(strings.length);
                    return strings[position];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * May be null when the request was created without an activity.
     */
    @Nullable
    public Activity getActivity() {
        return this.activity;
    }

    public LogCallback getLogCallback() {
        return logCallback;
    }

    public List<LogStatus> getLogStatuses() {
        return logStatuses;
    }

    public String getSenseName() {
        return senseName;
    }

    public void setLogCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
    }

    public void setLogStatuses(List<LogStatus> logStatuses) {
        this.logStatuses = logStatuses;
    }

    public void setSenseName(String senseName) {
        this.senseName = senseName;
    }

}
