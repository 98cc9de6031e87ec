package app.ads.rendering;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.POBDataType;
import com.pubmatic.sdk.common.base.POBPartnerConfig;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.openwrap.core.POBRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ad.config.AdGroup;
import ad.bidding.AdBidTracker;
import ad.bidding.BaseBidder;
import app.ads.bidding.Bidder;
import ad.bidding.BidderListener;
import app.ads.bidding.BidderResult;
import ad.bidding.ExtrasProvider;

import app.error2.AdError2;

/**
 * Runs every registered bidder and waits for all of them to report. It then merges their ads and
 * picks one bid to carry targeting. The merged group goes to this manager's own listener.
 */
public final class BiddingManager extends BaseBidder<PartnerBid> implements BidderListener<PartnerBid> {

    @NonNull
    public final Map<String, AdBidTracker<PartnerBid>> bidders;

    @Nullable
    public WinnerSelector winnerSelector;

    @NonNull
    public final ArrayList<Bidder<PartnerBid>> allBidders;
    @NonNull
    public final ArrayList<Bidder<PartnerBid>> pendingBidders = new ArrayList<>();
    @NonNull
    public final ArrayList<PartnerBid> winningBids = new ArrayList<>();

    @Nullable
    public AdGroup<PartnerBid> adResponse;
    @Nullable
    public Bidder<PartnerBid> melvoViaBidder;
    @Nullable
    public ExtrasProvider targeting;

    @NonNull
    public static BiddingManager create(@NonNull Context context, @NonNull POBRequest melvoViaRequest,
                                        @Nullable Map customTargeting,
                                        @NonNull AdBidTracker<PartnerBid> melvoViaPartner,
                                        @Nullable POBPartnerConfig partnerConfig) {
        // The key "MelvoVia" is how the constructor finds melvoViaBidder and how getBidder(null)
        // finds this tracker.
        Map<String, AdBidTracker<PartnerBid>> adBidTrackerMap = new HashMap<>();
        adBidTrackerMap.put("MelvoVia", melvoViaPartner);

        POBLog.debug("POBBiddingManager", "Slot details are not available.");

        BiddingManager biddingManager = new BiddingManager(adBidTrackerMap);
        // onBidderFinished can pick a winner among new bids only when a selector is set.
        if (biddingManager.winnerSelector == null) {
            biddingManager.winnerSelector = new WinnerSelector();
        }
        return biddingManager;
    }

    @Nullable
    public static PartnerBid getBid(@Nullable AdGroup<PartnerBid> adResponse){
        return adResponse != null ? adResponse.primaryAd : null;
    }

    /**
     * Only trackers with a non-null bidder take part. Each bidder reports back to
     * onBidderFinished. allBidders follows HashMap iteration order, so its order is unspecified.
     */
    public BiddingManager(@NonNull Map<String, AdBidTracker<PartnerBid>> bidders) {
        this.bidders = bidders;
        ArrayList<Bidder<PartnerBid>> allBiddersList = new ArrayList<>();
        for (Map.Entry<String, AdBidTracker<PartnerBid>> entry : bidders.entrySet()) {
            Bidder<PartnerBid> bidder = entry.getValue().getBidder();
            if ("MelvoVia".equals(entry.getKey())) {
                melvoViaBidder = bidder;
            }
            if (bidder != null) {
                bidder.setListener(this);
                allBiddersList.add(bidder);
            }
        }
        this.allBidders = allBiddersList;
    }

    /**
     * Errors and successes share one path. The outcome is read from the bidder's getResults(), not
     * from the callback arguments.
     */
    @Override
    public void onBidderError(@NonNull Bidder<PartnerBid> bidder, @NonNull AdError2 error) {
        onBidderFinished(bidder);
    }

    @Override
    public void onBidderSuccess(@NonNull Bidder<PartnerBid> bidder, @NonNull AdGroup<PartnerBid> adResponse) {
        onBidderFinished(bidder);
    }

    @NonNull
    @Override
    public Map<String, BidderResult<PartnerBid>> getResults() {
        // Keyed by each bidder's own name. A bidder with no entry under its name maps to null.
        Map<String, BidderResult<PartnerBid>> result = new HashMap<>();
        for (Bidder<PartnerBid> bidder : allBidders) {
            BidderResult<PartnerBid> bidderResult =
                    bidder.getResults().get(bidder.getBidderName());
            result.put(bidder.getBidderName(), bidderResult);
        }
        return result;
    }

    @Override
    public void fetchBids() {
        // The pending list is filled before any bidder starts. A bidder that reports synchronously
        // is then removed from a full list, so the round cannot end early.
        synchronized (this) {
            pendingBidders.clear();
            pendingBidders.addAll(allBidders);

            for (int i = 0, n = allBidders.size(); i < n; i++) {
                Bidder<PartnerBid> bidder = allBidders.get(i);
                bidder.fetchBids();
            }
        }
    }

