// Stand-in for the Vungle SDK: a banner view that loads a blank ad; it reports an impression when
// attached to a window.
package com.vungle.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class VungleBannerView extends FrameLayout {
    /** The ad handed to the listener's events. */
    private final BaseAd ad = new BaseAd() { };

    public VungleBannerView(Context context, String placementId, VungleAdSize size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdListener(BannerAdListener listener) {
        ad.setAdListener(listener);
    }

    public void load() {
        load(null);
    }

    public void load(String adMarkup) {
        ad.load(adMarkup);
    }

    public void finishAd() {
        ad.setAdListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad.getAdListener() != null) ad.getAdListener().onAdImpression(ad);
    }
}
