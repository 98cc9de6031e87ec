/*
 * Mutable holder that exposes a nullable bid-request callback for partner bids through
 * AdRequestSource.
 */
package app.ads.holder;

import androidx.annotation.Nullable;

import ad.bidding.AdRequestSource;

import app.ads.rendering.PartnerBid;

public final class AdRenderListenerHolder implements AdRequestSource<PartnerBid> {
    @Nullable
    public AdRequestSource.BidRequestCallback<PartnerBid> listener;
}
