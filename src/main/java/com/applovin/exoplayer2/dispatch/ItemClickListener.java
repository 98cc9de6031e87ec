package com.applovin.exoplayer2.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import java.util.List;

import app.ad.splash.AdController2;
import app.db.StatRepository;

// Shared callback for several call sites; kind and the captured values decide what it does. (Its
// listener roles for AppLovin's shaded ExoPlayer and BidMachine's media3 belonged to those libraries
// and are left to them.)
public final class ItemClickListener implements Action1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ItemClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object result) {
        // Only kind 1 marks stats as synced; every other kind, 0 included, takes the ad path.
        switch (this.kind) {
            case 1:
                Context context = (Context) this.first;
                List list = (List) this.second;
                // Errors while marking are printed and swallowed, so the caller never sees them.
                try {
                    StatRepository.getInstance(context).markSynced(list);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                FullAdMeta fullAdMeta = (FullAdMeta) this.first;
                Activity activity = (Activity) this.second;
                Dialog dialog = AdController2.loadingDialog;
                // If the loading dialog is missing or already hidden, nothing happens and canShow
                // and isRequesting keep their values.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                AdController2.loadingDialog.dismissLoading();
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
