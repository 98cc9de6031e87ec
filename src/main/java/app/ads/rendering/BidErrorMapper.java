/*
 * Turns a bid-event error from the ad SDK into an AdError2 that keeps the SDK's message and picks
 * a numeric code by error kind.
 */
package app.ads.rendering;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.openwrap.core.POBBidEvent;

import app.error2.AdError2;

public final class  BidErrorMapper {

    @NonNull
    public static AdError2 toBidError(
            @NonNull POBBidEvent.BidEventError sdkError
    ) {
        switch (sdkError) {

            case BID_EXPIRED:
                return new AdError2(
                        1011,
                        sdkError.getErrorMessage()
                );

            case CLIENT_SIDE_AUCTION_LOSS:
                return new AdError2(
                        3001,
                        sdkError.getErrorMessage()
                );

            // Any error kind other than the two above gets code 1006, with its message kept.
            default:
                return new AdError2(
                        1006,
                        sdkError.getErrorMessage()
                );
        }
    }
}
