// Stand-in for the RenlaRix SDK: a blank native ad (no assets; its content is a plain view); it
// reports rendered once its views are registered.
package com.renlarix.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class RenlaRixNativeAd {
    private final Context context;
    private Listener listener;
    private View contentView;

    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onAdExpired();

        void onAdError(AdError error);
    }

    public RenlaRixNativeAd(Context context, String placementId) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public boolean hasIcon() {
        return false;
    }

    public View getIconView() {
        return null;
    }

    public Drawable getIconDrawable() {
        return null;
    }

    public boolean hasTitle() {
        return false;
    }

    public String getTitle(String defaultValue) {
        return defaultValue;
    }

    public boolean hasSponsoredText() {
        return false;
    }

    public String getSponsoredText(String defaultValue) {
        return defaultValue;
    }

    public boolean hasDescriptionText() {
        return false;
    }

    public String getDescriptionText(String defaultValue) {
        return defaultValue;
    }

    public boolean hasCtaButtonText() {
        return false;
    }

    public String getCtaButtonText(String defaultValue) {
        return defaultValue;
    }

    public boolean hasDisplayUrl() {
        return false;
    }

    public String getDisplayUrl(String defaultValue) {
        return defaultValue;
    }

    public View getMainContentView() {
        if (contentView == null) {
            contentView = new View(context);
            contentView.setBackgroundColor(Color.LTGRAY);
        }
        return contentView;
    }

    public void registerViewForInteraction(View contentView, List<? extends View> clickableViews) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdRendered();
        });
    }
}
