/*
 * Volley error listener that first records the failed response's headers and network time on the
 * ResponseHolder, then either retries or reports failure. createRetryRequest decides whether a
 * retry exists. If it does, the retry is sent through sendRequest with the same callback;
 * otherwise the callback's onFailure receives an error built by createError.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import ad.bidding.BidResponseParser;

import app.model.NetworkResponse;

import app.network.monitor.NetworkResult;

public final class RequestErrorListener implements Response.ErrorListener {

    public final POBNetworkHandler handler;
    public final POBNetworkHandler.ResponseHolder responseHolder;
    public final POBHttpRequest request;
    @Nullable
    public final POBNetworkHandler.NetworkCallback successListener;
    @Nullable
    public final POBNetworkHandler.ErrorCallback responseListener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The only constructor sets responseHolder to null, so this recording branch does not run
        // for instances built through it.
        if (responseHolder != null) {
            NetworkResponse response =
                    POBNetworkHandler.extractNetworkResponse(handler, error, request);
            Map<String, String> headerFields =
                    response.headers != null ? response.headers : new HashMap<>();
            ((BidResponseParser) responseHolder).networkResult =
                    new NetworkResult(headerFields, response.networkTimeMs);
        }
        // Without a callback, no retry is attempted and the failure is not reported anywhere.
        if (successListener != null) {
            try {
                POBHttpRequest pobRetryRequest =
                        POBNetworkHandler.createRetryRequest(handler, error, request, responseListener);
                if (pobRetryRequest != null) {
                    handler.sendRequest(pobRetryRequest, successListener);
                } else {
                    successListener.onFailure(POBNetworkHandler.createError(handler, error));
                }
            } catch (VolleyError volleyError) {
                successListener.onFailure(POBNetworkHandler.createError(handler, volleyError));
            }
        }
    }

    public RequestErrorListener(
            @NonNull POBNetworkHandler handler,
            POBHttpRequest request,
            @Nullable POBNetworkHandler.NetworkCallback listener) {
        this.handler = handler;
        this.responseHolder = null;
        this.request = request;
        this.successListener = listener;
        // Both the holder and the ErrorCallback are fixed to null, so createRetryRequest always
        // receives a null error callback from this class.
        this.responseListener = null;
    }
}
