package com.github.dranorix.activity;

import com.github.dranorix.utils.action.MiddleAction1;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.FullCustom;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.o00000O_2;
import io.bidmachine.media3.exoplayer.o000O0Oo_2;


import app.core.AdManager;
import app.core.AdPlatform;

import app.misc.util.ToastHelper;

import decoding.StringDecoder;

public final class FestivalCallback implements MiddleAction1, com.google.android.exoplayer2.util.ListenerSet.Event, Action1, Action0, ListenerSet.Event {

    // selects which body of call(Object) and invoke(Object) runs
    public final int kind;
    public final Object target;

    @Override
    public final void call(Object p0) {
        switch (this.kind) {
            case 0: {
                // Mirrors PayResultAction's month handler: the year key is set, then the theme is
                // reapplied.
                FestivalActivity festivalActivity = (FestivalActivity) this.target;
                festivalActivity.yearKey = (String) p0;
                festivalActivity.applyTheme();
                return;
            }
            default: {
                // Any non-zero kind is a FullCustom failure. p0 must be a non-null Throwable.
                FullCustom fullCustom = (FullCustom) this.target;
                Throwable th = (Throwable) p0;
                new StringBuilder().append(StringDecoder.decode(-32394789877244L)).append(th.getMessage());
                AdPlatform platform = AdManager.companion.getInstance().platform;
                if (platform != null) {
                    platform.isDebug();
                }
                // The current instance is torn down before the same request is loaded again.
                fullCustom.onDestroy();
                try {
                    fullCustom.getLoader().load(fullCustom.getRequest());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void call() {
        // call() ignores kind and expects a PostNotificationRequest2Dialog.
        PostNotificationRequest2Dialog postNotificationRequest2Dialog = (PostNotificationRequest2Dialog) this.target;
        // The toast appears only for a live dialog and a VIP user.
        if (!postNotificationRequest2Dialog.isDestroyed() && App.helper.isMember()) {
            ToastHelper.show(postNotificationRequest2Dialog.getResources().getString(2131886815));
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 1 ignores the target. Every other kind needs an o000O0Oo_2 target.
        switch (this.kind) {
            case 1:
                ((AnalyticsListener) obj).OoooOO0();
                return;
            default:
                o00000O_2.OooOoO0((o000O0Oo_2) this.target, (Player.Listener) obj);
                return;
        }
    }

    public FestivalCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
