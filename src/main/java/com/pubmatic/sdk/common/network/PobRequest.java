/*
 * String-response Volley request whose method and URL are set at construction, while its body and
 * headers are read from the wrapped POBHttpRequest when Volley asks.
 */
package com.pubmatic.sdk.common.network;

import app.network.StringRequest;

import androidx.annotation.Nullable;

import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PobRequest extends StringRequest {

    public final POBHttpRequest request;

    @Override
    @Nullable
    public final byte[] getBody() {
        String body = request.body;
        // A null body sends no request body; any other body is encoded as UTF-8 bytes.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    public PobRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener,
            POBHttpRequest request) {
        super(method, url, listener, errorListener);
        this.request = request;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return request.headers;
    }
}
