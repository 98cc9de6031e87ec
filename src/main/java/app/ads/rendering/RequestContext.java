/*
 * Holds a fixed Android context and slot index, and is usable wherever an
 * InterstitialAdController.Host is expected.
 */
package app.ads.rendering;

import android.content.Context;

import app.interstitial.view.InterstitialAdController;

public final class RequestContext implements InterstitialAdController.Host {
    public final Context context;
    public final int slotIndex;

    public RequestContext(Context context, int slotIndex) {
        this.context = context;
        this.slotIndex = slotIndex;
    }
}
