/*
 * Immutable holder pairing a Context with the int that MelvoViaPartner.getPayload fills with the
 * bid's remaining time.
 */
package app.ads.rendering;

import android.content.Context;

import app.ads.rendering.view.ViewPayload;

public final class PartnerContext implements ViewPayload.Config {
    public PartnerContext(Context context, int remainingTime) {
        this.context = context;
        this.index = remainingTime;
    }

    public final Context context;

    public final int index;
}
