package com.applovin.exoplayer2.dispatch;

import android.app.Activity;
import android.app.Dialog;

import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import app.ad.splash.AdController2;

// Shared callback for several call sites; kind and the captured values decide what it does. (Its
// listener roles for AppLovin's shaded ExoPlayer and BidMachine's media3 belonged to those libraries
// and are left to them; its kind 1, marking stat rows synced through app.db.StatRepository, belongs
// to the old statistics upload layer that is left out with it.)
public final class LoadingDialogFullAdCallback implements Action1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LoadingDialogFullAdCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object result) {
        switch (this.kind) {
            default:
                FullAdMeta fullAdMeta = (FullAdMeta) this.first;
                Activity activity = (Activity) this.second;
                Dialog dialog = AdController2.loadingDialog;
                // If the loading dialog is missing or already hidden, nothing happens and canShow
                // and isRequesting keep their values.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                AdController2.loadingDialog.dismissSafely();
                // With no loaded ad the close action runs instead, so the flow moves on either
                // way.
                if (fullAdMeta.fullAd != null) {
                    AdController2.showFullAd(activity, fullAdMeta);
                } else {
                    fullAdMeta.close.call();
                }
                // Both flags are reset on both branches, after the ad is shown or skipped.
                fullAdMeta.canShow = false;
                fullAdMeta.isRequesting = false;
                return;
        }
    }
}
