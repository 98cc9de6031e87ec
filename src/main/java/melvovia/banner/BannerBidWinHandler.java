/*
 * Turns a partner bid result into actions on the banner view that owns the listener. A result with
 * priority 1 is a partner win: the bid matching its bidId is moved to the end of each bid list
 * holding it, and a rebuilt group naming that bid as winner is handed to the view. The winning bid
 * is then flagged and passed on for rendering. Any other result, including null, becomes a 1002
 * error whose message comes from the first bid summary when present. Once reset clears the
 * listener, results are ignored.
 */
package melvovia.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import java.util.List;

import ad.bidding.AdDescriptor;
import app.ad.config.AdGroup;
import app.ads.rendering.BidSelector;
import app.ads.rendering.PartnerBid;
import app.callbacks2.AdRenderInfo;
import app.error2.AdError2;
import app.error2.AdSize2;
import app.util5.Utils;

import org.json.JSONObject;

/**
 * Forwards partner bidding results to the banner view.
 */
public final class BannerBidWinHandler extends BaseBidHandler {

    /**
     * Banner listener.
     */
    @Nullable
    public BannerListener2 listener;

    /**
     * Ad sizes supplied when the handler was created.
     */
    @Nullable
    public AdSize2[] handlers;

    /**
     * Keeps the caller's varargs array itself, so later changes to an array passed in are visible
     * here.
     */
    public BannerBidWinHandler(@NonNull AdSize2... adSizes) {
        this.handlers = adSizes;
    }

