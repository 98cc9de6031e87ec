/*
 * Callback for failed events by key, with either an error code or a retry state.
 */
package app.provider;

import app.events.EventKey;

public interface StatusListener {

    void onFailed(EventKey key, int errorCode);

    void onFailedRetry(EventKey key, int retries, boolean willRetry);
}
