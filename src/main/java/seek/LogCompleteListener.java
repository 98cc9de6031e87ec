/*
 * Logs a Play Services task's outcome through EventTracker, using one event pair for success and
 * another for failure, each carrying the label given at construction; PushTokenCompleteListener
 * passes the topic it subscribes to as that label.
 */
package seek;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder;

public final class LogCompleteListener implements OnCompleteListener {

    public final String label;

    public LogCompleteListener(String label) {
        this.label = label;
    }

    @Override
    public void onComplete(Task task) {
        String str = this.label;
        Intrinsics.checkNotNull(str, StringDecoder.decode(6201096415120562861L));
        Intrinsics.checkNotNull(task, StringDecoder.decode(6201096385055791789L));
        // Tracker exceptions are printed and not rethrown, so they do not escape the task
        // callback.
        try {
            if (task.isSuccessful()) {
                EventTracker.logEventWithPair(StringDecoder.decode(6201096363580955309L), str, StringDecoder.decode(6201096294861478573L));
            } else {
                EventTracker.logEventWithPair(StringDecoder.decode(6201096260501740205L), str, StringDecoder.decode(6201096191782263469L));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
