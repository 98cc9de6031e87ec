/*
 * Holds the host and receiver shared by the rest of the push code, subscribes to an FCM topic
 * taken from the host, and schedules recurring background work. subscribePush does nothing until
 * host is set. After subscribing it calls scheduleWork, which first cancels work under one tag and
 * then enqueues a new hourly request.
 */
package app.push;

import app.logging.SpriteUtils;
import app.ads.task2.CompletionReporter;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evtavia.fcm.receiver.OReceiver;
import com.evtavia.fcm.services.PeriodicWork;

import java.time.Duration;

public final class PushManager {
    public AppHost host;
    /**
     * Set by DialogHelper.showDialog to the current wall-clock millis on every call, before any
     * dialog is chosen.
     */
    public long lastDialogTime;
    public OReceiver receiver = new OReceiver();

    /**
     * 启动周期性WorkManager任务（每小时1次）。
     */
    public final void scheduleWork() {
        WorkManager.getInstance(host.getApp()).cancelAllWorkByTag(SpriteUtils.toText(-3429944365088L));
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(PeriodicWork.class, Duration.ofMillis(3600000L)).addTag(SpriteUtils.toText(-3485778939936L)).build();
        WorkManager.getInstance(host.getApp()).enqueue(request);
    }

    public static final class Holder {
        public static final PushManager instance = new PushManager();
    }

    /**
     * 订阅FCM topic并启动WorkManager。
     */
    public final void subscribePush() {
        if (host == null) {
            return;
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String topic = host.getToken();
        messaging.subscribeToTopic(topic).addOnCompleteListener(new CompletionReporter(this));
        host.isDebug();
        scheduleWork();
    }
}
