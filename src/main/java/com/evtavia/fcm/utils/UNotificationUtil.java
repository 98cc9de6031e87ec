package com.evtavia.fcm.utils;

import app.logging.LogHelper;

import static logging.StringCodec.toText;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Posts the high-importance notifications. Every channel created here uses IMPORTANCE_HIGH.
 */
public class UNotificationUtil {

    public static final int NO_FLAGS = 0;
    public Context context;

    static {
        // Decodes these three values once, when the class loads. The results are discarded.
        toText(-8987632046112L);
        toText(-9021991784480L);
        toText(-9116481064992L);
    }

    /**
     * Calling this more than once is harmless: re-creating an existing channel id leaves its
     * importance as the user last set it.
     */
    public UNotificationUtil(Context context) {
        this.context = context;

        String channelId = toText(-7712026759200L);
        String channelDescription = toText(-7806516039712L);
        NotificationChannel channel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(toText(-7892415385632L));
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Shows a full-screen notification; when an image URL is given, the image is loaded
     * first and shown as a big picture.
     */
    public static void showNotification(@NonNull final Context context,
                                        @NonNull String title,
                                        @NonNull String content,
                                        @Nullable String imgUrl,
                                        @NonNull PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(toText(-8261782573088L));
        // The channel is built only the first time. Later calls find it and leave the user's
        // settings untouched.
        if (notificationManager.getNotificationChannel(toText(-8639739695136L)) == null) {
            PackageManager packageManager = context.getPackageManager();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String appName = toText(-8734228975648L);
            // If the package lookup throws, the fallback name stays as the channel name.
            try {
                int icon = packageManager.getApplicationInfo(context.getPackageName(), 0).icon;
                appName = packageManager.getApplicationInfo(context.getPackageName(), 0).name;
            } catch (Exception e) {
                LogHelper.logError(toText(-8738523942944L) + e);
            }
            NotificationChannel channel = new NotificationChannel(toText(-8893142765600L), appName, importance);
            channel.setDescription(appName);
            // The channel is silent: no lights, vibration, sound or badge, and its content is
            // hidden on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            channel.setBypassDnd(true);
            notificationManager.createNotificationChannel(channel);
        }

        // Every post uses the same tag and id 131072, so at most one such notification exists.
        // Cancelling it first makes each call post afresh rather than update the old one.
        notificationManager.cancel(toText(-8317617147936L), 131072);

        PackageManager packageManager = context.getPackageManager();
        // This system icon is used if the package lookup throws.
        int icon = android.R.drawable.sym_def_app_icon;
        String appName = toText(-8351976886304L);
        try {
            icon = packageManager.getApplicationInfo(context.getPackageName(), 0).icon;
            appName = packageManager.getApplicationInfo(context.getPackageName(), 0).name;
        } catch (Exception e) {
            LogHelper.logError(toText(-8356271853600L) + e);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, toText(-8510890676256L))
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setFullScreenIntent(pendingIntent, true);

        // With no image the notification is posted at once. Otherwise it is posted only from the
        // Glide callback.
        if (TextUtils.isEmpty(imgUrl)) {
            notificationManager.notify(toText(-8605379956768L), 131072, builder.build());
        } else {
            Glide
                    .with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // A null large icon in the expanded view keeps the picture from also
                            // appearing as a thumbnail.
                            builder.setStyle(new NotificationCompat
                                    .BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .bigLargeIcon((Bitmap) null)
                            );
                            // This uses the same tag and id as the plain branch, so both paths
                            // replace one notification.
                            notificationManager.notify(toText(-7677667020832L), 131072, builder.build());
                        }
                    });
        }
    }
}
