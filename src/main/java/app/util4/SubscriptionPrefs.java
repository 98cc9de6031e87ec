/*
 * Lazily creates one shared wrapper around the "profile_setting" SharedPreferences, holding a long
 * sub_status in which 3 means subscribed. getInstance builds it under LOCK on first use. Every
 * read and write first calls initPrefs.
 */
package app.util4;

import android.content.Context;
import android.content.SharedPreferences;

import app.host.AppBridge;

public final class SubscriptionPrefs {

    public SharedPreferences prefs;
    public static final Object LOCK = new Object();
    public static SubscriptionPrefs instance;

    public static SubscriptionPrefs getInstance(){
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SubscriptionPrefs();
                }
            }
        }
        return instance;
    }

    public SubscriptionPrefs(){
        Context ctx = AppBridge.getInstance().getContext();
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        prefs = ctx.getSharedPreferences("profile_setting", 4);
    }

    public final void initPrefs() {
        if (prefs == null) {
            Context ctx = AppBridge.getInstance().getContext();
            prefs = ctx.getSharedPreferences("profile_setting", 4);
        }
    }

    public static boolean isSubscribed(){
        // The Long from getSubStatus unboxes for the comparison. So 3 counts as subscribed, while
        // the default 0 or any other value does not.
        return getInstance().getSubStatus() == 3L;
    }

    public final Long getSubStatus() {
        initPrefs();
        return prefs.getLong("sub_status", 0L);
    }

    public final void setSubStatus(long status) {
        initPrefs();
        // apply queues an asynchronous write. The commit that follows writes the same value
        // synchronously, so it is on disk when the method returns.
        prefs.edit().putLong("sub_status", status).apply();
        prefs.edit().putLong("sub_status", status).commit();
    }

}
