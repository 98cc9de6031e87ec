package ad.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.config.AdGroup;

import app.error2.AdError2;

import app.network.monitor.NetworkResult;

/**
 * Holds one bidder's outcome. The parser sets adResponse on success and error on failure.
 * networkResult may stay null.
 */
public final class BidderResult<T2 extends AdDescriptor> {

    // Ad response generated from this bidder.
    @Nullable
    public AdGroup<T2> adResponse;

    // Error response from this bidder.
    @Nullable
    public AdError2 error;

    // Network response result from this bidder.
    @Nullable
    public NetworkResult networkResult;

    /**
     * Any field that is unset prints as null.
     */
    @NonNull
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("POBBidderResult{");
        sb.append("adResponse=").append(adResponse);
        sb.append(", error=").append(error);
        sb.append(", networkResult=").append(networkResult);
        sb.append('}');
        return sb.toString();
    }
}
