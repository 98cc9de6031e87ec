/*
 * Runs one full-screen ad slot through a bid auction. The constructor checks the publisher inputs
 * and builds a request with a single impression, loadAd creates or reuses a BiddingManager and
 * starts fetching bids, and the nested BidCallback receives the result. On success the winning
 * group is kept in bidResponse and its primary bid goes to bidRequestEvent through requestBid; on
 * failure the callback either reports a load failure or passes null to requestBid. Both paths
 * first store the per-bidder results in bidders and run bid-loss reporting. request, bidResponse,
 * bidders, auctionManager and adState are shared state that these steps read and change in turn.
 */
package ads.interstitial;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.POBDataType$POBAdState;
import com.pubmatic.sdk.common.base.POBPartnerConfig;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBDeviceInfo;
import com.pubmatic.sdk.common.network.OooOo00_2;
import com.pubmatic.sdk.openwrap.core.OooO0O0_2;
import com.pubmatic.sdk.openwrap.core.POBRequest;
import com.pubmatic.sdk.openwrap.core.POBVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ad.bidding.AdBidTracker;
import bidding.Bidder;
import ad.bidding.BidderListener;
import bidding.BidderResult;

import app.callbacks2.AdRenderer;
import callbacks.FavoriteChangedEvent;
import callbacks.StringDecoder;

import app.ad.config.AdGroup;
import app.ad.config.AdapterConfig;

import app.util5.Utils;

import app.ads.rendering.BiddingManager;
import rendering.BidLossNotifier;
import app.ads.rendering.BidNotifier;
import app.ads.rendering.MelvoViaPartnerConfig;
import app.ads.rendering.MelvoViaUtils;
import app.ads.rendering.PartnerBid;
import app.ads.rendering.PartnerBidListener;
import app.ads.rendering.PartnerRequests;

import app.error2.AdError2;
import app.error2.AdSize2;
import app.error2.InstanceProvider;

@MainThread
public final class Interstitial {

    @NonNull
    public final Context context;
    /**
     * Set to DEFAULT at construction and again on every reported load or show failure;
     * ShowErrorListener reads it to choose between a load failure and a show failure.
     */
    @NonNull public POBDataType$POBAdState adState;
    /**
     * Holds the device orientation read at the latest loadAd; the same value is also stored in
     * targetingParams.
     */
    public int orientation;

    @Nullable public Map<String, AdapterConfig> partnerMap;
    @Nullable public AdListener2 adListener;
    @Nullable public POBRequest request;
    /**
     * Holds the auction winner for the current load only; loadAd clears it first, so a load that
     * produces no primary bid leaves it null.
     */
    @Nullable public AdGroup<PartnerBid> bidResponse;
    @NonNull public final ClientBidListener clientListener;

    @Nullable public AdRenderer eventHandler;
    @NonNull public final ShowErrorListener showErrorListener;
    @Nullable public ExpiryListener expiryListener;
    @Nullable public BiddingManager auctionManager;
    @Nullable public final MelvoViaPartnerConfig bidFactory;
    /**
     * Per-bidder results from the latest auction, fed to the bid-loss notifier and to the loss
     * notification.
     */
    @Nullable public Map<String, BidderResult<PartnerBid>> bidders;

    /**
     * Raw map that loadAd fills with the "orientation" key.
     */
    @NonNull
    public final HashMap targetingParams;
    /**
     * Load start time in seconds from Utils.currentTimeSeconds, copied into the BidLossNotifier
     * before each start.
     */
    public long loadTime;
    @Nullable public BidLossNotifier bidLossNotifier;
    @Nullable
    public BaseAd bidRequestEvent;

    /**
     * Tag used for log messages.
     */
    private static final String TAG = "POBInterstitial";


