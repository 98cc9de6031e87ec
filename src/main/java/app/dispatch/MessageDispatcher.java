/*
 * Holds a lazily created shared instance whose Handler runs on the main looper and accepts only
 * messages with what equal to 0.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class MessageDispatcher {

    public static MessageDispatcher instance;

    @NonNull
    public final Object lock;
    @NonNull
    public final Handler handler;

    public MessageDispatcher() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Other what values return false, so Handler falls back to its own handleMessage.
                if (msg.what != 0) {
                    return false;
                }
                MessageDispatcher self = MessageDispatcher.this;
                // obj must be a DispatchPayload, or this cast throws ClassCastException; a
                // non-null payload is consumed with no further action.
                DispatchPayload payload = (DispatchPayload) msg.obj;

                synchronized (self.lock) {
                    // 负载为空时抛出异常
                    if (payload == null || payload == null) {
                        Objects.requireNonNull(payload);
                        throw null;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public static final class DispatchPayload {
    }
}
