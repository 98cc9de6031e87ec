package app.runnables;

import android.content.Context;
import android.content.Intent;

import com.github.dranorix.activity.NotificationEnterActivity;

/**
 * Runs the deferred call of kind 0. Target and argument must have the types that kind casts them
 * to, or run throws ClassCastException. (The other kinds belonged to BidMachine's media3 and are
 * left to it.)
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
                Context context = (NotificationEnterActivity) this.target;
                Intent intent = (Intent) this.argument;
                context.startActivity(intent);
                return;
        }
    }
}
