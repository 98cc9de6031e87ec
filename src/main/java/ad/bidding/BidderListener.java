/*
 * Callbacks, called on the main thread, that a bidder uses to report either a built ad group on
 * success or an AdError2 on failure.
 */
package ad.bidding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.ad.config.AdGroup;

import app.error2.AdError2;

@MainThread
public interface BidderListener<T extends AdDescriptor> {

    void onBidderSuccess(@NonNull final Bidder<T> bidder, @NonNull final AdGroup<T> adResponse);

    void onBidderError(@NonNull final Bidder<T> bidder, @NonNull final AdError2 adError2);

}
