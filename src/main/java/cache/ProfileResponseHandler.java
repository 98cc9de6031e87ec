/*
 * Handles the result of a profile config request. A non-empty body is parsed as JSON into a
 * partner config, which is stored in the binding's config map under the profile id and passed to
 * the callback only when it lists at least one adapter. An empty body, an empty adapter list, a
 * JSON parse error and a network error are each routed through the binding's notifyFailure with
 * the same profile id and callback.
 */
package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.network.POBNetworkHandler;

import java.util.ArrayList;

import app.ad.config.PartnerConfig;

import app.util5.Utils;

import app.error2.AdError2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An implementation of {@link POBNetworkHandler.OooO0O0_2} to handle
 * profile requests.
 */
public final class ProfileResponseHandler implements POBNetworkHandler.OooO0O0_2 {

    public final ActivityBinding binding;
    public final String profileId;
    public final ActivityBinding.ProfileCallback callback;

    public ProfileResponseHandler(ActivityBinding service, String profileId, ActivityBinding.ProfileCallback callback) {
        this.binding = service;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@Nullable Object object) {
        // The cast assumes the body arrives as a String; a null body reaches the empty check
        // below.
        String strData = (String) object;
        POBLog.debug("POBCacheManager", "Received profile config response - %s", strData);

        if (!Utils.isNullOrEmpty(strData)) {
            try {
                JSONObject response = new JSONObject(strData);
                PartnerConfig config = PartnerConfig.parse(response);
                ArrayList adapters = config.adapters;
                // The config is cached before the callback runs, so a lookup by this profile id
                // made from inside the callback already finds it.
                if (adapters != null && adapters.size() > 0) {
                    binding.configs.put(profileId, config);
                    callback.onSuccess(config);
                } else {
                    // Code 4001 marks a profile that parsed but has no partners, apart from the
                    // 1007 code used for fetch and parse failures.
                    binding.notifyFailure(new AdError2(4001,
                            "No client side partners configured for profile."), profileId, callback);
                }
            } catch (JSONException exception) {
                // An error occurred while parsing the profile response.
                String message = exception.getMessage() != null ? exception.getMessage() :
                        "Error while parsing profile info.";
                // A fixed message is used when the exception carries none.
                binding.notifyFailure(new AdError2(1007, message), profileId, callback);
            }
        } else {

            // Config not available for the profile.
            binding.notifyFailure(new AdError2(1007,
                    "Failed to fetch the config."), profileId, callback);
        }
    }

    @Override
    public final void OooO00o(@NonNull AdError2 error) {
        // Network errors are forwarded unchanged.
        binding.notifyFailure(error, profileId, callback);
    }
}
