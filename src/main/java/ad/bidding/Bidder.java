package ad.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import app.ad.config.AdGroup;

/**
 * This interface declares the basic operations of a bidder.
 */
public interface Bidder<T extends AdDescriptor> {

    /**
     * Requests the bidder to fetch bids.
     */
    void fetchBids();

    /**
     * Requests the bidder to destroy itself.
     */
    void destroy();

    /**
     * @return {@link AdGroup} Ad response as received from the respective bidder.
     */
    @Nullable
    AdGroup<T> getAdResponse();

    /**
     * @return Name of the bidder.
     */
    @Nullable
    String getBidderName();

    /**
     * Set the listener for {@link BidderListener}
     *
     * @param listener {@link BidderListener} callback listener.
     */
    void setListener(@Nullable final BidderListener<T> listener);

    /**
     * Results are keyed by string, with one BidderResult each. The map is never null per the
     * annotation, but the fields inside each result may be.
     */
    @NonNull
    Map<String, BidderResult<T>> getResults();

}
