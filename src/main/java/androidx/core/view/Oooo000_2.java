package androidx.core.view;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.OooOOOO_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.open_loading.OpenLoadingActivity;
import com.mx.evnelia.pro.ringtone.open_loading.ShowAdFallbackRunnable;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.o00000O_2;

import app.tasks3.Encoding;

import app.factory.EventStore2;

import results.ResultCallback;

import app.ad.splash.AppOpenAdUtils;

/**
 * Each interface method casts OooO0OO to a different type, so an instance works only through the
 * interface that matches the object it was built with. OooO00o selects a branch only in invoke.
 */
public final class Oooo000_2 implements Supplier, EventStore2.Transaction, ResultCallback.Callback, OooOOOO_2.OooO00o_2, Action0, ListenerSet.Event {
    public final int OooO00o;
    public final Object OooO0OO;

    @Override
    public final Object get() {
        // Returns the boxed int maximum fling velocity from the ViewConfiguration held in OooO0OO.
        return ((ViewConfiguration) this.OooO0OO).getScaledMaximumFlingVelocity();
    }

    @Override
    public final Object apply(Object obj) {
        EventStore2 eventStore2 = (EventStore2) this.OooO0OO;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventStore2.encoding;
        // Dropped-event rows are deleted before the upload time is stamped. Both statements run on
        // the database passed in, and the method always returns null.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore2.uploadTime.getTime()).execute();
        return null;
    }

    @Override
    public final void call() {
        OpenLoadingActivity openLoadingActivity = (OpenLoadingActivity) this.OooO0OO;
        int i = OpenLoadingActivity.DEFAULT_FLAG;
        // Does nothing once the activity is destroyed, so no view or animation is touched after
        // teardown.
        if (openLoadingActivity.isDestroyed()) {
            return;
        }
        openLoadingActivity.loadingAnimation.cancelAnimation();
        // With open loading enabled, the placeholder is shown and the fallback runnable is posted
        // after 2500 ms instead of showing the ad now.
        if (AppOpenAdUtils.isOpenLoadingEnabled()) {
            openLoadingActivity.placeholderView.setVisibility(0);
            App.postOnMainDelayed(new ShowAdFallbackRunnable(openLoadingActivity), 2500L);
        } else {
            if (openLoadingActivity.isDestroyed()) {
                return;
            }
            openLoadingActivity.placeholderView.setVisibility(8);
            View view = openLoadingActivity.adRequest.container;
            if (view != null) {
                view.setVisibility(0);
            }
            // The position is set before show(), so it already reads APPOPEN when the ad starts.
            AppOpenAdUtils.adPosition = AD_POSITION.APPOPEN;
            openLoadingActivity.adRequest.openUtils.show();
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Tag 2 dispatches onSeekProcessed. Every other tag goes to o00000O_2.OooO0oo with OooO0OO
        // and the listener.
        switch (this.OooO00o) {
            case 2:
                ((AnalyticsListener) obj).onSeekProcessed();
                return;
            default:
                o00000O_2.OooO0oo((io.bidmachine.media3.exoplayer.o000O0Oo_2) this.OooO0OO, (Player.Listener) obj);
                return;
        }
    }

    public Oooo000_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }
}
