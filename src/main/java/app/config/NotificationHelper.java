package app.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.mx.evnelia.pro.App;

import java.util.concurrent.TimeUnit;

import org.apache.commons.R;

public final class NotificationHelper {
    public static final long HIDE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1);
    public static final HideHandler handler = new HideHandler();

    public static void showFullScreenNotification(
            @NonNull Context context,
            @NonNull PendingIntent fullScreenIntent
    ) {
        // The tag "base_tag" and this id must match the ones in HideHandler, or the delayed cancel
        // will miss this notification.
        int notifyId = 20202;
        String ID = "ringtone_base_id";
        CharSequence name = context.getString(R.string.app_name);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is only built when missing. A channel that already exists keeps the settings
        // it was created with.
        if (mNotificationManager.getNotificationChannel(ID) == null) {
            NotificationChannel mChannel = new NotificationChannel(ID, name,
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(context.getString(R.string.app_name));
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);
            mChannel.setSound(null, null);
            mChannel.setBypassDnd(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Removes any earlier posting under the same tag and id before posting again.
        mNotificationManager.cancel("base_tag", notifyId);

        Notification notification = new NotificationCompat.Builder(context, ID)
                .setSmallIcon(R.drawable.logo_ring_round)
                .setFullScreenIntent(fullScreenIntent, true)
                .build();

        mNotificationManager.notify("base_tag", notifyId, notification);

        // Dropping pending hide messages restarts the one-second timer. After several calls, the
        // notification is cancelled one second after the latest one.
        handler.removeMessages(202);
        handler.sendEmptyMessageDelayed(202, HIDE_DELAY_MILLIS);
    }

    /**
     * The no-argument Handler constructor binds to the current thread's Looper. This class must
     * therefore first be loaded on a thread that has one.
     */
    public static final class HideHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 202:
                    Context appContext = App.helper.getContext();
                    int notifyId = 20202;
                    NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel("base_tag", notifyId);
                    break;
            }
        }
    }
}
