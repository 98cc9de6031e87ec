/*
 * Defers one callback call: run() null-checks the stored Action1, which throws before anything is
 * called if it is null, then passes it the boolean captured at construction.
 */
package app.tasks2;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder;

public final class BooleanCallbackTask implements Runnable {
    public final Action1 callback;
    public final boolean value_auth;

    public BooleanCallbackTask(Action1 callback, boolean value) {
        this.callback = callback;
        this.value_auth = value;
    }

    @Override
    public final void run() {
        Action1 callback = this.callback;
        boolean value = this.value_auth;
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(6201162321393719981L));
        callback.call(value);
    }
}