    /**
     * If validation fails, request and bidRequestEvent stay null, so a later loadAd reports error
     * 1001 instead of fetching bids.
     */
    public Interstitial(@NonNull Context context, @NonNull String publisherId, int profileId, @NonNull String adUnit) {
        this.context = context;
        adState = POBDataType$POBAdState.DEFAULT;
        targetingParams = new HashMap();
        partnerMap = androidx.fragment.app.OooO0o_2.OooO00o();
        POBPartnerConfig.AdFormat format = POBPartnerConfig.AdFormat.INTERSTITIAL;
        bidFactory = new MelvoViaPartnerConfig();
        clientListener = new ClientBidListener();
        showErrorListener = new ShowErrorListener();
        expiryListener = new ExpiryListener();
        BaseAd bidEvent = new PermissionGrantedEvent();
        if (MelvoViaUtils.isValidRequest(context, publisherId, adUnit, bidEvent)) {
            bidRequestEvent = bidEvent;
            ((PermissionGrantedEvent) bidEvent).adEventListener = clientListener;
            // Each instance gets a fresh random impression id tied to the ad unit; the request
            // carries only this one impression, and getImpression later returns it.
            OooO0O0_2 impression = new OooO0O0_2(UUID.randomUUID().toString(), adUnit);
            impression.OooO0o0 = POBRequest.AdPosition.FULL_SCREEN;
            impression.OooO0oo = true;
            request = POBRequest.OooO00o(publisherId, profileId, new OooO0O0_2[]{impression});
        } else {
            POBLog.error(TAG,"POBError{errorCode=1001, errorMessage='INVALID_REQUEST: Missing ad request parameters. Please check input parameters.'}");
        }
    }

    /**
     * Does nothing until both a request and bidder results exist. The notifier is created on first
     * use and reused by later auctions, and its loadTime is refreshed before every start.
     */
    public static void prepareNotifier(Interstitial interstitial) {
        POBRequest POBRequest = interstitial.request;
        if (POBRequest != null && interstitial.bidders != null) {
            BidLossNotifier bidLossNotifier = interstitial.bidLossNotifier;
            if (bidLossNotifier == null) {
                OooOo00_2 requestor = InstanceProvider.getNetworkRequestor(InstanceProvider.getNetworkHandler(interstitial.context.getApplicationContext()));
                BidLossNotifier bidLossNotifier2 = new BidLossNotifier(POBRequest, requestor);
                interstitial.bidLossNotifier = bidLossNotifier2;
                bidLossNotifier = bidLossNotifier2;
            }
            bidLossNotifier.loadTime = interstitial.loadTime;
            bidLossNotifier.start(interstitial.bidResponse, interstitial.partnerMap, interstitial.bidders, InstanceProvider.getAppInfo(interstitial.context.getApplicationContext()).OooO0O0);
        }
    }

    /**
     * Skipped when no auction has been created. Otherwise it reports the current winner from
     * bidResponse, which may be null, to auctionManager's bidders, together with the error and the
     * given results map.
     */
    public static void sendBidLossNotification(Interstitial interstitial, AdError2 adError2, Map map) {
        if (interstitial.auctionManager != null) {
            OooO0O0_2 POBBid = interstitial.getImpression();
            if (POBBid != null) {
                PartnerBid bid = BiddingManager.getBid(interstitial.bidResponse);
                BidNotifier.notifyBidders(InstanceProvider.getNetworkHandler(interstitial.context.getApplicationContext()), bid, POBBid.OooO00o, adError2, map, interstitial.auctionManager.bidders);
            } else {
                POBLog.debug(TAG,"Impression not available, can not executed bidder loss notification for client side partner.");
            }
        }
    }

    /**
     * Finds the bidder that produced this bid by the bid's adMarkup and releases it; nothing
     * happens if there is no auction manager or no bidder matches.
     */
    public final void reportBidderError(@NonNull PartnerBid partnerBid, @NonNull AdError2 adError2) {
        if (auctionManager != null ) {
            AdBidTracker<PartnerBid> POBBidder = auctionManager.getBidder2(partnerBid.adMarkup);
            if (POBBidder != null) {
                InstanceProvider.getNetworkHandler(context.getApplicationContext());
                new ArrayList<>().add(partnerBid);
                POBBidder.release();
            }
        }
    }

