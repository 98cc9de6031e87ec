package app.runnables;

import android.content.Context;
import android.content.Intent;

import com.mx.evnelia.pro.ui.activity.NotificationEnterActivity;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * Runs one of two deferred calls chosen by kind. Target and argument must have the types that kind
 * casts them to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;

    public final Object argument;

    public final int kind;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 starts the intent from the activity. Every other kind dispatches to the
                // listener.
                Context context = (NotificationEnterActivity) this.target;
                Intent intent = (Intent) this.argument;
                context.startActivity(intent);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.OooO0OO((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.argument);
                return;
        }
    }
}