    @Override
    public final void onResult(@Nullable PartnerBid commonPartnerBid) {
        // A null listener, either reset or never set, means the result is dropped with no
        // callback.
        if (listener != null) {
            // fetcher completion.
            if (commonPartnerBid != null && commonPartnerBid.priority == 1) {
                String bidId = commonPartnerBid.bidId;
                // Any other BannerListener2 implementation fails this cast with a
                // ClassCastException.
                POBBannerView.OooO_2 callback = (POBBannerView.OooO_2) listener;
                if (POBBannerView.v(callback.this$0) != null) {
                    // An id missing from the current group leaves the group unchanged, and the
                    // client-side winner is rendered instead.
                    PartnerBid selectedBid = (PartnerBid) POBBannerView.v(callback.this$0).findBid(bidId);
                    if (selectedBid != null) {
                        AdGroup adGroup = POBBannerView.v(callback.this$0);
                        List bids = adGroup.bids;
                        List secondaryBids = adGroup.secondaryBids;
                        List tertiaryBids = adGroup.tertiaryBids;
                        String responseId = adGroup.responseId;
                        String responseTag = adGroup.responseTag;
                        int count = adGroup.count;
                        JSONObject extras = adGroup.extras;
                        boolean serverSideAuction = adGroup.serverSideAuction;
                        AdDescriptor descriptor = adGroup.descriptor;
                        // Move the selected bid to the end of each list that holds it.
                        if (bids.remove(selectedBid)) {
                            bids.add(selectedBid);
                        }
                        // Only the secondary and tertiary lists are null-checked; the primary list
                        // is dereferenced directly, so it must be present.
                        if (secondaryBids != null && secondaryBids.remove(selectedBid)) {
                            secondaryBids.add(selectedBid);
                        }
                        if (tertiaryBids != null && tertiaryBids.remove(selectedBid)) {
                            tertiaryBids.add(selectedBid);
                        }
                        POBBannerView view = callback.this$0;
                        // The new group shares the same, now reordered, list objects and copies
                        // the old response fields, with the selected bid as winner.
                        AdGroup updatedGroup = new AdGroup<>(null);
                        updatedGroup.bids = bids;
                        updatedGroup.secondaryBids = secondaryBids;
                        updatedGroup.tertiaryBids = tertiaryBids;
                        updatedGroup.winningBid = selectedBid;
                        updatedGroup.responseId = responseId;
                        updatedGroup.responseTag = responseTag;
                        updatedGroup.count = count;
                        updatedGroup.extras = extras;
                        updatedGroup.serverSideAuction = serverSideAuction;
                        updatedGroup.descriptor = descriptor;
                        POBBannerView.a(view, updatedGroup);
                    } else {
                        POBLog.debug("POBBannerView",
                                "bidId is invalid in onMelvoViaPartnerWin(), rendering the client-side winning bid");
                    }
                }
                POBLog.debug("POBBannerView", "PartnerBidWin");
                // This also runs when the bid id was unknown, so a win is still rendered from the
                // existing group.
                PartnerBid winningBid = BidSelector.getWinningBid(POBBannerView.v(callback.this$0));
                if (winningBid != null) {
                    winningBid.hasWon = true;
                    Utils.markWin(true, winningBid.partnerName);
                    String partnerName = winningBid.partnerName;
                    if (POBBannerView.q(callback.this$0) != null && partnerName != null) {
                        POBBannerView view = callback.this$0;
                        POBBannerView.a(view, (AdRenderInfo) null);
                    }
                    if (POBBannerView.d(callback.this$0) == null) {
                        POBBannerView view = callback.this$0;
                        POBBannerView.a(view, POBBannerView.a(view, winningBid));
                    }
                    POBBannerView view = callback.this$0;
                    POBBannerView.a(view, POBBannerView.d(view), winningBid);
                }
                // The 3002 bid-loss error is raised only when the group uses server-side auction,
                // has no descriptor, and k yields non-null.
                if (POBBannerView.v(callback.this$0) != null && POBBannerView.v(callback.this$0).serverSideAuction
                        && POBBannerView.k(callback.this$0) != null && POBBannerView.v(callback.this$0).descriptor == null) {
                    POBBannerView.a(callback.this$0, new AdError2(3002, "Bid loss due to server side auction."),
                            POBBannerView.k(callback.this$0));
                }
            } else {
                // The message prefers the first bid summary. For example, code 204 with message
                // "no fill" gives "MelvoVia error code 204 - no fill". A null bid, an empty list
                // or a null first entry falls back to the generic text.
                String msg = null;
                if (commonPartnerBid != null) {
                    List<PartnerBid.BidSummary> bidSummaries = commonPartnerBid.bidSummaries;
                    if (bidSummaries != null && bidSummaries.size() > 0) {
                        PartnerBid.BidSummary bidSummary = bidSummaries.get(0);
                        if (bidSummary != null) {
                            msg = "MelvoVia error code " + bidSummary.errorCode + " - " + bidSummary.errorMessage;
                        }
                    }
                }
                if (msg == null) {
                    msg = "No Ads available for this request";
                }

                AdError2 error = new AdError2(1002, msg);
                POBBannerView.OooO_2 callback = (POBBannerView.OooO_2) listener;
                if (POBBannerView.a(callback.this$0)) {
                    POBBannerView.b(callback.this$0);
                }
                // One 1010 error object serves both the server-side-auction notice and the notice
                // on the client winner.
                AdError2 notifiedError = new AdError2(1010, "Ad server notified failure.");
                if (POBBannerView.v(callback.this$0) != null && POBBannerView.v(callback.this$0).serverSideAuction
                        && POBBannerView.k(callback.this$0) != null) {
                    POBBannerView view = callback.this$0;
                    POBBannerView.a(view, notifiedError, POBBannerView.k(view));
                }
                // A client-side winner, if BidSelector finds one, also gets the 1010 error, and
                // the 1002 error is sent either way.
                PartnerBid winningBid = BidSelector.getWinningBid(POBBannerView.v(callback.this$0));
                if (winningBid != null) {
                    POBBannerView.a(callback.this$0, winningBid, notifiedError);
                }
                POBBannerView.a(callback.this$0, error);
            }
        }
    }

    @Override
    public final void reset() {
        // Only the listener is cleared, and later onResult calls become no-ops.
        listener = null;
    }
}