    public final void loadAd() {
        // Cleared before anything else so that a failed or empty load never leaves an earlier
        // winner visible to the callbacks.
        bidResponse = null;
        if (request != null ) {
            AdSize2 deviceType = Utils.getDeviceType(context.getApplicationContext());
            OooO0O0_2 impression = getImpression();
            if (impression != null) {
                impression.OooO0oO = new POBVideo(POBVideo.Placement.INTERSTITIAL, POBVideo.Linearity.LINEAR, deviceType);
                impression.OooO0o = new com.pubmatic.sdk.openwrap.core.OooO00o_2(deviceType);
                // Orientation is sampled at each load, so the targeting sent with this auction
                // matches the current screen.
                int currentOrientation = orientation = Utils.getOrientation(context.getApplicationContext());
                targetingParams.put("orientation", currentOrientation);
                loadTime = Utils.currentTimeSeconds();
                POBRequest POBRequest = request;
                // The manager is built once with the request and partner map as they are now and
                // is reused by every later load; its BidCallback delivers the results
                // asynchronously.
                if (auctionManager == null) {
                    Context context = this.context;
                    POBDeviceInfo POBDeviceInfo = InstanceProvider.deviceInfo;
                    BiddingManager POBFullScreenAdapter = BiddingManager.create(context,POBRequest, partnerMap, PartnerRequests.create(context, POBRequest), bidFactory);
                    auctionManager = POBFullScreenAdapter;
                    POBFullScreenAdapter.listener = new BidCallback();
                }
                auctionManager.fetchBids();
                return;
            }
        }
        // Reached when the constructor rejected the inputs or the request has no impression; the
        // state is reset and the listener hears a load failure at once.
        AdError2 adError2 = new AdError2(1001,"Missing ad request parameters. Please check input parameters.");
        adState = POBDataType$POBAdState.DEFAULT;
        notifyLoadFailed(adError2);
    }

    /**
     * Hands the winning bid, or null when there is none, to the event object; without an event the
     * bid is only logged and dropped.
     */
    public static void requestBid(Interstitial interstitial, PartnerBid partnerBid) {
        PartnerBidListener adsEvent = interstitial.bidRequestEvent;
        if (adsEvent != null) {
            adsEvent.onResult(partnerBid);
            return;
        }
        POBLog.warn(TAG,"Unable to proceed with request bid as event is null.");
    }

    // Reports a load failure while the ad is not yet showing, otherwise a show failure.
    public static void finishLoad(Interstitial interstitial, AdError2 adError2, boolean z) {
        // Resets the state before notifying, so a listener that calls back into this object sees
        // DEFAULT.
        interstitial.adState = POBDataType$POBAdState.DEFAULT;
        if (z) {
            interstitial.notifyLoadFailed(adError2);
        } else {
            interstitial.notifyShowFailed(adError2);
        }
    }

