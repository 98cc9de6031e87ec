// Stand-in for the RenlaRix SDK: a banner view that loads a blank ad; it reports rendered when
// attached to a window.
package com.renlarix.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class RenlaRixBannerAd extends FrameLayout {
    private Listener listener;

    public enum AdSize {
        BANNER_320x50(50), BANNER_300x250(250);

        final int height;

        AdSize(int height) {
            this.height = height;
        }
    }

    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onAdExpired();

        void onAdError(AdError error);

        void onAdExpanded();

        void onAdCollapsed();
    }

    public RenlaRixBannerAd(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setAutorefreshInterval(int seconds) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onAdRendered();
    }
}
