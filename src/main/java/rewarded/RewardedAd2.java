package rewarded;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.POBDataType$POBAdState;
import com.pubmatic.sdk.common.base.POBPartnerConfig;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBAppInfo;
import com.pubmatic.sdk.common.models.POBDeviceInfo;
import com.pubmatic.sdk.common.network.OooOo00_2;
import com.pubmatic.sdk.openwrap.core.OooO0O0_2;
import com.pubmatic.sdk.openwrap.core.POBRequest;
import com.pubmatic.sdk.openwrap.core.POBVideo;

import java.util.Map;
import java.util.UUID;

import bidding.Bidder;
import bidding.BidderResult;
import ad.bidding.BidderListener;

import app.ad.config.AdGroup;
import app.ad.config.AdapterConfig;

import app.util5.Utils;

import app.ads.rendering.PartnerBid;
import app.ads.rendering.BiddingManager;
import core.BidRequestManager;
import app.ads.rendering.MelvoViaPartner;
import app.ads.rendering.PartnerRequests;
import app.ads.rendering.MelvoViaPartnerConfig;
import app.ads.rendering.Reward;
import app.ads.rendering.MelvoViaUtils;

import app.ads.rewarded.SkipAlertText;

import app.callbacks2.AdMetadata;
import app.callbacks2.AdEventSink;

import app.error2.AdError2;
import app.error2.AdSize2;
import app.error2.InstanceProvider;

/**
 * <p>{@link RewardedAd2} loads rewarded video ads and reports their events to an {@link EventListener}.
 */
@MainThread
public final class RewardedAd2 {

	// Renderer of the winning bid.
	@Nullable
	public AdMetadata renderer;

	// Fetches the bids for the request.
	@Nullable
	public BiddingManager controller;

	public long bidTime;

	@Nullable
	public BidRequestManager bidManager;

	// Callback handler for rewarded events.
	@Nullable
	public EventListener listener;

	// Context passed by the caller.
	@NonNull
	public final Context context;

	// Current state of the ad.
	@NonNull
	public POBDataType$POBAdState adState = POBDataType$POBAdState.DEFAULT;

	/**
	 * Set by bid success and possibly replaced by the handler's reordered copy.
	 */
	@Nullable
	public AdGroup<PartnerBid> bidResponse;

	@Nullable
	public final POBRequest request;

	/**
	 * Per-bidder results of the last fetch. requestBids skips while this is null.
	 */
	@Nullable
	public Map<String, BidderResult<PartnerBid>> bidders;

	@Nullable
	public final MelvoViaPartnerConfig factory;

	@Nullable
	public Map<String, AdapterConfig> partners;

	@Nullable
	public SkipAlertText skipAlert;

	@Nullable
	public final BaseBidHandler handler;

	/**
	 * <p>Creates a rewarded ad.</p>
	 *
	 * @param context        Context of the application.
	 * @param publisherId    MelvoVia publisher ID.
	 * @param profileId      MelvoVia Partner Profile ID.
	 * @param adUnitId       Ad unit ID of the impression.
	 * @param partnerHandler Handler that picks the winning bid.
	 */
	public RewardedAd2(@NonNull Context context, @NonNull String publisherId, int profileId,
			@NonNull String adUnitId, @NonNull BaseBidHandler partnerHandler) {
		this.context = context;
		// The handler must be a PartnerBidHandler because this cast is unchecked. Its listener
		// lets the handler reach this ad through AdStateHandler.rewardedAd.
		handler = partnerHandler;
		((PartnerBidHandler) partnerHandler).listener = new AdStateHandler();

		// A random UUID gives each impression its own ID.
		final OooO0O0_2 impression = new OooO0O0_2(UUID.randomUUID().toString(), adUnitId);
		impression.OooO = true;
		impression.OooO0oo = true;
		impression.OooO0o0 = POBRequest.AdPosition.FULL_SCREEN;
		impression.OooO0oo = true;
		request = POBRequest.OooO00o(publisherId, profileId, new OooO0O0_2[]{impression});

		partners = androidx.fragment.app.OooO0o_2.OooO00o();

		POBPartnerConfig.AdFormat format = POBPartnerConfig.AdFormat.REWARDED;
		factory = new MelvoViaPartnerConfig();
	}