    /**
     * Called once per bidder per round. The listener hears only after the last pending bidder
     * reports. winningBids gathers every ad from every bidder, not just each bidder's best.
     */
    public void onBidderFinished(@NonNull Bidder<PartnerBid> bidder) {
        synchronized (this) {
            BidderResult<PartnerBid> bidderResult;

            // Remove the bidder from pending list
            pendingBidders.remove(bidder);
            String bidderName = bidder.getBidderName();

            bidderResult = bidder.getResults().get(bidderName);
            if (bidderResult != null) {
                if (bidderResult.networkResult != null) {
                    POBLog.info("POBBiddingManager",
                                "Network result for bidder %s is : %s",
                                bidderName,
                                bidderResult.networkResult.toString());
                }

                AdGroup<PartnerBid> adResponse = bidderResult.adResponse;
                if (adResponse != null) {
                    winningBids.addAll(adResponse.ads);
                }
            }

            if (pendingBidders.isEmpty() && listener != null) {
                // At least one ad in the winning list means there is an ad to show, hence give SUCCESS
                if (!winningBids.isEmpty()) {
                    AdGroup<PartnerBid> melvoViaAdResponse;

                    if (melvoViaBidder != null && melvoViaBidder.getAdResponse() != null) {
                        melvoViaAdResponse = melvoViaBidder.getAdResponse();
                    } else {
                        // With no MelvoVia response, an empty non-cacheable group with ttl 30 is
                        // used, so the lists below are never null.
                        melvoViaAdResponse = new AdGroup<>();
                        melvoViaAdResponse.ads = new ArrayList<>();
                        melvoViaAdResponse.ttl = 30;
                        melvoViaAdResponse.adUnitId = "";
                        melvoViaAdResponse.requestId = "";
                    }

                    PartnerBid targetingBid = null;
                    List<PartnerBid> melvoViaAds = melvoViaAdResponse.ads;
                    // removeAll relies on PartnerBid.equals. Example: winningBids [A, B, C] and
                    // MelvoVia ads [B] leave [A, C].
                    List<PartnerBid> fiftyFiftyList = new ArrayList<>(winningBids);

                    // Keep only the bids that are not already part of the MelvoVia response
                    fiftyFiftyList.removeAll(melvoViaAds);
                    if (!fiftyFiftyList.isEmpty()) {
                        if (winnerSelector != null) {
                            // The winner is chosen from all bids, MelvoVia ones included.
                            PartnerBid winningBid = (PartnerBid) winnerSelector.selectWinner(winningBids);

                            if (winningBid != null) {
                                // true only when the winner came from another bidder. Otherwise it
                                // leaves the MelvoVia list and is added back with targeting below.
                                boolean isWinningBidNew = fiftyFiftyList.remove(winningBid);

                                if (!isWinningBidNew) {
                                    melvoViaAds.remove(winningBid);
                                }

                                PartnerBid targetedWinningBid = winningBid;
                                if (targeting != null) {
                                    targetedWinningBid = PartnerBid.copyWithTargetingMap(winningBid, targeting.getExtras());
                                }

                                POBDataType.POBBidTargetingType targetingType = POBDataType.POBBidTargetingType.WINNING;

                                // Each new bid is copied with PARTNER_SPECIFIC targeting, the
                                // winner with BOTH.
                                if (melvoViaAdResponse.cacheable) {
                                    // Give the new bids partner specific targeting, the winner gets both
                                    List<PartnerBid> nonFinalizedAds = new ArrayList<>(fiftyFiftyList);
                                    List<PartnerBid> finalizedAds = melvoViaAds;
                                    targetingType = POBDataType.POBBidTargetingType.BOTH;
                                    fiftyFiftyList = new ArrayList<>();

                                    for (PartnerBid bid : nonFinalizedAds) {
                                        fiftyFiftyList.add(PartnerBid
                                                                   .copyWithTargeting(bid,
                                                                                      false,
                                                                                      (winningBid.equals(bid))
                                                                                      ? POBDataType.POBBidTargetingType.BOTH
                                                                                      : POBDataType.POBBidTargetingType.PARTNER_SPECIFIC));
                                    }

                                    // When the winner is not finalized, the first finalized
                                    // MelvoVia ad gets a partner-specific copy. The copy replaces
                                    // it in a new list, so finalizedAds itself is untouched.
                                    if (!winningBid.finalized) {
                                        // Find one of the finalized ads and use it as targetingBid
                                        for (PartnerBid bid : finalizedAds) {
                                            if (bid.finalized) {
                                                targetingBid = bid;
                                                break;
                                            }
                                        }

                                        // If targetingBid is found then replace it with a
                                        // partner specific copy of it
                                        if (targetingBid != null) {
                                            melvoViaAds = new ArrayList<>(finalizedAds);
                                            melvoViaAds.remove(targetingBid);

                                            targetingBid = PartnerBid
                                                    .copyWithTargeting(targetingBid,
                                                                       true,
                                                                       POBDataType.POBBidTargetingType.PARTNER_SPECIFIC);

                                            // Add modified targetingBid to OW bids
                                            melvoViaAds.add(targetingBid);
                                        }
                                    }
                                }

                                // targetingType is WINNING, or BOTH when the MelvoVia group is
                                // cacheable.
                                if (isWinningBidNew) {
                                    // Winning bid is from new bidder, set targeting keys to winning
                                    targetingBid = PartnerBid.copyWithTargeting(targetedWinningBid, false, targetingType);
                                    fiftyFiftyList.add(targetingBid);
                                } else {
                                    // Winning bid is from the OW bids, put it back to them
                                    melvoViaAds.add(targetedWinningBid);
                                    targetingBid = targetedWinningBid;
                                }
                            }
                        }
                    } else {
                        // All winners are already in the OW ad response: pick a finalized ad when
                        // cacheable, else the first OW ad; otherwise pick the first winning bid
                        if (melvoViaAdResponse.cacheable) {
                            for (PartnerBid ow_bid : melvoViaAds) {
                                if (ow_bid.finalized) {
                                    targetingBid = ow_bid;
                                    break;
                                }
                            }

                            if(targetingBid == null && !melvoViaAds.isEmpty()) {
                                targetingBid = melvoViaAds.get(0);
                            }
                        } else {
                            if(!winningBids.isEmpty()) {
                                targetingBid = winningBids.get(0);
                            }
                        }
                    }

                    // targetingBid stays null with no selector, a null selection, or an empty
                    // cacheable MelvoVia list. Any of these ends in error 1002.
                    if (targetingBid != null) {
                        AdGroup<PartnerBid> response = buildAdResponse(targetingBid, fiftyFiftyList, melvoViaAds);
                        listener.onBidderSuccess(this, response);
                    }  else if (listener != null) {
                        listener.onBidderError(this, new AdError2(1002, "No Ads available from any bidder"));
                    }

                    // Emptied after the outcome is sent, so the next round starts with no bids.
                    winningBids.clear();
                } else if (listener != null) {
                    listener.onBidderError(this, new AdError2(1002, "No Ads available from any bidder"));
                }
            }
        }
    }

