package app.tasks;

import android.widget.ImageView;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.events.EventKey;

import app.provider.EventStore;

import app.runnables.WorkerExecutor;

import app.config.PrefsManager;

/**
 * What first and second hold depends on the interface used: a ring and its button, a store and a
 * key, or an event time and counters.
 */
public final class RingUnlockCallback implements WorkerExecutor.Task2, Action0, ListenerSet.Event {
    public final Object first;
    public final Object second;

    public RingUnlockCallback(Object o, Object o2) {
        this.first = o;
        this.second = o2;
    }

    @Override
    public final void call() {
        Ring item = (Ring) this.first;
        ImageView btnLockSelction = (ImageView) this.second;
        // The key is the constant prefix followed by the ring id. The flag is written before the
        // click, so a click handler that reads it already sees the ring unlocked.
        PrefsManager.getInstance().putBoolean("KEY_IS_RINGTONE_UNLOCK" + item.getRingId(), true);
        btnLockSelction.performClick();
    }

    @Override
    public final Object execute() {
        // Returns whatever the event source loads for the given key.
        EventStore eventStore = (EventStore) this.first;
        return eventStore.eventSource.loadEvents((EventKey) this.second);
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.OooOO0o((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second, (AnalyticsListener) obj);
    }
}
