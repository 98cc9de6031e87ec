/*
 * Follows the same record-then-retry flow as RequestErrorListener, but retries through
 * executeRequest and accepts a ResponseHolder in its constructor, so the headers and network time
 * can actually be recorded. A retry is attempted even when no NetworkCallback was given; only
 * reporting a failure requires that callback.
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

public final class RequestFailureListener implements Response.ErrorListener {

  public final POBNetworkHandler handler;
  public final POBNetworkHandler.ResponseHolder responseHolder;
  public final POBHttpRequest request;
  @Nullable public final POBNetworkHandler.ErrorCallback errorCallback;
  @Nullable public final POBNetworkHandler.NetworkCallback listener;

  @Override
  public final void onErrorResponse(VolleyError error) {
    if (responseHolder != null) {
      NetworkResponse response = POBNetworkHandler.extractNetworkResponse(handler, error, request);
      // Null headers become an empty map; the cast below requires the holder to be a
      // BidResponseParser.
      Map<String, String> headerFields = response.headers != null ? response.headers : new HashMap<>();
      ((BidResponseParser) responseHolder).networkResult =
          new NetworkResult(headerFields, response.networkTimeMs);
    }
    try {
      POBHttpRequest pobRetryRequest =
          POBNetworkHandler.createRetryRequest(handler, error, request, errorCallback);
      if (pobRetryRequest != null) {
        // The retry reuses the same callback and passes null as the third argument; this happens
        // even if the callback is null.
        handler.executeRequest(pobRetryRequest, listener, null);
      } else if (listener != null) {
        listener.onFailure(POBNetworkHandler.createError(handler, error));
      }
    } catch (VolleyError volleyError) {
      // A VolleyError thrown while building the retry replaces the original error in the failure
      // report.
      if (listener != null) {
        listener.onFailure(POBNetworkHandler.createError(handler, volleyError));
      }
    }
  }

  public RequestFailureListener(
      @NonNull POBNetworkHandler handler,
      @Nullable POBNetworkHandler.ResponseHolder responseHolder,
      POBHttpRequest request,
      @Nullable POBNetworkHandler.NetworkCallback listener) {
    this.handler = handler;
    this.responseHolder = responseHolder;
    this.request = request;
    // The ErrorCallback is always null, so createRetryRequest never receives one from this class.
    this.errorCallback = null;
    this.listener = listener;
  }
}
