/*
 * Forwards a parsed JSON response to the NetworkCallback's onSuccess; when no callback was given,
 * the response is dropped.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.Nullable;

import com.android.volley.Response;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener<JSONObject> {

  @Nullable public final POBNetworkHandler.NetworkCallback listener;

  public JsonResponseListener(POBNetworkHandler.NetworkCallback networkResponseListener) {
    this.listener = networkResponseListener;
  }

  @Override
  public final void onResponse(JSONObject response) {
    if (listener != null) {
      listener.onSuccess(response);
    }
  }
}
