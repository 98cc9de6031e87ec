package app.keepalive;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.mx.evnelia.pro.R;

/** The ongoing notification that the app's foreground services run under, and its channel. */
public final class ForegroundNotifier {
    public static final String channelId = "foreground_service";
    public static final int notificationId = 1;
    public static final int notificationIcon = R.drawable.smallicon;
    public static String notificationTitle = "Ringtones & Wallpapers";
    public static String notificationText = "Running";

    public static void createChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(channelId, notificationTitle, NotificationManager.IMPORTANCE_LOW));
    }

    public static void startForegroundNotification(Service service) {
        createChannel(service);
        service.startForeground(notificationId, new NotificationCompat.Builder(service, channelId)
                .setOngoing(true)
                .setSmallIcon(notificationIcon)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build());
    }
}
