/*
 * Passes a raw string response to the NetworkCallback's onSuccess, the String counterpart of
 * JsonResponseListener; with a null callback the response is ignored.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.Nullable;

import com.android.volley.Response;

public final class StringResponseListener implements Response.Listener<String> {

  @Nullable public final POBNetworkHandler.NetworkCallback listener;

  public StringResponseListener(@Nullable POBNetworkHandler.NetworkCallback networkResponseListener) {
    this.listener = networkResponseListener;
  }

  @Override
  public final void onResponse(String response) {
    if (listener != null) {
      listener.onSuccess(response);
    }
  }
}
