/*
 * Keeps a bidder's name and listener in public fields and implements the name getter and listener
 * setter, so subclasses only implement the remaining Bidder operations.
 */
package ad.bidding;

import androidx.annotation.Nullable;

public abstract class BaseBidder<T extends AdDescriptor> implements Bidder<T> {

    @Nullable
    public String bidderName;

    @Nullable
    public BidderListener<T> listener;

    @Nullable
    @Override
    public final String getBidderName() {
        return bidderName;
    }

    @Override
    public final void setListener(@Nullable final BidderListener<T> listener) {
        this.listener = listener;
    }

}
