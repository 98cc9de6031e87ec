/*
 * Applies the MRAID setOrientationProperties command in two stages. First, it records
 * forceOrientation and allowOrientationChange as strings in the controller's OooOO0o map, which
 * PlayVideoCommand reads when it launches the player. Then, if the placement type and state allow
 * it, it sets the requested orientation on the hosting Activity. The Activity is reached through
 * the MutableContextWrapper returned by OooO0OO.OooO00o.getContext().
 */
package mraid;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.mraid.OooO_2;

import app.error2.AdError2;

import ads.events.IntArrayUtils;

import org.json.JSONObject;

import java.util.Locale;

import states.StateNames;

import app.util5.Utils;

public final class SetOrientationCommand implements MraidCommand {

    @Override
    @NonNull
    public String getName() {
        return "setOrientationProperties";
    }

    @Nullable
    @Override
    public AdError2 execute(@NonNull JSONObject jsonObject,
                            @NonNull MraidCommandTarget target, boolean hasGesture) {
        JSONObject params = jsonObject.optJSONObject("params");
        if (params == null) {
            return new AdError2(1009, "Invalid MRAID command for orientation event");
        }

        // A missing allowOrientationChange defaults to false, and a missing forceOrientation
        // becomes null.
        boolean allowOrientationChange =
                params.optBoolean("allowOrientationChange", false);
        String forceOrientation = params.optString("forceOrientation", null);

        final OooO_2 mraidController = (OooO_2) target;

        if (mraidController.OooOO0o != null) {
            // The stored value is normalized. Anything other than portrait or landscape in any
            // case, including none or null, is replaced by the device's current orientation; for
            // example, none on a landscape device stores landscape. A valid value keeps its
            // original case.
            if (forceOrientation == null
                    || !(forceOrientation.equalsIgnoreCase("portrait")
                    || forceOrientation.equalsIgnoreCase("landscape"))) {
                if (Utils.getOrientation(mraidController.OooOOo0)
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    mraidController.OooOO0o.put("forceOrientation",
                            "landscape");
                } else {
                    mraidController.OooOO0o.put("forceOrientation",
                            "portrait");
                }
            } else {
                mraidController.OooOO0o.put("forceOrientation",
                        forceOrientation);
            }
            // Stored as a string because PlayVideoCommand reads it back with Boolean.parseBoolean.
            mraidController.OooOO0o.put("allowOrientationChange", String.valueOf(
                    allowOrientationChange));
        }
        // Orientation is applied only for inline placements in state 3 or interstitials in state
        // 1. In any other case the map update above still stands, but the Activity is untouched
        // and an error is logged.
        int currentState = mraidController.OooO0OO.OooO0Oo;
        if ((mraidController.OooO0O0_4.equals("inline") && IntArrayUtils.isMatch(currentState, 3))
                || (mraidController.OooO0O0_4.equals("interstitial")
                && IntArrayUtils.isMatch(currentState, 1))) {

            POBLog.debug("POBMraidController",
                    "setOrientation : allowOrientationChange :" + allowOrientationChange +
                            ", forceOrientation:" + forceOrientation);
            // The cast throws ClassCastException if the context is not a MutableContextWrapper. A
            // base context that is not an Activity skips the change without logging.
            final Context activityContext =
                    ((MutableContextWrapper) mraidController.OooO0OO
                            .OooO00o.getContext()).getBaseContext();


            if (activityContext instanceof Activity) {
                final Activity currentActivity = (Activity) activityContext;
                // Uses the raw parameter, not the normalized stored value, so none or an unknown
                // value leaves the requested orientation unchanged here.
                String orientation = forceOrientation;
                if (orientation == null) {
                    orientation = "none";
                }

                // Matching here is case-insensitive, like the check when storing.
                switch (orientation.toLowerCase(Locale.ROOT)) {
                    case "portrait":
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case "landscape":
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    default:
                        POBLog.debug("POBMraidController",
                                "default forceOrientation :" + forceOrientation);
                        break;
                }

                // Runs after the switch, so allowing change replaces any forced orientation with
                // SCREEN_ORIENTATION_UNSPECIFIED. For example, portrait with
                // allowOrientationChange true ends unspecified.
                if (allowOrientationChange) {
                    currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        } else {
            POBLog.error("POBMraidController",
                    "Can't perform orientation properties. invalid MRAID state: %s",
                    StateNames.toStateName(currentState));
        }

        // Returns null whenever params exist; state problems are logged, not returned as errors.
        return null;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
