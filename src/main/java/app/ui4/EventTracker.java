package app.ui4;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.video.vastmodels.POBVastCreative;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds video playback events grouped by progress offset, kept sorted in a TreeMap,
 * together with the {@link ProgressListener} that handles them.
 */
public final class EventTracker {

    /**
     * TreeMap keeps offsets in ascending order, so iteration visits earlier offsets first.
     */
    @NonNull
    public TreeMap<Integer, Map<POBVastCreative.POBEventTypes, List<String>>> eventsByOffset;
    @NonNull
    public ProgressListener listener;

    /**
     * Constructs a new {@link EventTracker} with the given progress listener.
     *
     * @param listener A non-null {@link ProgressListener} to handle tracking callbacks.
     */
    public EventTracker(@NonNull ProgressListener listener) {
        eventsByOffset = new TreeMap<>();
        this.listener = listener;
    }

    /**
     * Adds entries to the internal map, associated with a specific offset and event type.
     * Entries for an event type already present at that offset are appended to.
     *
     * @param offset A non-null integer representing the progress offset at which the event should be triggered.
     * @param event  The {@link POBVastCreative.POBEventTypes} event type to be tracked.
     * @param urls   A list of entries to associate with the given event.
     */
    public final void addEvent(@NonNull Integer offset, POBVastCreative.POBEventTypes event, @NonNull List<String> urls) {
        Map<POBVastCreative.POBEventTypes, List<String>> offsetEvents = eventsByOffset.get(offset);
        if (offsetEvents == null) {
            // Event types within one offset have no defined order.
            offsetEvents = new HashMap();
            offsetEvents.put(event, urls);
            eventsByOffset.put(offset, offsetEvents);
        } else {
            List eventUrls = offsetEvents.get(event);
            if (eventUrls == null) {
                offsetEvents.put(event, urls);
            } else {
                // Duplicate entries are kept. The same entry added twice appears twice.
                eventUrls.addAll(urls);
            }
        }
    }
}
