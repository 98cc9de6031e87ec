/*
 * Glide target that, once a bitmap has loaded, fills a prepared notification builder with a
 * festival's notice title and description, attaches the bitmap as a big-picture style and posts
 * the notification. The caller supplies the builder, festival and notification manager, plus a
 * MiddleNotificationUtils whose importance field serves as the notification id. Nothing is posted
 * until the load succeeds, and clearing the load does nothing.
 */
package app.util4;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.github.dranorix.beans.ResponseFestival;
import com.github.dranorix.utils.MiddleNotificationUtils;

/**
 * Target for loading big picture notification image.
 */
public final class BigPictureNotifier extends CustomTarget<Bitmap> {
    public final MiddleNotificationUtils utils;
    public final NotificationCompat.Builder builder;
    public final ResponseFestival festival;
    public final NotificationManager notificationManager;

    public BigPictureNotifier(MiddleNotificationUtils utils, NotificationCompat.Builder builder, ResponseFestival festival, NotificationManager notificationManager) {
        super();
        this.utils = utils;
        this.builder = builder;
        this.festival = festival;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        builder
                .setContentTitle(festival.getFestivalNoticeTitle())
                .setContentText(festival.getFestivalNoticeDescription())
        ;

        NotificationCompat.BigPictureStyle big = new NotificationCompat.BigPictureStyle();
        big.bigPicture(resource);
        // Passing null hides the large icon in the expanded view, so only the big picture shows;
        // the cast selects the Bitmap overload.
        big.bigLargeIcon((Bitmap) null);
        builder.setStyle(big);
        Notification notification = builder.build();
        // Posting again under the same id replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(utils.importance, notification);
    }

}
