/*
 * Chooses the winning bid by price in a single pass over the list. BiddingManager casts the result
 * back to PartnerBid, both for the auction winner and for the backup ad. On equal prices the
 * earlier bid is kept unless one of two tie rules prefers the later one.
 */
package app.ads.rendering;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ad.bidding.AdDescriptor;

public final class WinnerSelector {

    /**
     * @param bids List of bids from different bidders.
     * @return The winning bid from the list of different bidder bids.
     */
    @Nullable
    public final AdDescriptor selectWinner(@NonNull List<PartnerBid> bids) {
        PartnerBid winner = null;
        double winningBidECPM = 0.0D;

        if(!bids.isEmpty()) {
            winner = bids.get(0);
            // A null first element leaves the price at 0, and the first non-null bid after it
            // replaces it.
            winningBidECPM = winner != null ? winner.price : 0.0D;
            double currentBidECPM = 0.0D;

            for(int i = 1; i < bids.size(); ++i) {
                PartnerBid currentBid = bids.get(i);
                if(currentBid != null) {
                    boolean isWinner = false;
                    currentBidECPM = currentBid.price;
                    if(winner == null) {
                        isWinner = true;
                    } else if(winningBidECPM == currentBidECPM) {
                        int currentBidPriority = currentBid.priority;
                        // Example: an earlier static bid at 2.0 and a later non-static bid at 2.0
                        // make the later one the winner.
                        if (!currentBid.isStatic() && winningBidECPM > 0.0 && winner.isStatic()) {
                            isWinner = true;
                        } else if (currentBidPriority == 1 && winner.priority == 0 && winningBidECPM == 0.0D) {
                            isWinner = true;
                        }
                    } else if(winningBidECPM < currentBidECPM) {
                        isWinner = true;
                    }

                    if(isWinner) {
                        winner = currentBid;
                        winningBidECPM = currentBidECPM;
                    }
                }
            }
        }

        // Null when the list is empty or holds only nulls.
        return winner;
    }

}
