/*
 * Makes a Volley request that decodes the response body into a String and passes it to a success
 * listener. cancel clears that listener under a lock, so no result reaches it afterwards.
 */
package app.network;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    @Nullable
    @GuardedBy("mLock")
    public Listener<String> listener;
    public final Object lock = new Object();

    public StringRequest(int method, String url, Listener<String> sListener, @Nullable ErrorListener eListener) {
        super(method, url, eListener);
        listener = sListener;
    }

    @Override
    public final void cancel() {
        super.cancel();
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void deliverResponse(String response) {
        Listener<String> l;
        synchronized (lock) {
            // The listener is read under the lock but called outside it, so a cancel running at
            // the same time cannot clear it mid-call, and the callback does not hold the lock.
            l = listener;
        }
        if (l != null) {
            l.onResponse(response);
        }
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String parsed;
        try {
            // The charset comes from the Content-Type header, with ISO-8859-1 used when none is
            // given.
            parsed = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            parsed = new String(networkResponse.data);
        }
        // Cache headers are parsed from the same response so that the string result can be cached.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
}
