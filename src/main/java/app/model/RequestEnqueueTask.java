/*
 * Adds one request to the queue's OooO collection when run, so the enqueue can be handed to
 * another thread.
 */
package app.model;

import com.android.volley.OooO0O0_2;
import com.android.volley.Request;

public final class RequestEnqueueTask implements Runnable {
    public final OooO0O0_2 queue;
    public final Request request;

    public RequestEnqueueTask(OooO0O0_2 q, Request req) {
        queue = q;
        request = req;
    }

    @Override
    public void run() {
        try {
            queue.OooO.put(request);
        } catch (InterruptedException e) {
            // put may block; if interrupted, the request is not added and the thread's interrupt
            // flag is set again for its owner.
            Thread.currentThread().interrupt();
        }
    }
}
