/*
 * Declares a callback that receives a named event with two long values and a cellular flag.
 */
package app.ui.events;

public interface EventCallback {
    void onEvent(String event, long firstApp, long lastApp,
                 boolean isCellular);
}
