/*
 * Handles the bid result for a rewarded ad. A priority-1 bid becomes the winner: its match in the
 * ad's stored response is moved to the end of each list and set as primary ad in a rebuilt group,
 * then a renderer is chosen and rendering starts. Any other result ends in a load failure with
 * code 1002. The listener must be a RewardedAd2.AdStateHandler, which the RewardedAd2 constructor
 * installs.
 */
package rewarded;

import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import ad.bidding.AdBidTracker;
import ad.bidding.AdDescriptor;

import app.ad.config.AdGroup;

import app.util5.Utils;

import app.ads.rendering.PartnerBid;
import app.ads.rendering.BiddingManager;
import app.ads.rendering.AdFactory;

import app.ads.rewarded.SkipAlertText;
import app.ads.rewarded.RewardedAdController;

import app.callbacks2.AdMetadata;
import app.callbacks2.AdEventSink;

import app.error2.AdError2;

import video.AdRendererBase;

import org.json.JSONObject;

public final class PartnerBidHandler extends BaseBidHandler {

	// Callback to the rewarded ad that owns this handler.
	@Nullable
	public RewardedCallback listener;

	/**
	 * Holds the priority-1 bid; cleared on any other result and on reset.
	 */
	@Nullable
	public PartnerBid winningBid;

	@Nullable
	public Map<String, Object> params;

