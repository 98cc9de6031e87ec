/*
 * Handles the MRAID unload command according to the OooO_2 target's placement type. Interstitials
 * call the controller's OooO00o(), and inline placements notify the AdEventListener of the
 * MraidRenderer held in OooO0o0. Any other type is logged as an error. The command ignores its
 * JSON and gesture flag and always returns null.
 */
package mraid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.mraid.OooO_2;

import app.error2.AdError2;

import ad.bidding.AdEventListener;

import org.json.JSONObject;

public final class UnloadCommand implements MraidCommand {

    @Override
    @NonNull
    public String getName() {
        return "unload";
    }

    @Nullable
    @Override
    public AdError2 execute(@NonNull JSONObject jsonObject,
                            @NonNull MraidCommandTarget target, boolean hasGesture) {

        OooO_2 mraidController = (OooO_2) target;

        String placementType = mraidController.OooO0O0_4;
        switch (placementType) {
            case "interstitial":
                mraidController.OooO00o();
                break;
            case "inline":
                if (mraidController.OooO0o0 != null) {
                    // OooO0o0 is cast to MraidRenderer; if its listener is null, an inline unload
                    // does nothing.
                    final AdEventListener adListener = ((MraidRenderer)
                            mraidController.OooO0o0).adEventListener;
                    if (adListener != null) {
                        adListener.onAdUnload();
                    }
                }
                break;
            default:
                POBLog.error("POBMraidController",
                        "Can't perform unload as no specific placement type found.");
                break;
        }

        return null;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
