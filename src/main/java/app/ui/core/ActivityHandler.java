/*
 * Handler on a given looper that holds an activity. Handling a message only checks that this
 * reference is non-null, and it throws NullPointerException when it is null.
 */
package app.ui.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mx.evnelia.pro.ui.common.BaseActivity;

import java.util.Objects;

public final class ActivityHandler extends Handler {

    public final BaseActivity activity;

    public ActivityHandler(BaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Objects.requireNonNull(activity);
    }

}