    @Nullable
    public AdBidTracker<PartnerBid> getBidder(@Nullable String bidderName) {
        // A null name selects the MelvoVia tracker.
        if (bidderName == null) {
            bidderName = "MelvoVia";
        }
        return bidders.get(bidderName);
    }

    @Override
    public void destroy() {
        synchronized (this) {
            // Destroy all pending bidder instances
            for (Bidder<PartnerBid> bidder : pendingBidders) {
                bidder.destroy();
            }

            // Destroy all bidder instances
            for (Bidder<PartnerBid> bidder : allBidders) {
                bidder.destroy();
            }
        }
    }

    /**
     * Ads are ordered with third-party bids first, then MelvoVia bids. The group is also kept as
     * this manager's adResponse.
     */
    @NonNull
    public AdGroup<PartnerBid> buildAdResponse(@NonNull PartnerBid winningBid, @NonNull List<PartnerBid> thirdPartyBids, @NonNull List<PartnerBid> melvoViaBids) {
        List<PartnerBid> all = new ArrayList<>(thirdPartyBids);
        all.addAll(melvoViaBids);

        PartnerBid backupBid = null;
        // A backup is chosen only for a static winner. It is the best remaining non-static bid,
        // and only if its priority is 1.
        if (winningBid.isStatic()) {
            List<PartnerBid> backUpBidList = new ArrayList<>(all);
            backUpBidList.remove(winningBid);
            if (winnerSelector != null) {
                // Static bids cannot act as backup
                Iterator<PartnerBid> iterator = backUpBidList.iterator();
                while (iterator.hasNext()) {
                    PartnerBid partnerBid = iterator.next();
                    if (partnerBid != null && partnerBid.isStatic()) {
                        iterator.remove();
                    }
                }

                PartnerBid tempBid = (PartnerBid) winnerSelector.selectWinner(backUpBidList);
                if (tempBid != null && tempBid.priority == 1) {
                    backupBid = tempBid;
                }
            }
        }
        String requestId = null;
        String adUnitId = null;
        int ttl = 0;
        boolean cacheable = false;
        // Without an MelvoVia bidder, ids stay null and ttl is 0. With a bidder but no response,
        // ttl is 30.
        if (melvoViaBidder != null) {
            AdGroup<PartnerBid> owAdResponse = melvoViaBidder.getAdResponse();
            if (owAdResponse != null) {
                requestId = owAdResponse.requestId;
                adUnitId = owAdResponse.adUnitId;
                ttl = owAdResponse.ttl;
                cacheable = owAdResponse.cacheable;
            } else {
                ttl = 30;
            }
        }
        AdGroup<PartnerBid> response = new AdGroup<>(null);
        response.ads = all;
        response.partnerAds = thirdPartyBids;
        response.melvoViaAds = melvoViaBids;
        response.primaryAd = winningBid;
        response.requestId = requestId;
        response.adUnitId = adUnitId;
        response.ttl = ttl;
        response.extras = null;
        response.cacheable = cacheable;
        response.backupAd = backupBid;
        adResponse = response;
        return response;
    }

    @Nullable
    @Override
    public AdGroup<PartnerBid> getAdResponse() {
        return adResponse;
    }
}
