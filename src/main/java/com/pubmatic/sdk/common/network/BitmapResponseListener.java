/*
 * Volley success listener for image downloads. It posts the callback and bitmap to the main thread
 * through AdHelper, then releases the owning MRAID controller's network handler so that no further
 * requests remain tied to it.
 */
package com.pubmatic.sdk.common.network;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.android.volley.Response;

import mraid.AdHelper;
import mraid.ControllerHolderCallback;

import app.util5.Utils;

import com.pubmatic.sdk.webrendering.mraid.POBMraidController;

public final class BitmapResponseListener implements Response.Listener<Bitmap> {

  @Nullable public final POBNetworkHandler.ImageCallback listener;

  public BitmapResponseListener(@Nullable POBNetworkHandler.ImageCallback listener) {
    this.listener = listener;
  }

  @Override
  public final void onResponse(final Bitmap bitmap) {
    if (listener != null) {
      // The cast requires the listener to be a ControllerHolderCallback; any other ImageCallback
      // implementation throws ClassCastException here.
      ControllerHolderCallback callback = (ControllerHolderCallback) listener;
      Utils.runOnMainThread(new AdHelper(callback, bitmap));
      // Release the controller's network handler and pending request
      POBMraidController controller = callback.controller;
      POBNetworkHandler networkHandler = controller.networkHandler;
      if (networkHandler != null) {
        networkHandler.cancelRequests("POBMraidController");
        controller.networkHandler = null;
      }
      // The pending request is cleared even when the network handler was already null.
      controller.pendingRequest = null;
    }
  }
}
