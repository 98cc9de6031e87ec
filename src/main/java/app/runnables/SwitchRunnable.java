package app.runnables;

import android.content.Context;
import android.content.Intent;

import com.github.dranorix.activity.NotificationEnterActivity;

/**
 * Kind 0 starts an activity. (Kind 1, a DRM listener call, and the others, the ads media source,
 * belonged to BidMachine's media3 and are left to it.)
 */
public final class SwitchRunnable implements Runnable {

    public final Object target;

    public final Object argument;

    public final int kind;

    public SwitchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If target or argument does not fit the kind, the ClassCastException comes when run is
        // called, not at construction.
        switch (this.kind) {
            case 0:
                Context context = (NotificationEnterActivity) this.target;
                Intent intent = (Intent) this.argument;
                context.startActivity(intent);
                return;
        }
    }
}
