/*
 * Mutable holder that exposes a nullable response callback for partner bids through
 * ResponseSource.
 */
package app.ads.holder;

import androidx.annotation.Nullable;

import ad.bidding.ResponseSource;

import app.ads.rendering.PartnerBid;

public final class AdListenerHolder implements ResponseSource<PartnerBid> {
    @Nullable
    public ResponseSource.ResponseCallback<PartnerBid> listener;
}
