package app.cache;

import android.database.Cursor;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.ironsource.q5;
import com.ironsource.sdk.controller.v;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.u5;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.o00000O_2;

import java.util.Objects;

import app.analytics.EventTracker;

import app.factory.EventStore2;

import app.reflect.NullChecks;

/**
 * The type of target depends on which callback runs. Each method casts it without checks, so a
 * mismatched target throws ClassCastException.
 */
public final class MultiCallbackAdapter implements EventStore2.Listener, u5, ActivityResultCallback, ExoPlayerImplInternal.PlaybackInfoUpdateListener, ListenerSet.Event {
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore2 store = (EventStore2) target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        // Column 0 must be an int id and column 1 a token. An empty cursor records nothing, and
        // the method always returns null.
        while (cursor.moveToNext()) {
            // 将已达到最大重试次数的日志记录为丢弃，原因为 MAX_RETRIES_REACHED。
            int id = cursor.getInt(0);
            String token = cursor.getString(1);
            LogEventDropped.Reason reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
            store.recordLogEventDropped(id, reason, token);
        }
        return null;
    }

    @Override
    public final void a(q5 ironSourceError) {
        v controller = (v) target;
        Objects.requireNonNull(controller);
        // A failure in the load-ad callback is logged under the controller's tag and not rethrown,
        // so the error report never fails its caller.
        try {
            controller.OoooO00_3.a(ironSourceError);
        } catch (Exception e) {
            Logger.e(controller.OooOO0, "handleLoadAd: " + e);
        }
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.OooO00o((AnalyticsListener.EventTime) target, (AnalyticsListener) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        AlarmAddActivity alarmAddActivity = (AlarmAddActivity) target;
        Integer result = (Integer) obj;
        AlarmAddActivity.Companion companion = AlarmAddActivity.companion;
        NullChecks.checkNotNullParameter(alarmAddActivity, "this$0");
        // The overlay event is logged only when permission was granted, with a separate name for
        // pro users. The result value is ignored, and the alarm is saved whether or not permission
        // was granted.
        if (Settings.canDrawOverlays(alarmAddActivity)) {

            EventTracker.logEvent(UserManager.getInstance().isProUser() ? "S_OVERLAY_OK" : "S_OVERLAY_OK_NATURE");

        }
        alarmAddActivity.saveAlarm();
    }

    @Override
    public final void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate playbackInfoUpdate) {
        o00000O_2.OooOO0o((o00000O_2) target, playbackInfoUpdate);
    }
}
