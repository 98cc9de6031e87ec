package app.ads.rendering;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * Holds the API to communicate details about {@link PartnerBid}.
 */
@MainThread
public abstract class PartnerBidListener {
    /**
     * Receives null when there is no partner bid; calls are expected on the main thread.
     */
    public abstract void onResult(@Nullable PartnerBid commonPartnerBid);

    public abstract void reset();
}
