package app.ads.rendering;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.network.POBNetworkHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.config.AdGroup;
import ad.bidding.AdBidTracker;
import app.ads.bidding.BidderResult;

import app.error2.AdError2;

/**
 * notifyBidders adds the auction details to the error of every bidder that took part in the
 * auction and releases the partner of each bidder that has loss bids.
 */
public final class BidNotifier {
    /**
     * For each bidder result, the winning bid is taken out of that result's own ads list. Bidders
     * with no remaining ads and no error are skipped. The others get the auction id, and the
     * winning price when there is a winner, in their error extras. Their tracker is then released.
     */
    public static void notifyBidders(@NonNull POBNetworkHandler notificationNetwork,
                                     @Nullable PartnerBid winningBid,
                                     @NonNull String melvoViaAuctionId,
                                     @NonNull AdError2 auctionLossError,
                                     @NonNull Map<String, BidderResult<PartnerBid>> allBidResults,
                                     @NonNull Map<String, AdBidTracker<PartnerBid>> allAdRenderers) {
        String bidderName;
        BidderResult<PartnerBid> bidResult;
        List<PartnerBid> bidderLossBids;
        for(Map.Entry<String, BidderResult<PartnerBid>> bidderResultEntry : allBidResults.entrySet()) {
            bidderName = bidderResultEntry.getKey();
            bidderLossBids = null;
            AdError2 error = null;
            bidResult = bidderResultEntry.getValue();
            if (bidResult != null) {
                error = bidResult.error;
                AdGroup<PartnerBid> adGroup = bidResult.adResponse;
                if (adGroup != null) {
                    bidderLossBids = adGroup.ads;
                }
            }

            if (bidderLossBids != null && bidderLossBids.size() > 0) {
                bidderLossBids.remove(winningBid);
            }

            if (bidderLossBids == null || bidderLossBids.size() == 0) {
                //If there is no loss bid to notify then check for the error to trigger bid loss event
                if (error == null) {
                    continue;
                }
            }

            //Bidder won or lost in melvovia auction
            if (error == null) {
                // All bidders without their own error share this one object, which gets the same
                // keys once per bidder.
                error = auctionLossError;
            }

            //Adding auction related information to the error
            if(error.extras == null){
                error.extras = new HashMap<>();
            }
            error.extras.put("AUCTION_ID", melvoViaAuctionId);

            if (winningBid != null) {
                //Adding winning bid details for loss bid notification
                Double price = winningBid.price;

                if(error.extras == null){
                    error.extras = new HashMap<>();
                }
                error.extras.put("AUCTION_PRICE", price);

            }

            //Releasing the partner of the bidder
            AdBidTracker<PartnerBid> adBidTracker = allAdRenderers.get(bidderName);
            // Release happens only for bidders that returned an ads list, even one emptied by
            // removing the winner. Error-only bidders are not released.
            if (adBidTracker != null && bidderLossBids != null) {
                adBidTracker.release();
            }
        }
        // The caller's map is empty on return.
        allBidResults.clear();
    }

    /**
     * Releases the tracker of the bidder that won.
     */
    public static void notifyBidder(@NonNull POBNetworkHandler notificationNetwork,
                                    @NonNull PartnerBid winningBid,
                                    @NonNull AdBidTracker<PartnerBid> partnerPartnerAdRenderer) {
        List<PartnerBid> bidderWinningBids = new ArrayList<>();
        bidderWinningBids.add(winningBid);
        partnerPartnerAdRenderer.release();
    }
}