    /**
     * Logs the error in every case and notifies only when a listener is set.
     */
    public final void notifyShowFailed(@NonNull AdError2 adError2) {
        POBLog.error(TAG,"Failed to show ad with error - " + adError2);
        AdListener2 adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdFailedToShow(this, adError2);
        }
    }

    /**
     * Same pattern as notifyShowFailed, using onAdFailedToLoad.
     */
    public final void notifyLoadFailed(@NonNull AdError2 adError2) {
        POBLog.error(TAG,"Failed to receive ad with error - " + adError2);
        AdListener2 adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdFailedToLoad(this, adError2);
        }
    }

    @Nullable
    public final OooO0O0_2 getImpression() {
        // Returns the request's first impression, the one built in the constructor, or null when
        // there is no request.
        return MelvoViaUtils.getFirstBid(this.request);
    }

    @MainThread
    public static class AdListener2 {

        public void onAdReceived(@NonNull Interstitial interstitial) {
        }

        public void onAdFailedToLoad(@NonNull Interstitial interstitial, @NonNull AdError2 adError2) {

        }

        public void onAdFailedToShow(@NonNull Interstitial interstitial, @NonNull AdError2 adError2) {

        }

        public void onAdOpened(@NonNull Interstitial interstitial) {
        }

        public void onAdClosed(@NonNull Interstitial interstitial) {
        }

        public void onAdClicked(@NonNull Interstitial interstitial) {
        }

        public void onAppLeaving(@NonNull Interstitial interstitial) {
        }

        public void onAdExpired(@NonNull Interstitial interstitial) {

        }
    }

    public final class ShowErrorListener implements StringDecoder{

        @Override
        public final void onAdError(@NonNull AdError2 adError2) {
            // The bidder behind the current winner is released before the failure is reported.
            PartnerBid bid = BiddingManager.getBid(bidResponse);
            if (bid != null) {
                reportBidderError(bid, adError2);
            }
            Interstitial interstitial = Interstitial.this;
            POBDataType$POBAdState state = interstitial.adState;
            // The state decides the kind of failure: SHOWING or SHOWN gives a show failure, while
            // DEFAULT or any other state gives a load failure.
            finishLoad(interstitial, adError2,
                    state != POBDataType$POBAdState.SHOWING &&
                            state != POBDataType$POBAdState.SHOWN);
        }
    }

    public final class ExpiryListener implements FavoriteChangedEvent{
    }

    public final class ClientBidListener implements AdEventListener{
    }

    public final class BidCallback implements BidderListener<PartnerBid> {
        @Override
        public final void onBidderError(@NonNull Bidder<PartnerBid> bidder, @NonNull AdError2 adError2) {
            POBLog.debug(TAG,"onBidsFailed : errorMessage= " + adError2);
            // Results are stored before prepareNotifier because that method does nothing while
            // bidders is null.
            bidders = bidder.getResults();
            prepareNotifier(Interstitial.this);
            sendBidLossNotification(Interstitial.this, adError2, bidders);

            // With the event built in the constructor, the failure goes to adListener as a load
            // failure; any other event instead receives null through requestBid.
            if (bidRequestEvent instanceof PermissionGrantedEvent) {
                finishLoad(Interstitial.this, adError2, true);
            } else {
                requestBid(Interstitial.this, null);
            }
        }
        @Override
        public final void onBidderSuccess(@NonNull Bidder<PartnerBid> bidder, @NonNull AdGroup<PartnerBid> adGroup) {
            // Results that arrive after the request has become null are ignored entirely.
            if (request != null) {
                bidders = bidder.getResults();
                PartnerBid bid = adGroup.primaryAd;
                if (bid != null) {
                    // The group is rebuilt with refresh set to true, and that copy becomes
                    // bidResponse; the logged and forwarded bid comes from the copy, not from the
                    // group that was passed in.
                    AdGroup.Builder<PartnerBid> builder = new AdGroup.Builder<>(adGroup);
                    builder.refresh(true);
                    bidResponse = builder.build();
                    bid = bidResponse.primaryAd;
                }
                if (bid != null) {
                    POBLog.debug(TAG,"onBidsFetched : ImpressionId=%s, BidPrice=%s",
                            bid.impressionId, bid.price);
                }

                prepareNotifier(Interstitial.this);
                // A group that is not cacheable triggers an immediate loss notification with code
                // 3001 for the losing client-side bidders; cacheable groups skip this step.
                if (!adGroup.cacheable) {
                    sendBidLossNotification(Interstitial.this, new AdError2(3001, "Bid loss due to client side auction."), bidders);
                }

                // Runs even when there is no primary bid, in which case null is forwarded to the
                // event.
                requestBid(Interstitial.this, bid);
            }
        }
    }
}
