// Stand-in for the InMobi SDK: a banner view that loads a blank ad.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {
    private BannerAdEventListener listener;

    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    public InMobiBanner(Context context, long placementId) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setAnimationType(AnimationType type) {
    }

    public void setBannerSize(int widthPx, int heightPx) {
        setMinimumWidth(widthPx);
        setMinimumHeight(heightPx);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadSucceeded(this, new AdMetaInfo());
        });
    }

    public void destroy() {
        listener = null;
    }
}
