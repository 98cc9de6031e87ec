// Stand-in for the InMobi SDK: a blank native ad.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;

public class InMobiNative {
    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void setVideoEventListener(VideoEventListener listener) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadSucceeded(this));
    }

    public String getAdHeadline() {
        return "";
    }

    public void destroy() {
    }
}
