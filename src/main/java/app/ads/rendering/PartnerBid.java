package app.ads.rendering;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.POBDataType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.bidding.AdDescriptor;

import org.json.JSONObject;

/**
 * One bid from one partner, with its targeting info.
 * The bid expires expiryMs milliseconds after it was created.
 */
public final class PartnerBid implements AdDescriptor {

    /**
     * Each new object records its own creation time, and copyFields does not copy it, so every
     * copy or variant starts its expiry clock fresh.
     */
    public final long createdAtMillis = System.currentTimeMillis();

    @Nullable public String impressionId;
    @Nullable public String bidId;
    public double price;
    @Nullable public String partnerName;
    public int width;
    public int height;
    public double floorPrice;

    @Nullable public String adMarkup;
    @Nullable public String adUnitId;

    @Nullable public String creativeId;

    @Nullable public String dealId;

    public boolean rewarded;

    // "dynamic" or "static"
    @NonNull public String cacheType = "dynamic";

    public int priority;
    public int timeoutMs;
    public long expiryMs;           // milliseconds, counted from createdAtMillis

    @Nullable public List<BidSummary> summaries;
    @Nullable public List<Reward> rewards;
    @Nullable public String currency;
    public boolean finalized;
    @Nullable public Map<String, String> targetingMap;

    @Nullable public JSONObject extras;

    /**
     * Copies the bid and sets its targeting info. With useOnlyPartnerBidKeys the bid's own
     * targeting map is kept, and for PARTNER_SPECIFIC only its keys containing the partner
     * name stay. Otherwise the targeting map is built from the bid's status, price, ids,
     * platform and size plus the bid's own targeting map, with partner-suffixed keys unless
     * the targeting type is WINNING.
     *
     * @return copy of the bid with the new targeting info.
     */
    public static @NonNull
    PartnerBid copyWithTargeting(
            @NonNull PartnerBid pojoBid,
            boolean useOnlyPartnerBidKeys,
            @NonNull POBDataType.POBBidTargetingType targetingType
    ) {
        PartnerBid owBid = new PartnerBid();
        // copyFields leaves targetingMap unset, so it is assigned only at the end from
        // targetingInfo.
        PartnerBid.copyFields(owBid, pojoBid);
        Map<String, String> targetingInfo = pojoBid.targetingMap;
        // With partner-only keys, the bid's own map instance is reused as is, and may be null.
        // Only PARTNER_SPECIFIC filters it, into a new map.
        if (!useOnlyPartnerBidKeys) {
            targetingInfo = new HashMap<>(4);
            final double price = pojoBid.price;
            // A zero or negative price leaves out pwtecp and sets pwtbst to 0. For example, price
            // 1.5 gives pwtecp "1.5" and pwtbst "1".
            if (price > 0) {
                targetingInfo.put("pwtecp", String.valueOf(price));
            }
            String bidStatus = price > 0 ? "1" : "0";
            targetingInfo.put("pwtbst", bidStatus);
            pojoBid.putIfNotEmpty(targetingInfo, "pwtsid", pojoBid.bidId);
            pojoBid.putIfNotEmpty(targetingInfo, "pwtdid", pojoBid.dealId);
            pojoBid.putIfNotEmpty(targetingInfo, "pwtpid", pojoBid.partnerName);
            targetingInfo.put("pwtplt", "inapp");
            // Width 320 and height 50 give "320x50"; unset sizes give "0x0".
            String size = pojoBid.width + "x" + pojoBid.height;
            targetingInfo.put("pwtsz", size);
            Map<String, String> partnerTargetingInfo = pojoBid.targetingMap;
            // If partner targeting info exists, append to the current targeting info
            if (partnerTargetingInfo != null && !partnerTargetingInfo.isEmpty()) {
                // The bid's own entries are added last, so they replace any generated key of the
                // same name.
                targetingInfo.putAll(pojoBid.targetingMap);
            }
            // PARTNER_SPECIFIC keeps only suffixed keys, BOTH keeps suffixed and plain keys, and
            // WINNING keeps plain keys only. With partner name "abc", "pwtsz" becomes "pwtsz_abc";
            // a null name gives the suffix "_null".
            if (targetingType != POBDataType.POBBidTargetingType.WINNING) {
                Map<String, String> partnerSpecificTargetingInfo = new HashMap<>();
                for (Map.Entry<String, String> entry : targetingInfo.entrySet()) {
                    // Include partner name as a key suffix
                    partnerSpecificTargetingInfo.put(String.format("%s_%s", entry.getKey(), pojoBid.partnerName), entry.getValue());
                }
                if (targetingType == POBDataType.POBBidTargetingType.BOTH) {
                    partnerSpecificTargetingInfo.putAll(targetingInfo);
                }
                targetingInfo = partnerSpecificTargetingInfo;
            }
        } else if (targetingInfo != null && targetingType == POBDataType.POBBidTargetingType.PARTNER_SPECIFIC) {
            // Removals go to a copy, so the source map is left unchanged while its keys are
            // iterated.
            targetingInfo = new HashMap<>(pojoBid.targetingMap);
            // This is a substring test on "_" plus the name, so any key containing that text
            // stays, not only keys ending with it.
            String partnerName = String.format("_%s", pojoBid.partnerName);

            // Remove keys that do not contain the partner name
            for (String key : pojoBid.targetingMap.keySet()) {
                if (!key.contains(partnerName)) {
                    targetingInfo.remove(key);
                }
            }
        }
        owBid.targetingMap = targetingInfo;
        return owBid;
    }

