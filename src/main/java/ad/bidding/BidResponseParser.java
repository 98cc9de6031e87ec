/*
 * Turns a server bid response into an AdGroup and reports it, or an error, to the owning request.
 * The constructor registers this object as the callback of both its request source and its
 * response source, so onSuccess and the error path reach back into it through those fields.
 * onSuccess reads the sendallbids flag and the logging details from the response's ext object. It
 * then walks the seatbid entries to build PartnerBid objects with price, size, rewards, refresh
 * interval, summaries and targeting, and merges them into a fresh AdGroup. Results and errors are
 * stored on the request's BidderResult and passed to its BidderListener, and nothing is delivered
 * while this parser's listener is null.
 */
package ad.bidding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.network.POBNetworkHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ad.config.AdGroup;

import holder.BidsBuilder;
import holder.PMResponseParser;

import app.ads.rendering.OpenRtbAdRequest;
import app.ads.rendering.PartnerBid;
import app.ads.rendering.Reward;

import app.error2.AdError2;

import app.network.monitor.NetworkResult;

import app.util5.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for parsing the bid response and returning to its owner
 * {@link OpenRtbAdRequest}
 */
public final class BidResponseParser<AdDescriptorType extends AdDescriptor>
        implements POBNetworkHandler.OooO0O0_2, ResponseSource.ResponseCallback<AdDescriptorType>,
        AdRequestSource.BidRequestCallback<AdDescriptorType>, POBNetworkHandler.OooO0OO_2 {

    /**
     * Listener for callback on parse completion.
     */
    @MainThread
    public interface ParserCallback<AdDescriptorType extends AdDescriptor> {
    }

    /**
     * Must be an OpenRtbAdRequest.ParserListener, because deliverError and onSuccess cast it to
     * that type; while it is null, both successes and errors are dropped without notice.
     */
    @Nullable
    public ParserCallback<AdDescriptorType> listener;

    @NonNull
    public final AdLoader2 config;

    @NonNull
    public final POBNetworkHandler networkHandler;

    // Request source making bid request.
    @NonNull
    public final AdRequestSource<AdDescriptorType> requester;

    // Response source for this parser.
    @NonNull
    public final ResponseSource responseSource;

    @Nullable
    public NetworkResult networkResult;

    /**
     * The requester must be a BidsBuilder and the response source a PMResponseParser, because the
     * constructor casts both to wire itself in; any other implementation throws ClassCastException
     * here.
     */
    public BidResponseParser(@NonNull final AdLoader2 config, @NonNull final ResponseSource responseSource,
                             @NonNull final AdRequestSource<AdDescriptorType> requester,
                             @NonNull final POBNetworkHandler networkHandler) {
        this.config = config;
        this.networkHandler = networkHandler;
        // Next, this parser becomes the request source's callback; casting through the raw type
        // lets a callback with a different type parameter be assigned to the PartnerBid-typed
        // field.
        this.requester = requester;
        ((BidsBuilder) requester).listener =
                (AdRequestSource.BidRequestCallback<PartnerBid>) (AdRequestSource.BidRequestCallback) this;
        // This parser also becomes the response source's callback, which is how onSuccess later
        // finds its way back to this instance through responseParser.listener.
        this.responseSource = responseSource;
        ((PMResponseParser) responseSource).listener =
                (ResponseSource.ResponseCallback<PartnerBid>) (ResponseSource.ResponseCallback) this;
    }

    /**
     * Method to notify the parser listener with error response.
     *
     * @param pobError An instance of {@link AdError2} describing the error.
     */
    public final void deliverError(@NonNull final AdError2 pobError) {
        ParserCallback<AdDescriptorType> callback = listener;
        if (callback != null) {
            // The listener is reached only through its adRequest, so the error is recorded on that
            // request's result and reported to that request's bidder listener.
            OpenRtbAdRequest request = ((OpenRtbAdRequest.ParserListener) callback).adRequest;
            BidderResult bidderResult = request.bidderResult;
            // Either target may be null; each is skipped on its own, so a request with a result
            // but no listener still records the error.
            if (bidderResult != null) {
                bidderResult.error = pobError;
            }
            BidderListener<PartnerBid> bidderListener = request.listener;
            if (bidderListener != null) {
                bidderListener.onBidderError(request, pobError);
            }
        }
    }

    @Override
    public final void OooO00o(@NonNull final AdError2 error) {
        POBLog.debug("POBCommunicator", "Failed to receive an Ad response from server - %s", error.message);
        deliverError(error);
    }

    @Override
    public final void onSuccess(@Nullable Object _response) {

        // The handler passes an untyped object; anything other than a JSONObject or null throws
        // ClassCastException here, and null takes the error branch at the bottom.
        JSONObject response = (JSONObject) _response;
        if (response != null) {
            POBLog.debug("POBCommunicator", "Successfully received Ad response from server - %s", response.toString());
        }

        PMResponseParser responseParser = (PMResponseParser) responseSource;

        AdGroup.Builder bidder = null;
        POBLog.debug("PMResponseParser", "response :%s", response);

        if (response != null) {
            // The builder's output supplies default values (bids list, logger, tracker, refresh
            // interval, flags), which the manual parse below then overrides or extends.
            bidder = new AdGroup.Builder(response);
            ResponseSource.ResponseCallback<PartnerBid> callback = responseParser.listener;
            if (callback != null) {
                AdGroup pobAdResponse = bidder.build();
                // The callback is normally this same parser, since the constructor registered it;
                // the request source and its listener are read from whatever parser is registered.
                BidResponseParser parser = (BidResponseParser) callback;
                // These locals start from the built group; logger, tracker and sendAllBids may be
                // replaced from ext, and new bids are appended to this same list object.
                List bids = pobAdResponse.bids;
                List secondaryBids = pobAdResponse.secondaryBids;
                List extraBids = pobAdResponse.extraBids;
                AdDescriptor primaryBid = pobAdResponse.primaryBid;
                String logger = pobAdResponse.logger;
                String tracker = pobAdResponse.tracker;
                int refreshInterval = pobAdResponse.refreshInterval;
                JSONObject rawResponse = pobAdResponse.rawResponse;
                boolean sendAllBids = pobAdResponse.sendAllBids;
                AdDescriptor fallbackBid = pobAdResponse.fallbackBid;
                AdRequestSource requestSource = parser.requester;
                new ArrayList<>();
                BidsBuilder bidsBuilder = (BidsBuilder) requestSource;
                AdRequestSource.BidRequestCallback<PartnerBid> requestCallback = bidsBuilder.listener;
                // With no request callback set, nothing is parsed or reported; the call ends after
                // logging.
                if (requestCallback == null) {
                    POBLog.error("POBBidsBuilder", "Listener is null, execution of Wrapper ad builder gets break.");
                } else if (rawResponse != null) {
                    try {
                        // getJSONObject and getString throw when a key is missing, so the first
                        // missing key stops this block. Example: an ext with sendallbids but no
                        // loginfo updates sendAllBids while logger and tracker keep the builder's
                        // values.
                        JSONObject ext = rawResponse.getJSONObject("ext");
                        // optInt returns 0 when the key is absent, so a missing flag means false
                        // and any non-zero value, such as 2, means true.
                        if (ext.optInt("sendallbids") != 0) {
                            sendAllBids = true;
                        } else {
                            sendAllBids = false;
                        }
                        JSONObject logInfo = ext.getJSONObject("loginfo");
                        logger = logInfo.getString("logger");
                        tracker = logInfo.getString("tracker");
                    } catch (JSONException e) {
                        POBLog.error("POBBidsBuilder", "Unable to fetch logger and tracker details");
                    }
                    JSONArray seatBids = rawResponse.optJSONArray("seatbid");
                    if (seatBids != null && seatBids.length() > 0) {
                        for (int i = 0; i < seatBids.length(); i++) {
                            JSONObject seatBid = seatBids.optJSONObject(i);
                            if (seatBid != null) {
                                JSONArray bidArray = seatBid.optJSONArray("bid");
                                // optString returns an empty string for a missing seat, and that
                                // empty string becomes null, so every bid from that seat object
                                // carries a null seat.
                                String seat = seatBid.optString("seat");
                                if (seat.isEmpty()) {
                                    seat = null;
                                }
                                if (bidArray != null) {
                                    for (int j = 0; j < bidArray.length(); j++) {
                                        JSONObject bidJson = bidArray.optJSONObject(j);
                                        // A fresh PartnerBid is filled field by field from the bid
                                        // object; values missing from the JSON fall back to the
                                        // opt* defaults (empty strings, 0 and 0.0).
                                        PartnerBid bid = new PartnerBid();
                                        bid.rawBid = bidJson;
                                        bid.impressionId = bidJson.optString("impid");
                                        bid.id = bidJson.optString("id");
                                        bid.adMarkup = bidJson.optString("adm");
                                        bid.creativeId = bidJson.optString("crid");
                                        bid.seat = seat;
                                        bid.price = bidJson.optDouble("price", 0.0);
                                        String dealId = bidJson.optString("dealid");
                                        // A deal id is set only when present and non-empty, so
                                        // bids without one keep whatever dealId the PartnerBid has
                                        // by default.
                                        if (!Utils.isNullOrEmpty(dealId)) {
                                            bid.dealId = dealId;
                                        }
                                        bidJson.optString("nurl");
                                        bid.width = bidJson.optInt("w");
                                        bid.height = bidJson.optInt("h");
                                        bidJson.optString("lurl");
                                        JSONObject bidExt = bidJson.optJSONObject("ext");
                                        if (bidExt != null) {
                                            // The net eCPM is stored, and the status is derived
                                            // from it: 1.25 gives status 1, while a missing value
                                            // (0.0) or a negative one gives status 0.
                                            bid.status = (bid.netEcpm = bidExt.optDouble("netecpm", 0.0))
                                                    > 0.0 ? 1 : 0;
                                            // Only a winner value of exactly 1 marks the bid as
                                            // the winner; a missing key reads as 0, which gives
                                            // false.
                                            int winner = bidExt.optInt("winner");
                                            boolean isWinner = true;
                                            if (winner != 1) {
                                                isWinner = false;
                                            }
                                            bid.winner = isWinner;
                                            String creativeType = bid.creativeType = bidExt.optString("crtype");
                                            String adFormat = "video";
                                            bid.video = "video".equals(creativeType);
                                            // The camel-case ext key gives the starting interval,
                                            // and the lower-case clientconfig key below overrides
                                            // it when present. Example: an ext value of 30 with a
                                            // clientconfig value of 60 yields 60.
                                            int bidRefreshInterval = bidExt.optInt("refreshInterval", 0);
                                            if (!bid.video) {
                                                adFormat = "banner";
                                            }
                                            // The crtype decides which format object holds the
                                            // client config: "video" selects the video object, and
                                            // any other value, including a missing one, selects
                                            // banner.
                                            JSONObject formatJson = bidExt.optJSONObject(adFormat);
                                            if (formatJson != null) {
                                                JSONObject clientConfig = formatJson.optJSONObject("clientconfig");
                                                if (clientConfig != null) {
                                                    bidRefreshInterval = clientConfig.optInt("refreshinterval",
                                                            bidRefreshInterval);
                                                    // Rewards are read only for video bids; banner
                                                    // client configs are used for their refresh interval
                                                    // alone.
                                                    if (bid.video) {
                                                        JSONObject rewardJson = clientConfig.optJSONObject("reward");
                                                        if (rewardJson != null) {
                                                            JSONArray rewardArray = rewardJson.optJSONArray("rewards");
                                                            if (rewardArray != null && rewardArray.length() > 0) {
                                                                // The list is created before the entries are
                                                                // checked, so a rewards array in which no entry is
                                                                // valid leaves an empty list rather than null.
                                                                bid.rewards = new ArrayList<>(rewardArray.length());
                                                                for (int k = 0; k < rewardArray.length(); k++) {
                                                                    JSONObject rewardItem = rewardArray.optJSONObject(k);
                                                                    // An entry needs both a type and a value key. A
                                                                    // value is parsed as an int: "10" gives a Reward of
                                                                    // 10, "abc" logs a warning and becomes 0, and 0 or
                                                                    // less, e.g. "-3", is dropped.
                                                                    if (rewardItem != null && rewardItem.has("type")
                                                                            && rewardItem.has("value")) {
                                                                        String type = rewardItem.optString("type", "");
                                                                        String valueText = rewardItem.optString("value");
                                                                        int value;
                                                                        try {
                                                                            value = Integer.parseInt(valueText);
                                                                        } catch (NumberFormatException e) {
                                                                            POBLog.warn("POBBid",
                                                                                    "Received invalid reward values");
                                                                            value = 0;
                                                                        }
                                                                        if (value > 0) {
                                                                            List<Reward> rewards = bid.rewards;
                                                                            if (rewards != null) {
                                                                                rewards.add(new Reward(type, value));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Non-positive intervals disable refresh; the rest are at least 5.
                                            if (bidRefreshInterval <= 0) {
                                                bidRefreshInterval = 0;
                                            } else if (bidRefreshInterval <= 5) {
                                                bidRefreshInterval = 5;
                                            }
                                            // Example of the clamp: 3 becomes 5, -2 becomes 0 and
                                            // 30 stays 30. Bids without an ext object never reach
                                            // this assignment.
                                            bid.refreshInterval = bidRefreshInterval;
                                            // Each summary entry is parsed on its own; an entry
                                            // that throws, such as one that is not an object, is
                                            // logged and skipped while later entries still parse.
                                            JSONArray summaryArray = bidExt.optJSONArray("summary");
                                            if (summaryArray != null && summaryArray.length() > 0) {
                                                bid.summaries = new ArrayList<>(summaryArray.length());
                                                for (int k = 0; k < summaryArray.length(); k++) {
                                                    try {
                                                        List<PartnerBid.Summary> summaries = bid.summaries;
                                                        if (summaries != null) {
                                                            summaries.add(PartnerBid.Summary.fromJson(
                                                                    summaryArray.getJSONObject(k)));
                                                        }
                                                    } catch (JSONException e) {
                                                        POBLog.error("POBBid",
                                                                new StringBuilder("Exception on parsing summary object : ")
                                                                .append(e.getMessage()).toString());
                                                    }
                                                }
                                            }
                                            JSONObject prebid = bidExt.optJSONObject("prebid");
                                            if (prebid != null) {
                                                JSONObject targetingJson = prebid.optJSONObject("targeting");
                                                if (targetingJson != null) {
                                                    try {
                                                        // Every key under prebid.targeting is copied as a
                                                        // string. If getString throws for one key, the loop
                                                        // stops, but pairs already put stay in the map.
                                                        bid.targeting = new HashMap<>(4);
                                                        Iterator<String> iterator = targetingJson.keys();
                                                        while (iterator.hasNext()) {
                                                            String key = iterator.next();
                                                            String value = targetingJson.getString(key);
                                                            Map<String, String> targeting = bid.targeting;
                                                            if (targeting != null) {
                                                                targeting.put(key, value);
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        POBLog.error("POBBid",
                                                                new StringBuilder("Exception on parsing prebid object : ")
                                                                .append(e.getMessage()).toString());
                                                    }
                                                }
                                            }
                                        }
                                        // Only bids with a non-empty id are kept. The stored
                                        // object is a copy made with the parsed targeting, and
                                        // empty creative types and partner ids are turned into
                                        // null on that copy.
                                        if (!Utils.isNullOrEmpty(bid.id)) {
                                            String creativeType = bid.creativeType;
                                            String partnerId = bid.partnerId;
                                            int width = bid.width;
                                            int height = bid.height;
                                            String bidType = bid.bidType;
                                            int status = bid.status;
                                            if (Utils.isNullOrEmpty(creativeType)) {
                                                creativeType = null;
                                            }
                                            if (Utils.isNullOrEmpty(bid.partnerId)) {
                                                partnerId = null;
                                            }
                                            if (bid.width == 0) {
                                                width = 0;
                                            }
                                            if (bid.height == 0) {
                                                height = 0;
                                            }
                                            PartnerBid bidCopy = PartnerBid.copyOf(bid, bid.targeting);
                                            bidCopy.creativeType = creativeType;
                                            bidCopy.partnerId = partnerId;
                                            bidCopy.width = width;
                                            bidCopy.height = height;
                                            bidCopy.bidType = bidType;
                                            bidCopy.status = status;
                                            // Bids are appended to the list taken from the built
                                            // group, after any entries the builder already placed
                                            // there, and in seatbid then bid order.
                                            bids.add(bidCopy);
                                        } else {
                                            POBLog.warn("POBBidsBuilder",
                                                    "Bid id is invalid and hence ignoring this OW bid.");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The group's refresh interval comes from the first bid in the list when there
                    // is one. Example: if the first bid has 30, the group gets 30; with no bids it
                    // keeps the builder's value.
                    int interval = bids.size() > 0 ? ((PartnerBid) bids.get(0)).refreshInterval : refreshInterval;
                    AdRequestSource.BidRequestCallback<PartnerBid> builderCallback = bidsBuilder.listener;
                    // A new group is assembled from the merged values; the raw response is carried
                    // over unchanged, so callers can still read the original JSON.
                    AdGroup result = new AdGroup<>(null);
                    result.bids = bids;
                    result.secondaryBids = secondaryBids;
                    result.extraBids = extraBids;
                    result.primaryBid = primaryBid;
                    result.logger = logger;
                    result.tracker = tracker;
                    result.refreshInterval = interval;
                    result.rawResponse = rawResponse;
                    result.sendAllBids = sendAllBids;
                    result.fallbackBid = fallbackBid;
                    // The builder's callback is normally this same parser, whose listener leads to
                    // the owning request; success is stored on its BidderResult before the
                    // listener is told.
                    ParserCallback parserCallback = ((BidResponseParser) builderCallback).listener;
                    if (parserCallback != null) {
                        OpenRtbAdRequest.ParserListener parserListener =
                                (OpenRtbAdRequest.ParserListener) parserCallback;
                        POBLog.debug("POBManager", "Ready to share Wrapper bid");
                        OpenRtbAdRequest request = parserListener.adRequest;
                        BidderResult bidderResult = request.bidderResult;
                        if (bidderResult != null) {
                            bidderResult.adResponse = result;
                        }
                        BidderListener<PartnerBid> bidderListener = request.listener;
                        if (bidderListener != null) {
                            bidderListener.onBidderSuccess(request, result);
                        }
                    }
                } else {
                    // A built group without a raw response cannot be parsed, so error 1007 is sent
                    // through the registered parser's deliverError instead of any bids.
                    final AdError2 pobError = new AdError2(1007, "Null response received in POBBidsBuilder");
                    ((BidResponseParser) requestCallback).deliverError(pobError);
                }
            }
        } else {
            // A null response reaches this branch. It is reported as error 1007 through the
            // response source's registered parser, and is dropped if no parser is registered.
            POBLog.error("PMResponseParser", "Listener not set to respond back for invalid input");
            ResponseSource.ResponseCallback<PartnerBid> callback = responseParser.listener;
            if (callback != null) {

                final AdError2 pobError =
                        new AdError2(1007,
                                "Listener not set to respond back for invalid input");
                ((BidResponseParser) callback).deliverError(pobError);
            }
        }
    }
}
