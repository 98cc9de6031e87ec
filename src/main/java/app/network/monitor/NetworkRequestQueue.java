package app.network.monitor;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;

import transport.HttpNetwork;

final public class NetworkRequestQueue extends RequestQueue {

    /**
     * Only passes the cache and network to the Volley queue; it adds no behaviour.
     */
    public NetworkRequestQueue(@NonNull com.android.volley.OooO00o_2 cache, @NonNull HttpNetwork network) {
        super(cache, network);
    }
}
