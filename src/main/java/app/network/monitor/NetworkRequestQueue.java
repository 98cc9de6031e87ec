/*
 * Volley RequestQueue subclass that adds no behaviour; its constructor only passes the cache and
 * network to the parent.
 */
package app.network.monitor;

import androidx.annotation.NonNull;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

final public class NetworkRequestQueue extends RequestQueue {

    public NetworkRequestQueue(@NonNull Cache cache, @NonNull Network network) {
        super(cache, network);
    }
}
