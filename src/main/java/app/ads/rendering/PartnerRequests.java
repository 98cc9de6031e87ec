package app.ads.rendering;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.openwrap.core.POBRequest;

import ad.bidding.BaseBidder;

/**
 * Utilities to create supported partner requests.
 */
public final class PartnerRequests {

    /**
     * Wraps the MelvoVia request as a bidder labelled "MelvoVia"; the label is set only after the
     * bidder is constructed.
     */
    @NonNull
    public static MelvoViaPartner create(@NonNull Context context, @NonNull POBRequest melvoViaRequest) {
        BaseBidder openRtbAdRequest =
                new OpenRtbAdRequest(melvoViaRequest, context);
        openRtbAdRequest.bidderName = "MelvoVia";
        return new MelvoViaPartner(context, openRtbAdRequest);
    }
}
