/*
 * Backend contract: sends a batch request and returns a response, and enriches a single event.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import app.transport.model.EventBuilder;

public interface Backend {

    BackendResponse send(BackendRequest backendRequest);

    EventBuilder enrich(EventBuilder event);

}
