/*
 * Gives access to an ad's bidder and returns metadata, renderer and payload for a given ad
 * descriptor, then frees its held resources on release.
 */
package ad.bidding;

import androidx.annotation.Nullable;

import app.callbacks2.AdMetadata;
import app.callbacks2.AdPayload;
import app.callbacks2.AdRenderer;

public interface AdBidTracker<T extends AdDescriptor> {

    @Nullable
    Bidder<T> getBidder();

    @Nullable
    AdMetadata getMetadata(@Nullable final T adDescriptor);

    @Nullable
    AdRenderer getRenderer(@Nullable final T adDescriptor);

    @Nullable
    AdPayload getPayload(@Nullable final T adDescriptor);

    @Nullable
    void release();

}