	// Loads the ad by fetching bids for the request.
	public final void load() {

		// Cleared first so a failed load leaves no earlier response to render.
		bidResponse = null;

		// Load ad only if request is valid else report load failure.
		if (request != null) {

			final AdSize2 adSize2 = Utils.getDeviceType(context.getApplicationContext());

			// First impression of the request.
			final OooO0O0_2 pobImpression = this.getBid();
			// Without an impression the video settings cannot be set, so load reports 1001 and
			// returns to DEFAULT.
			if (pobImpression != null) {
				pobImpression.OooO0oO = new POBVideo(POBVideo.Placement.INTERSTITIAL, POBVideo.Linearity.LINEAR, adSize2);
				adState = POBDataType$POBAdState.LOADING;

				// Fetch time in seconds, later copied to the bid request manager.
				bidTime = Utils.currentTimeSeconds();

				// Fetch bids
				final POBRequest request1 = request;
				// The bidding manager is built on the first load and reused afterwards.
				// Reassigning skipAlert after that does not change the value the partner settings
				// already hold.
				if (controller == null) {
					// Partner settings for the bidding manager.
					final MelvoViaPartner partner = PartnerRequests.create(
							context.getApplicationContext(), request1);

					partner.skipAlert = skipAlert;

					final POBDeviceInfo deviceInfo = InstanceProvider.deviceInfo;

					// Creates the bidding manager.
					controller = BiddingManager.create(context, request1, partners, partner, factory);
					controller.bidListener = new BidListener();
				}
				// Results come back through BidListener.
				controller.fetchBids();
			} else {
				final AdError2 error = new AdError2(1001, "Missing ad request parameters. Please check input parameters.");
				adState = POBDataType$POBAdState.DEFAULT;
				notifyLoadFailed(error);
			}
		} else {
			final AdError2 error = new AdError2(1001, "Missing ad request parameters. Please check input parameters.");
			adState = POBDataType$POBAdState.DEFAULT;
			notifyLoadFailed(error);
		}
	}

	/**
	 * reset is true only when the failure came before showing.
	 */
	public static void resetOnError(RewardedAd2 rewardedAd,
			@NonNull AdError2 error, boolean reset) {

		final BaseBidHandler handler = rewardedAd.handler;
		if (handler != null && reset) {
			((PartnerBidHandler) handler).params = null;
		}

		BiddingManager.getBid(rewardedAd.bidResponse);
	}

	public final class RenderListener implements AdEventSink {

		@Override
		public final void onRenderFailed(@NonNull AdError2 error) {
			RewardedAd2 rewardedAd = RewardedAd2.this;
			final POBDataType$POBAdState adState = rewardedAd.adState;
			// A failure before SHOWING or SHOWN is reported as a load failure and clears the
			// handler's params. A failure during or after showing is reported as a show failure
			// and keeps them.
			final boolean b = !(adState == POBDataType$POBAdState.SHOWING
					|| adState == POBDataType$POBAdState.SHOWN);
			resetOnError(rewardedAd, error, b);

			if (b) {
				failLoad(rewardedAd, error);
			} else {
				rewardedAd.notifyShowFailed(error);
			}
		}

	}

	public final class BidListener implements BidderListener<PartnerBid> {
		@Override
		public final void onBidderError(@NonNull Bidder<PartnerBid> dispatchObject, @NonNull AdError2 errorMessage) {
			POBLog.debug("POBRewardedAd", "onBidsFailed : errorMessage= %s", errorMessage.toString());
			// Results are kept even on error so requestBids can still send them.
			bidders = dispatchObject.getResults();
			requestBids(RewardedAd2.this);

			// A PartnerBidHandler fails the load directly. Any other handler receives a null
			// result.
			if (handler instanceof PartnerBidHandler) {
				failLoad(RewardedAd2.this, errorMessage);
			} else if (handler != null) {
				handler.onResult(null);
			}
		}

		@Override
		public final void onBidderSuccess(@NonNull Bidder<PartnerBid> bidder,
				@NonNull AdGroup<PartnerBid> bidResponse) {

			final RewardedAd2 rewardedAd2 = RewardedAd2.this;
			if (rewardedAd2.request != null) {
				bidders = bidder.getResults();

				final PartnerBid bid2 = bidResponse.primaryAd;
				// Only a response with a primary ad replaces bidResponse. Otherwise the value
				// cleared by load stays null.
				if (bid2 != null) {
					AdGroup.Builder<PartnerBid> builder = new AdGroup.Builder<>(bidResponse);
					builder.refresh(true);

					rewardedAd2.bidResponse = builder.build();
				}

				final PartnerBid bid = (PartnerBid) BiddingManager.getBid(rewardedAd2.bidResponse);
				if (bid != null) {
					POBLog.debug("POBRewardedAd", "onBidsFetched : ImpressionId=%s, BidPrice=%s", bid.impressionId, bid.price);
				}

				// Bids are reported before the handler picks a winner, so the report sees the
				// response before any reordering.
				requestBids(RewardedAd2.this);

				final BaseBidHandler handler1 = rewardedAd2.handler;
				if (handler1 != null) {
					handler1.onResult(bid);
				}
			}
		}
	}