    /**
     * Copies the bid. The copy keeps the bid's targeting info if it is not empty,
     * otherwise it gets the given targeting info.
     *
     * @return copy of the bid.
     */
    public static @NonNull
    PartnerBid copyWithTargetingMap(
            @NonNull PartnerBid bidObject,
            @Nullable Map<String, String> targetingInfo
    ) {
        PartnerBid newBidObject = new PartnerBid();
        PartnerBid.copyFields(newBidObject, bidObject);
        // A non-empty source map is shared with the copy, not duplicated.
        if (bidObject.targetingMap == null || bidObject.targetingMap.isEmpty()) {
            newBidObject.targetingMap = targetingInfo;
        } else {
            newBidObject.targetingMap = bidObject.targetingMap;
        }
        return newBidObject;
    }

    /**
     * Copies every field except targetingMap and createdAtMillis. Lists, extras and other
     * references are shared, not duplicated.
     */
    public static void copyFields(@NonNull PartnerBid owBid, @NonNull PartnerBid pojoBid) {
        owBid.impressionId = pojoBid.impressionId;
        owBid.bidId = pojoBid.bidId;
        owBid.price = pojoBid.price;
        owBid.priority = pojoBid.priority;
        owBid.timeoutMs = pojoBid.timeoutMs;
        owBid.expiryMs = pojoBid.expiryMs;
        owBid.partnerName = pojoBid.partnerName;
        owBid.creativeId = pojoBid.creativeId;
        owBid.adUnitId = pojoBid.adUnitId;
        owBid.dealId = pojoBid.dealId;
        owBid.width = pojoBid.width;
        owBid.height = pojoBid.height;
        owBid.summaries = pojoBid.summaries;
        owBid.rewards = pojoBid.rewards;
        owBid.rewarded = pojoBid.rewarded;
        owBid.currency = pojoBid.currency;
        owBid.adMarkup = pojoBid.adMarkup;
        owBid.finalized = pojoBid.finalized;
        owBid.extras = pojoBid.extras;
        owBid.cacheType = pojoBid.cacheType;
        owBid.floorPrice = pojoBid.floorPrice;
    }

    public boolean isExpired() {
        // Expired once the remaining time reaches zero, so expiryMs 0 is expired at once.
        return getRemainingTime() <= 0;
    }

    @Override
    public int getPriority() {
        return this.timeoutMs;
    }

    @Override
    public @Nullable
    String getAdMarkup() {
        return this.adMarkup;
    }

