/*
 * Pairs a name with a list of dropped log events. The constructor stores the list reference as
 * given, so later changes made through that reference show through.
 */
package app.statistics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DroppedEvents {
    /**
     * Fixed at zero in the static block.
     */
    public static final int NO_REASON;
    public final String name;
    public final List<LogEventDropped> droppedEvents;

    static {
        NO_REASON = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public DroppedEvents(String name, List<LogEventDropped> droppedEvents) {
        this.name = name;
        this.droppedEvents = droppedEvents;
    }
}
