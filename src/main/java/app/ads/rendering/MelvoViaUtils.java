/*
 * Static, stateless helpers for MelvoVia requests: a check that context, listener, ad unit id and
 * profile are all present, and a lookup of the first bid a request holds.
 */
package app.ads.rendering;

import android.content.Context;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.openwrap.core.OooO0O0_2;
import com.pubmatic.sdk.openwrap.core.POBRequest;

import app.util5.Utils;

public final class MelvoViaUtils {

    public static boolean isValidRequest(@Nullable Context context, @Nullable String adUnitId, @Nullable String profile, @Nullable PartnerBidListener partnerBidListener) {
        return context != null && partnerBidListener != null && !Utils.isNullOrEmpty(adUnitId) && !Utils.isNullOrEmpty(profile);
    }

    @Nullable
    public static OooO0O0_2 getFirstBid(@Nullable POBRequest melvoViaRequest) {
        // A null request, a null array or an empty array all yield null rather than throwing.
        if (melvoViaRequest != null) {
            OooO0O0_2[] bids = melvoViaRequest.OooO0O0();
            if (bids != null && bids.length != 0) {
                return bids[0];
            }
        }
        return null;
    }
}