    @Override
    public boolean isVideo() {
        return this.rewarded;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public @Nullable
    JSONObject getExtras() {
        return this.extras;
    }

    @Override
    public @Nullable
    String getId() {
        return this.bidId;
    }

    public int getRemainingTime() {
        // Remaining time is expiryMs minus the bid's age. For example, expiryMs 30000 at age 12000
        // gives 18000. It goes negative after expiry, and the long result is narrowed to int.
        return (int) (expiryMs - (System.currentTimeMillis() - createdAtMillis));
    }

    /**
     * Whether the cache type is "static".
     */
    public boolean isStatic() {
        return "static".equals(cacheType);
    }

    /**
     * Helper method to set non-emptied value to map
     */
    public void putIfNotEmpty(@NonNull Map<String, String> destination, @NonNull String key, @Nullable String value) {
        // Null and empty values are skipped, so the key is left out rather than mapped to an empty
        // string.
        if (value != null && !value.isEmpty()) {
            destination.put(key, value);
        }
    }

    @Override
    public AdDescriptor getVariant(int timeoutMs, int expiryMs) {
        // The new timeout and expiry count from the variant's own creation time, not from this
        // bid's.
        PartnerBid bidObject = PartnerBid.copyWithTargetingMap(this, this.targetingMap);
        bidObject.timeoutMs = timeoutMs;
        bidObject.expiryMs = expiryMs;
        return bidObject;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int hashCode() {
        return bidId != null ? bidId.hashCode() : 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean result = (this == obj);
        // Equality uses bidId only. A bid with a null bidId equals only itself.
        if (!result && obj instanceof PartnerBid && bidId != null) {
            PartnerBid bidObject = (PartnerBid) obj;
            result = bidId.equals(bidObject.bidId);
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Price=").append(price).append("PartnerName=")
                .append(partnerName).append("impressionId").append(impressionId)
                .append("bidId").append(bidId).append("creativeId=").append(creativeId);
        if (summaries != null) {
            result.append("Summary List:");
            result.append(summaries.toString());
        }
        if (rewards != null) {
            result.append("Reward List:");
            result.append(rewards.toString());
        }
        if (targetingMap != null) {
            result.append(" Prebid targeting Info:");
            result.append(targetingMap.toString());
        }
        return result.toString();
    }

    /**
     * BidSummary stores error and bid info from partners.
     * <p>
     * If the error code is not 0, represents an error generated from partner.
     * Otherwise represents a success scenario.
     */
    public static final class BidSummary {
        public int width;
        public int height;
        public double bidValue;
        @Nullable public String bidderName;
        @Nullable public String errorMessage;
        public int errorCode;

        // Creates bid summary object from bid summary json object.
        public static BidSummary fromJson(JSONObject bidSummaryObject) {
            final BidSummary summary = new BidSummary();
            // optString gives "" for a missing bidder, so bidderName is empty rather than null.
            summary.bidderName = bidSummaryObject.optString("bidder");
            // optInt gives 0 for a missing or non-numeric code, so errorCode stays 0 and
            // errorMessage stays null unless the code is positive.
            final int errorCode = bidSummaryObject.optInt("errorCode");
            final String errorMessage = bidSummaryObject.optString("errorMessage");
            // Processing error only in case of failure state.
            if (errorCode > 0) {
                summary.errorCode = errorCode;
                summary.errorMessage = errorMessage;
            }
            // optDouble gives NaN when "bid" is missing, while missing sizes become 0.
            summary.bidValue = bidSummaryObject.optDouble("bid");
            summary.width = bidSummaryObject.optInt("width");
            summary.height = bidSummaryObject.optInt("height");
            return summary;
        }

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Summary: BidderName[");
            sb.append(bidderName)
                    .append("], BidValue[")
                    .append(bidValue)
                    .append("], Height[")
                    .append(height)
                    .append("], Width[")
                    .append(width)
                    .append("], ErrorMessage[")
                    .append(errorMessage)
                    .append("], ErrorCode[")
                    .append(errorCode);
            sb.append("]");
            return sb.toString();
        }
    }
}