	@Override
	public final void onResult(@Nullable PartnerBid bid) {

		// Cleared before each result; RewardedAd2.resetOnError may also clear it.
		params = null;

		// Without a listener the result is dropped and nothing is reported.
		final RewardedCallback listener2 = listener;
		if (listener2 != null) {
			// A null bid or any priority other than 1 takes the failure branch.
			if (bid != null && bid.priority == 1) {

				winningBid = bid;

				final String pobPwt = bid.bidId;

				// The cast throws ClassCastException for any RewardedCallback that is not an
				// AdStateHandler.
				final RewardedAd2.AdStateHandler listener1 = (RewardedAd2.AdStateHandler) listener2;
				final RewardedAd2 rewardedAd2 = listener1.rewardedAd;

				final AdGroup<PartnerBid> bidResponse = rewardedAd2.bidResponse;
				if (bidResponse != null) {
					// If no stored bid has this id, the stored response is left unchanged and the
					// client-side winner is rendered.
					final PartnerBid bid2 = bidResponse.findById(pobPwt);
					if (bid2 != null) {

						final List list = bidResponse.ads;
						final List primaryAds = bidResponse.primaryAds;
						final List backupAds = bidResponse.backupAds;
						final String requestId = bidResponse.requestId;
						final String spotId = bidResponse.adUnitId;

						final int ttl = bidResponse.ttl;
						final JSONObject json = bidResponse.json;
						final boolean cacheable = bidResponse.cacheable;
						final AdDescriptor backupAd = bidResponse.backupAd;

						// Move the partner's bid to the end of each list.
						if (list.remove(bid2)) {
							// The bid is appended only if remove found it, so [A, B, C] with B
							// becomes [A, C, B].
							list.add(bid2);
						}

						// These two lists may be null, so they are checked before reordering.
						if (primaryAds != null && primaryAds.remove(bid2)) {
							primaryAds.add(bid2);
						}

						if (backupAds != null && backupAds.remove(bid2)) {
							backupAds.add(bid2);
						}

						// The new group copies every field of the old one but uses the looked-up
						// bid as primaryAd.
						final AdGroup<PartnerBid> reordered = new AdGroup<>(null);
						reordered.ads = list;
						reordered.primaryAds = primaryAds;
						reordered.backupAds = backupAds;
						reordered.primaryAd = bid2;
						reordered.requestId = requestId;
						reordered.adUnitId = spotId;
						reordered.ttl = ttl;
						reordered.json = json;
						reordered.cacheable = cacheable;
						reordered.backupAd = backupAd;

						rewardedAd2.bidResponse = reordered;
					} else {
						POBLog.debug("POBRewardedAd", "bidId is invalid in onMelvoViaPartnerWin(), rendering the client-side winning bid");
					}
				}

				POBLog.debug("POBRewardedAd", "PartnerBidWin");

				// The bid to render is read again from the stored response, which may now be the
				// rebuilt group.
				final PartnerBid bid3 = (PartnerBid) BiddingManager.getBid(rewardedAd2.bidResponse);
				if (bid3 != null) {

					// Mark the bid as the winner and log it.
					final boolean success = true;
					// Nothing is rendered when the ad has no handler.
					if (rewardedAd2.handler != null) {
						bid3.valid = true;
						Utils.logWinner(success, bid3.partnerName);

						// Clear the renderer when the bid names a partner.
						if (bid3.partnerName != null) {
							Objects.requireNonNull(rewardedAd2.handler);
							rewardedAd2.renderer = null;
						}

						// Check if partner renderer available
						if (rewardedAd2.renderer == null) {

							final BiddingManager controller = rewardedAd2.controller;
							if (controller != null) {
								// The bidder is looked up by the bid's ad markup, and its metadata
								// is used as the renderer when one is found.
								final AdBidTracker<PartnerBid> bidder = controller.getBidder2(bid3.adMarkup);
								if (bidder != null) {
									rewardedAd2.renderer = bidder.getMetadata(bid3);
								}
							}

							// Fall back to the default rewarded renderer.
							if (rewardedAd2.renderer == null) {
								// The default texts come from string resources and are used only
								// when no skip alert was set.
								if (rewardedAd2.skipAlert == null) {
									POBLog.info("POBRewardedAd", "Invalid value for skip alert. SDK will use default skip alert.");
									rewardedAd2.skipAlert = new SkipAlertText(
											rewardedAd2.context.getString(R.string.melvovia_skip_dialog_title),
											rewardedAd2.context.getString(R.string.melvovia_skip_dialog_message),
											rewardedAd2.context.getString(R.string.melvovia_skip_dialog_resume_btn),
											rewardedAd2.context.getString(R.string.melvovia_skip_dialog_close_btn));
								}

								rewardedAd2.renderer = new RewardedAdController(rewardedAd2.context.getApplicationContext(),
										bid3.getRemainingTime(), rewardedAd2.skipAlert);
							}
						}

						// Start the rendering flow for the ad.
						final AdMetadata adMetadata = rewardedAd2.renderer;
						final RewardedAd2.RenderListener listener3 = rewardedAd2.new RenderListener();
						// The cast throws if a bidder supplied metadata that is not a
						// RewardedAdController.
						final RewardedAdController rewardedAdController = (RewardedAdController) adMetadata;
						rewardedAdController.interactionListener = listener3;
						POBLog.debug("POBRewardedAdRenderer", "Rendering onStart");
						rewardedAdController.adData = bid3;

						rewardedAdController.adRenderer = (AdRendererBase) AdFactory.createVideoPlayer(rewardedAdController.context, bid3, "interstitial", rewardedAdController.rendererId, true);
						// A bid without an ad unit id is reported to RenderListener as error 1009.
						// That listener then fails the load or the show, depending on adState.
						if (bid3.adUnitId == null) {
							final AdEventSink listener1b = rewardedAdController.interactionListener;
							if (listener1b != null) {
								AdError2 error = new AdError2(1009, "Rendering failed for descriptor: " + bid3);
								listener1b.onRenderFailed(error);
							}
						} else {
							// The controller is wired in before render so that it receives the
							// renderer's events.
							AdRendererBase rendererBase = (AdRendererBase) rewardedAdController.adRenderer;
							rendererBase.setListener(rewardedAdController);
							rendererBase.controller = rewardedAdController;
							rendererBase.interactionHandler = rewardedAdController;
							rendererBase.render(bid3);
						}
					}
				}
			} else {
				winningBid = null;
				String error = null;

				if (null != bid) {
					List<PartnerBid.BidSummary> summaries = bid.summaries;
					if (summaries != null && summaries.size() > 0) {
						// Only the first summary's error code and message go into the error text.
						final PartnerBid.BidSummary bidResponseDetail = summaries.get(0);
						if (bidResponseDetail != null) {
							error = "MelvoVia error code " + bidResponseDetail.errorCode + " - " + bidResponseDetail.errorMessage;
						}
					}
				}
				if (error == null) {
					error = "No Ads available for this request";
				}
				final AdError2 adError2 = new AdError2(1002, error);

				// failLoad resets adState to DEFAULT and notifies the ad's EventListener.
				RewardedAd2.failLoad(((RewardedAd2.AdStateHandler) listener).rewardedAd, adError2);
			}
		}

	}

	@Override
	public final void reset() {

		winningBid = null;
		// Once the listener is cleared, later results are ignored.
		listener = null;
		params = null;
	}

}
