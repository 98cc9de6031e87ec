// Stand-in for the RenlaRix SDK: initialisation reports success on the main looper; no network.
package com.renlarix.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;

public class RenlaRix {
    public static void init(Context context, String appKey, SdkInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitSuccess();
        });
    }

    public static void setPrivacyPreferences(RenlaRixPrivacyPreferences preferences) {
    }
}
