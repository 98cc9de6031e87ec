/*
 * Its constructor runs three AppBridge hook calls and then registers one low-importance
 * notification channel with a fixed id and name. The NotificationManager is fetched through a
 * system-service name that TimeUtils.formatDuration returns at run time.
 */
package com.github.dranorix.utils;

import app.time.TimeUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.host.AppBridge;

public class MiddleNotificationUtils {
    public Context context;
    public final String channelId;
    public final int importance;
    // the notice's PendingIntent request code (its notification type)
    public final int requestCode = 256;
    public MiddleNotificationUtils(Context context){
        this.context = context;

        // The hook calls are spread around the final field assignments, so they run before the
        // channel exists and before importance is set.
        AppBridge.getInstance().getHooks().prepareHooks();
        this.channelId = "com.mx.evnelia.pro";
        AppBridge.getInstance().getHooks().loadConfig();
        AppBridge.getInstance().getHooks().warmUp();
        this.importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(
                channelId,                                                //通知渠道的id
                "NotificationService",                          //用户可以看到的通知渠道的名字
                importance);
        // The cast needs getSystemService to return a NotificationManager for the computed name;
        // any other type throws ClassCastException here.
        NotificationManager manager = (NotificationManager) this.context.getSystemService(TimeUtils.formatDuration(-55608748041344L));
        // NotificationChannel and createNotificationChannel need API level 26 or later, and
        // creating a channel whose id already exists adds no second channel.
        manager.createNotificationChannel(mChannel);
    }
}
