/*
 * Contract for handing one event (key plus builder) on together with an ErrorCallback.
 */
package app.transport2;

import app.tasks3.ErrorCallback;

import app.events.EventBuilder;
import app.events.EventKey;

public interface Dispatcher {
    void dispatch(EventKey paramEventKey, EventBuilder paramEventBuilder, ErrorCallback paramErrorCallback);
}
