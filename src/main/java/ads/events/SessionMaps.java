/*
 * Holds two maps of sessions keyed by SessionKey, both empty at construction, and returns one of
 * them by a flag.
 */
package ads.events;

import java.util.HashMap;
import java.util.Map;

import app.tasks.SessionKey;

public final class SessionMaps {
    public final HashMap primarySessions;
    public final HashMap secondarySessions;

    public SessionMaps() {
        HashMap hashMap = new HashMap();
        this.primarySessions = hashMap;
        this.secondarySessions = new HashMap();
    }

    public final Map<SessionKey, Session<?>> selectSessions(boolean secondary) {
        // Returns the live map, so changes through the result change this object.
        return secondary ? this.secondarySessions : this.primarySessions;
    }
}
