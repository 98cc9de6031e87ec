/*
 * Handles the MRAID playVideo command by starting POBVideoPlayerActivity for the URL in the
 * command's params. The target is cast to OooO_2. Its placement type, context and
 * orientation-properties map decide which orientation extras go into the intent. A listener
 * wrapping the controller is added to a static list on POBVideoPlayerActivity, and its hash code
 * is passed in the intent so the activity can find it. Missing params or URL return AdError2 code
 * 1009, while an invalid URL is only logged.
 */
package mraid;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.mraid.OooO0O0_2;
import com.pubmatic.sdk.webrendering.mraid.OooO_2;
import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;

import app.error2.AdError2;

import java.util.ArrayList;

import org.json.JSONObject;

import app.util5.Utils;

public final class PlayVideoCommand implements MraidCommand {

    @Override
    @NonNull
    public String getName() {
        return "playVideo";
    }

    @Nullable
    @Override
    public AdError2 execute(@NonNull JSONObject jsonObject,
                            @NonNull MraidCommandTarget target, boolean hasGesture) {

        // A missing or non-object params member fails with code 1009 before anything else is read.
        JSONObject params = jsonObject.optJSONObject("params");
        if (params == null) {
            return new AdError2(1009, "Invalid MRAID command for playVideo event");
        }

        // The null fallback means mediaUrl is null when url is absent; a present but malformed
        // value passes here and is caught by Utils.isInvalidUrl below.
        String mediaUrl = params.optString("url", null);
        if (mediaUrl != null) {
            // The cast assumes the target is an OooO_2; any other target throws
            // ClassCastException.
            OooO_2 mraidController = (OooO_2) target;
            // OooOO0o() runs only when the command came with a gesture, and it runs before the URL
            // is validated.
            if (hasGesture) {
                mraidController.OooOO0o();
            }
            if (!Utils.isInvalidUrl(mediaUrl)) {
                String forceOrientation;
                // Only interstitials get a default orientation, taken from the current device
                // orientation: landscape becomes sensor_landscape and anything else becomes
                // portrait. Inline placements start with null.
                if (mraidController.OooO0O0_4.equals("interstitial")) {
                    if (Utils.getOrientation(mraidController.OooOOo0)
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        forceOrientation = "sensor_landscape";
                    } else {
                        forceOrientation = "portrait";
                    }
                } else {
                    forceOrientation = null;
                }
                boolean allowOrientationChange = false;
                // Values stored earlier by setOrientationProperties override the default.
                // allowOrientationChange stays false when the map is null or the entry is missing,
                // since parseBoolean(null) is false.
                if (mraidController.OooOO0o != null) {
                    if (mraidController.OooOO0o.get("forceOrientation") != null) {
                        forceOrientation = (String) mraidController.OooOO0o.get("forceOrientation");
                    }
                    allowOrientationChange = Boolean.parseBoolean(
                            (String) mraidController.OooOO0o.get("allowOrientationChange"));
                }
                Bundle bundle = new Bundle();
                // With no orientation, the bundle stays empty, so the player gets neither extra
                // even if allowOrientationChange was true.
                if (forceOrientation != null) {
                    bundle.putString("ForceOrientation", forceOrientation);
                    bundle.putBoolean("AllowOrientationChange", allowOrientationChange);
                }
                Context context = mraidController.OooOOo0;
                OooO0O0_2 playerListener = new OooO0O0_2(mraidController);
                // The player activity looks up its listener by hash code.
                if (POBVideoPlayerActivity.OooO0OO == null) {
                    POBVideoPlayerActivity.OooO0OO = new ArrayList<>();
                }
                POBVideoPlayerActivity.OooO0OO.add(playerListener);
                Intent intent = new Intent(context, POBVideoPlayerActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("URL", mediaUrl);
                intent.putExtra("listener_hash_code", playerListener.hashCode());
                intent.putExtra("bundle_extra", bundle);
                context.startActivity(intent);
            } else {
                POBLog.debug("POBMraidController", "Can't launch video player due to invalid URL");
            }
        } else {
            return new AdError2(1009, "Invalid MRAID Url for playVideo event");
        }
        // Null is returned both after launching and after an invalid URL, so the caller sees no
        // error in either case.
        return null;
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