	/**
	 * Does nothing until there is a request and bidder results. The manager is created on the
	 * first call and reused.
	 */
	public static void requestBids(RewardedAd2 rewardedAd2) {
		final POBRequest pobRequest = rewardedAd2.request;
		if (pobRequest != null && rewardedAd2.bidders != null) {
			if (rewardedAd2.bidManager == null) {

				OooOo00_2 requestor = InstanceProvider.getNetworkRequestor(InstanceProvider.getNetworkHandler(rewardedAd2.context.getApplicationContext()));
				final BidRequestManager bidManager2 = new BidRequestManager(pobRequest, requestor);

				rewardedAd2.bidManager = bidManager2;
			}
			final BidRequestManager requestManager = rewardedAd2.bidManager;
			// Copied on each call so the manager carries the time of the latest fetch.
			requestManager.bidTime = rewardedAd2.bidTime;

			final POBAppInfo adAppInfo = InstanceProvider.getAppInfo(rewardedAd2.context.getApplicationContext());
			requestManager.start(rewardedAd2.bidResponse, rewardedAd2.partners,
					rewardedAd2.bidders, adAppInfo.OooO0O0);
		}
	}

	/**
	 * State goes back to DEFAULT before the listener is told, so it never sees LOADING here.
	 */
	public static void failLoad(RewardedAd2 rewardedAd2, AdError2 error) {

		rewardedAd2.adState = POBDataType$POBAdState.DEFAULT;
		rewardedAd2.notifyLoadFailed(error);
	}

	// Links the bid handler back to this ad.
	public final class AdStateHandler implements RewardedCallback {

		// The ad that owns this handler.
		final RewardedAd2 rewardedAd = RewardedAd2.this;
	}

	/**
	 * The error is logged even when no listener is set.
	 */
	public final void notifyLoadFailed(@NonNull AdError2 error) {

		POBLog.error("POBRewardedAd", "Failed to receive ad with error - " + error);

		if (listener != null) {
			listener.onAdFailedToLoad(this, error);
		}
	}

	// Notifies the listener that showing the ad failed.
	public final void notifyShowFailed(@NonNull AdError2 error) {

		POBLog.error("POBRewardedAd", "Failed to show ad with error - " + error);

		if (listener != null) {
			listener.onAdFailedToShow(this, error);
		}
	}

	/**
	 * Returns the request's first impression. A null result makes load report 1001.
	 */
	@Nullable
	public final OooO0O0_2 getBid() {
		return MelvoViaUtils.getFirstBid(request);
	}

	// Whether the ad is ready to be shown.
	public final boolean isReady() {
		// Both READY and AD_SERVER_READY count as ready.
		return adState.equals(POBDataType$POBAdState.READY)
				|| adState.equals(POBDataType$POBAdState.AD_SERVER_READY);
	}


	/**
	 * Receives ad event callbacks. Every method does nothing by default.
	 */
	@MainThread
	public static class EventListener {

		/**
		 * Called when the ad is received.
		 */
		public void onAdReceived(@NonNull RewardedAd2 rewardedAd) {
		}

		/**
		 * Called when the ad fails to load.
		 *
		 * @see #load()
		 */
		public void onAdFailedToLoad(@NonNull RewardedAd2 rewarded, @NonNull AdError2 error) {
		}

		/**
		 * Called when the ad is opened.
		 */
		public void onAdOpened(@NonNull RewardedAd2 rewardedAd) {
		}

		/**
		 * Called when the ad is clicked.
		 */
		public void onAdClicked(@NonNull RewardedAd2 rewardedAd) {
		}

		/**
		 * <p>Called when the user receives a reward.</p>
		 */
		public void onReceiveReward(@NonNull RewardedAd2 rewardedAd, @NonNull Reward reward) {
		}

		/**
		 * Called when the ad is closed.
		 */
		public void onAdClosed(@NonNull RewardedAd2 rewardedAd) {
		}

		/**
		 * Called when the ad fails to show.
		 */
		public void onAdFailedToShow(@NonNull RewardedAd2 rewardedAd, @NonNull AdError2 error) {
		}

		/**
		 * Called when the ad expires.
		 */
		public void onAdExpired(@NonNull RewardedAd2 rewardedAd) {
		}

		/**
		 * Called when the ad makes the user leave the app.
		 */
		public void onAppLeaving(@NonNull RewardedAd2 rewardedAd) {
		}
	}
}
