/*
 * Posts a notification that opens a given URI when tapped, with a picture obtained through a
 * request built from the icon string and a one-entry header map. On Android 8.0 and later the
 * constructor first registers a high-importance channel. showNotification builds the tap
 * PendingIntent, sets up the request and passes a callback. Only that callback builds and posts
 * the notification and then runs the optional completion action. Channel ids, default texts and
 * service names all come from StringDecoder.decode.
 */
package com.mx.evnelia.pro.adad.utils;

import OooO.OooO0OO.OooO00o.OooO0O0;
import OooO.OooO0OO.OooO00o.OooOO0_2;
import OooO.OooO0OO.OooO00o.OooOOOo.OooOoOO.OooOO0O_2;
import OooO.OooO0OO.OooO00o.OooOOOo.OooOoOO.OooOOOO_2;
import OooO.OooO0OO.OooO00o.OooOo00.OooO_2;

import app.codeless.StringDecoder;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.common.statistics.utils.action.Action0;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NotificationUtils {

    public Context context;

    static {
        StringDecoder.decode(1035476772975241666L);
        StringDecoder.decode(1035476661306091970L);
    }

    public NotificationUtils(Context context) {
        this.context = context;

        // Notification channels exist only from API 26, and createChannel is marked for that
        // level, so the version check keeps it from running on older systems.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(StringDecoder.decode(1035479895416465858L), StringDecoder.decode(1035479783747316162L),
                    NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @TargetApi(26)
    public final void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        // The cast relies on the decoded service name resolving to the notification service.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(1035479697847970242L));
        notificationManager.createNotificationChannel(channel);
    }

    public void showNotification(@NotNull String appUrl, @NotNull String icon,
                                 @Nullable Drawable d,
                                 @Nullable String title, @Nullable String message,
                                 @Nullable Action0 complete) {

        // appUrl becomes the intent's data, so a tap opens whichever activity handles that URI for
        // the decoded action.
        Intent intent = new Intent(StringDecoder.decode(1035479603358689730L), Uri.parse(appUrl));

        // The context need not be an activity, and starting an activity from outside one needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0, a later call whose intent has the same action and URI updates the
        // existing PendingIntent instead of adding another. FLAG_IMMUTABLE states the mutability
        // that newer Android releases require.
        PendingIntent intent1 = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The one-entry map is copied entry by entry into the header builder, whose result is
        // attached to the icon request below.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put(StringDecoder.decode(1035479478804638146L), StringDecoder.decode(1035479422970063298L));

        OooOOOO_2.OooO00o builder = new OooOOOO_2.OooO00o();
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            builder.OooO0O0(entry.getKey(), entry.getValue());
        }
        OooOOOO_2 newHeaders = builder.OooO0OO();

        OooOO0_2<Bitmap> bitmapRequestBuilder =
                OooO0O0.OooOo0(context)
                        .OooOO0();
        bitmapRequestBuilder.o000OOo(new OooOO0O_2(icon, newHeaders));
        // A null d leaves the request unchanged. Otherwise the builder returned for d is kept by
        // reassigning the variable.
        if (d != null) {
            bitmapRequestBuilder = bitmapRequestBuilder.OooO00o(OooO_2.o00o0O(d));
        }

        // The notification is built only in this callback. If it is never called, nothing is
        // posted and complete never runs.
        bitmapRequestBuilder.o0ooOO0(new OooO.OooO0OO.OooO00o.OooOo00.OooOOO.OooOO0O_2<Bitmap>() {

            @Override
            public void OooO0O0(@NonNull Bitmap bitmap,
                                @Nullable OooO.OooO0OO.OooO00o.OooOo00.OooOOOO.OooO0O0<? super Bitmap> transition) {
                NotificationCompat.Builder mBuilder;
                // On Android 8.0 and later the notification appears only if this decoded id names
                // an existing channel, such as the one the constructor creates.
                mBuilder = new NotificationCompat.Builder(context, StringDecoder.decode(1035476171679820226L));
                mBuilder.OoooO00(System.currentTimeMillis());
                mBuilder.Oooo0(com.mx.evnelia.pro.R.mipmap.ic_launcher);
                // A null title or message falls back to a decoded default text.
                mBuilder.OooOOo(title == null ? StringDecoder.decode(1035478259033926082L) : title);
                mBuilder.OooOOo0(message == null ? StringDecoder.decode(1035478263328893378L) : message);
                mBuilder.OooOoO(bitmap);

                NotificationCompat.OooO00o bigPictureStyle = new NotificationCompat.OooO00o();
                bigPictureStyle.OooOOO(bitmap);
                bigPictureStyle.OooOOO0(null);
                mBuilder.Oooo0OO(bigPictureStyle);
                mBuilder.OooOOOo(intent1);

                Notification notification = mBuilder.OooO0OO();
                // Plain assignment replaces every flag the builder set with FLAG_AUTO_CANCEL
                // alone, so a tap dismisses the notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(1035478267623860674L));
                // The fixed id 256 means each call replaces the previous notification rather than
                // stacking a new one.
                manager.notify(256, notification);
                // complete runs only after notify, on the thread that delivered the callback.
                if (complete != null) {
                    complete.call();
                }
            }
        });
    }




}
