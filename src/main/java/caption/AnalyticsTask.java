/*
 * Lets one object run as a background task or as a listener callback. As a task it casts its three
 * fields to a dispatcher, key and event builder, saves the pair, then triggers a send; as an event
 * it calls one listener method.
 */
package caption;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import event.EventKey;

import app.transport2.EventDispatcher;

import app.runnables.WorkerExecutor;

import com.google.android.exoplayer2.util.ListenerSet;

import event.EventBuilder;

public final class AnalyticsTask implements WorkerExecutor.Task2, ListenerSet.Event {
    /**
     * execute casts each field to a fixed type, so a field holding anything else makes it throw
     * ClassCastException.
     */
    public final Object host;
    public final Object track;
    public final Object source;

    // Stores the event, then hands it to the sender with a single attempt count.
    @Override
    public Object execute() {
        EventDispatcher eventDispatcher = (EventDispatcher)host;
        EventKey key = (EventKey)track;
        EventBuilder value = (EventBuilder)source;
        eventDispatcher.store.save(key, value);
        eventDispatcher.sender.send(key, 1);
        return null;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener)listener).OooOooO();
    }

    public AnalyticsTask(Object host, Object track, Object source) {
        this.host = host;
        this.track = track;
        this.source = source;
    }
}
