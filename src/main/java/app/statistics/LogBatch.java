/*
 * Groups a time window, a list of DroppedEvents, a quota holder and a token into one record whose
 * fields cannot be reassigned.
 */
package app.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogBatch {
    public static final int DEFAULT_VALUE;
    public final TimeRange window;
    public final List<DroppedEvents> events;
    public final QuotaHolder quota;
    public final String token;

    static {
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public LogBatch(TimeRange window,
                    List<DroppedEvents> events,
                    QuotaHolder quota,
                    String token) {
        this.window = window;
        this.events = events;
        this.quota = quota;
        this.token = token;
    }

    /**
     * Mutable holder for the same four values. It starts with a null window and quota, an empty
     * ArrayList of events and an empty token.
     */
    public static final class Builder {
        public TimeRange window = null;
        public ArrayList<DroppedEvents> events = new ArrayList<>();
        public QuotaHolder quota = null;
        public String token = "";
    }
}
