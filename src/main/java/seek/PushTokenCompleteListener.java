/*
 * Runs after the remote config chain set up by TaskGroupCompleteListener and reads two string
 * values from RemoteConfig. The first becomes a Firebase Messaging topic subscription, with
 * LogCompleteListener attached to that task; the second is stored through PrefsManager. The
 * completed task is only null-checked, and its result is never read.
 */
package seek;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.config.PrefsManager;
import kotlin.jvm.internal.Intrinsics;
import app.remote.RemoteConfig;
import app.strings2.StringDecoder;

public final class PushTokenCompleteListener implements OnCompleteListener {

    public final RemoteConfig controller;

    public PushTokenCompleteListener(RemoteConfig controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(Task task) {
        RemoteConfig controller = this.controller;
        Intrinsics.checkNotNull(controller, StringDecoder.decode(6201096170307426989L));
        Intrinsics.checkNotNull(task, StringDecoder.decode(6201096110177884845L));
        // The key and comparison strings come from StringDecoder, so what is read and stored
        // depends on those decoded values.
        String prefValue = controller.getString(StringDecoder.decode(6201096097292982957L));
        StringDecoder.decode(6201096071523179181L);
        if (!TextUtils.isEmpty(prefValue) || !Intrinsics.areEqual(StringDecoder.decode(6201095934084225709L), prefValue)) {
            // The topic is subscribed once the messaging token is there. A failure still reaches
            // LogCompleteListener, labelled with prefValue.
            Task pushTokenTask = FirebaseMessaging.getInstance().subscribeToTopic(prefValue);
            pushTokenTask.addOnCompleteListener(new LogCompleteListener(prefValue));
        }
        // prefValue is reused for a second, separate config key; the topic value is no longer
        // needed here.
        prefValue = controller.getString(StringDecoder.decode(6201095912609389229L));
        StringDecoder.decode(6201095886839585453L);
        if (!TextUtils.isEmpty(prefValue) || !Intrinsics.areEqual(StringDecoder.decode(6201095749400631981L), prefValue)) {
            PrefsManager.getInstance().putString(StringDecoder.decode(6201095740810697389L), prefValue);
        }
    }
}
