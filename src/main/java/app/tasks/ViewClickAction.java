package app.tasks;

import android.view.View;
import android.widget.ImageView;

import app.events.EventKey;
import app.player.ui.RingtoneAdapter;
import app.provider.EventStore;
import app.runnables.WorkerExecutor;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.List;

/**
 * Each interface method reads primary and secondary as different types, so an instance suits only
 * the method matching its constructor arguments; the others throw ClassCastException.
 */
public final class ViewClickAction implements WorkerExecutor.Task2, Action0, ListenerSet.Event {
    public final Object primary;
    public final Object secondary;

    @Override
    public final void call() {
        RingtoneAdapter adapter = (RingtoneAdapter) this.primary;
        View view = (ImageView) this.secondary;
        // Skips the click once the adapter's activity is destroyed.
        if (!adapter.activity.isDestroyed()) {
            view.performClick();
        }
    }

    public ViewClickAction(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object execute() {
        EventStore eventStore = (EventStore) this.primary;
        EventKey eventKey = (EventKey) this.secondary;
        // The result is boxed to fit the Object return type.
        return eventStore.store.hasPendingEvents(eventKey);
    }

    @Override
    public final void invoke(Object listener) {
        DefaultAnalyticsCollector.OoooOoO((AnalyticsListener.EventTime) this.primary, (List) this.secondary, (AnalyticsListener) listener);
    }
}
