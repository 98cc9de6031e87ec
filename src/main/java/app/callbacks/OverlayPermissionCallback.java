package app.callbacks;

import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.ironsource.sdk.controller.v;
import com.ironsource.t5;
import com.ironsource.y2;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;

import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.o00000O_2;

import java.util.Objects;

import app.analytics.EventTracker;

import app.reflect.NullChecks;

import app.cache.MultiCallbackAdapter;

/**
 * Serves three unrelated callback interfaces. Each entry point casts target to the type that
 * interface needs, so construct it with an object of that type. A mismatch fails with
 * ClassCastException only when the callback fires.
 */
public final class OverlayPermissionCallback implements y2.d, ActivityResultCallback, ListenerSet.IterationFinishedEvent {
    public final Object target;

    @Override // com.ironsource.y2.d
    public final void a(t5 receiver) {
        v controller = (v) target;
        // A null target throws here, before the receiver is given an adapter.
        Objects.requireNonNull(controller);
        receiver.a(new MultiCallbackAdapter(controller));
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        AlarmAddActivity activity = (AlarmAddActivity) this.target;
        Integer num = (Integer) obj;
        AlarmAddActivity.Companion companion = AlarmAddActivity.Companion;
        NullChecks.checkNotNullParameter(activity, "this$0");
        // The permission is re-checked through Settings rather than read from the returned value.
        // Nothing is logged when it is still denied.
        if (Settings.canDrawOverlays(activity)) {
            // Pro and non-pro users are reported under separate event names.
            EventTracker.logEvent(UserManager.getInstance().isProUser() ? "S_OVERLAY_OK" : "S_OVERLAY_OK_NATURE");
        }
    }

    public OverlayPermissionCallback(Object obj) {
        this.target = obj;
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        o00000O_2.OooO0O0((o00000O_2) this.target, (Player.Listener) obj, flagSet);
    }
}
