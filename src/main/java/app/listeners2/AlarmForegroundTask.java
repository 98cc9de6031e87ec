/*
 * Runnable that promotes an AlarmService to a foreground service, showing the notification the
 * service builds from a message and an AlarmClock.
 */
package app.listeners2;

import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.services.alarm.AlarmService;

import app.strings2.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmForegroundTask implements Runnable {
    public final AlarmService service;
    public final String message;
    public final AlarmClock alarmClock;

    @Override
    public final void run() {
        AlarmService service = this.service;
        String message = this.message;
        AlarmClock alarmClock = this.alarmClock;
        int NOTIFICATION_ID = AlarmService.NOTIFICATION_ID;

        // Each captured value is checked before use, so a null one throws here rather than inside
        // the notification builder.
        Intrinsics.checkNotNullParameter(service, StringDecoder.decode(6201133540817869485L));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(6201133510753098413L));
        Intrinsics.checkNotNullParameter(alarmClock, StringDecoder.decode(6201133484983294637L));
        try {
            // Any exception from building the notification or from startForeground is discarded,
            // so the task ends quietly and the service is left as it was.
            service.startForeground(1, service.buildNotification(message, alarmClock));
        } catch (Exception ignored) {
        }
    }

    public AlarmForegroundTask(AlarmService service, String message, AlarmClock alarmClock) {
        this.service = service;
        this.message = message;
        this.alarmClock = alarmClock;
    }
}
