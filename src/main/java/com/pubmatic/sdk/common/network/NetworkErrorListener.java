/*
 * Volley error listener for MRAID image fetches. On failure it logs the error, cancels requests
 * tagged POBMraidController, and clears both the controller's network handler and its pending
 * request. This is the same cleanup BitmapResponseListener performs on success, and the error
 * itself is not passed on to the callback.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pubmatic.sdk.common.log.POBLog;

import mraid.ControllerHolderCallback;

import com.pubmatic.sdk.webrendering.mraid.POBMraidController;

public final class NetworkErrorListener implements Response.ErrorListener {

  @Nullable
  public final POBNetworkHandler.ImageCallback listener;

  public NetworkErrorListener(@Nullable POBNetworkHandler.ImageCallback listener) {
    this.listener = listener;
  }

  @Override
  public final void onErrorResponse(VolleyError volleyError) {
    if (listener != null) {
      // The cast requires the listener to be a ControllerHolderCallback; any other ImageCallback
      // throws ClassCastException.
      ControllerHolderCallback callback = (ControllerHolderCallback) listener;
      POBLog.error("POBMraidController", "Network error connecting to url.");
      // Release the controller's network handler and pending request
      POBMraidController controller = callback.controller;
      POBNetworkHandler networkHandler = controller.networkHandler;
      if (networkHandler != null) {
        networkHandler.cancelRequests("POBMraidController");
        controller.networkHandler = null;
      }
      // The pending request is cleared even if the handler was already null.
      controller.pendingRequest = null;
    }
  }
}
