/*
 * Volley request whose body and headers are read from a wrapped POBHttpRequest each time Volley
 * asks for them, and whose response is parsed as JSON. Parsing decodes the bytes with the charset
 * from the response headers. When a ResponseHolder was supplied, it also records the headers and
 * network time on that holder as a NetworkResult before returning the parsed object with cache
 * headers.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.Nullable;

import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import ad.bidding.BidResponseParser;

import app.model.NetworkResponse;

import toolbox.BaseJsonRequest;
import toolbox.HeaderParser;

import app.network.monitor.NetworkResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequest extends BaseJsonRequest {

    public final POBHttpRequest request;
    public final POBNetworkHandler.ResponseHolder responseHolder;

    @Override
    @Nullable
    public final byte[] getBody() {
        String body = request.body;
        // A null body means Volley sends no request body; otherwise the text is sent as UTF-8
        // bytes.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    public JsonRequest(
            int method,
            String url,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener,
            POBHttpRequest request,
            @Nullable POBNetworkHandler.ResponseHolder responseHolder) {
        super(method, url, listener, errorListener);
        this.request = request;
        this.responseHolder = responseHolder;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return request.headers;
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // "utf-8" is used when the response headers name no charset.
            String jsonString = new String(response.data, HeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject json = new JSONObject(jsonString);
            if (responseHolder != null) {
                // Null response headers are replaced by an empty map so NetworkResult never
                // receives null.
                Map<String, String> headerFields =
                        response.headers != null ? response.headers : new HashMap<>();
                ((BidResponseParser) responseHolder).networkResult =
                        new NetworkResult(headerFields, response.networkTimeMs);
            }
            return new Response<>(json, HeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unsupported charset or invalid JSON becomes a ParseError, which Volley routes to
            // the error listener instead of the success listener.
            return new Response<>(new ParseError(response));
        }
    }
}
