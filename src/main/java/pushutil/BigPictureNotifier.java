/*
 * Glide target that turns a loaded bitmap into a big-picture notification, then reports a page
 * event to the host and runs the callback. DialogHelper builds it with the title, content and
 * click intent. Nothing happens until onResourceReady fires, and clearing the load does nothing.
 */
package pushutil;

import app.logging.LogHelper;
import app.logging.SpriteUtils;
import app.push.PushManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.evtavia.fcm.utils.UNotificationUtil;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * 大图通知展示，展示后执行回调。
 */
public final class BigPictureNotifier extends CustomTarget<Bitmap> {
    public final UNotificationUtil util;
    public final String title;
    public final String content;
    public final PendingIntent contentIntent;
    public final Action0 callback;

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        PackageManager pm = util.context.getPackageManager();
        SpriteUtils.toText(-7222400487456L);
        // This default icon is kept when the package lookup throws; the error is logged and the
        // notification still posts.
        int icon = android.R.drawable.sym_def_app_icon;
        try {
            icon = pm.getApplicationInfo(util.context.getPackageName(), 0).icon;
            String label = pm.getApplicationInfo(util.context.getPackageName(), 0).name;
        } catch (Exception e) {
            LogHelper.logError(SpriteUtils.toText(-7226695454752L) + e);
        }
        // A null title or content is replaced with fixed text. The bitmap serves as both the large
        // icon and the big picture, and bigLargeIcon(null) hides the large icon in the expanded
        // view.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(util.context, SpriteUtils.toText(-7381314277408L)).setWhen(System.currentTimeMillis()).setSmallIcon(icon).setContentTitle(title == null ? SpriteUtils.toText(-7475803557920L) : title).setContentText(content == null ? SpriteUtils.toText(-7480098525216L) : content).setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null)).setContentIntent(contentIntent);
        Notification notification = builder.build();
        // The notification is posted with a fixed id, so each one posted here replaces the
        // previous one instead of stacking.
        notification.flags = 16;
        ((NotificationManager) util.context.getSystemService(SpriteUtils.toText(-7484393492512L))).notify(2, notification);
        // Tracking is skipped when there is no host, but the callback below still runs.
        if (PushManager.Holder.instance.host != null) {
            PushManager.Holder.instance.host.trackPageEvent(SpriteUtils.toText(-7540228067360L), SpriteUtils.toText(-7600357609504L), SpriteUtils.toText(-7656192184352L));
        }
        // From DialogHelper this is an EventAdapter over the selected dialog.
        if (callback != null) {
            callback.call();
        }
    }

    public BigPictureNotifier(UNotificationUtil util, String title, String content, PendingIntent contentIntent, Action0 callback) {
        super();
        this.util = util;
        this.title = title;
        this.content = content;
        this.contentIntent = contentIntent;
        this.callback = callback;
    }
}
