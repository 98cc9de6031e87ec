/*
 * Bundles four captured objects and serves either as a debugger item click handler or as a
 * one-argument action that finishes a ringtone download. The fields hold different types depending
 * on which entry point an instance is built for. onClick reads them as debugger objects, while
 * call reads them as a list adapter, a loading animation, a permission dialog and a ring, so a
 * mismatched construction fails with ClassCastException at the casts.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Dialog;

import app.util2.AnimationUtils2;

import org.greenrobot.eventbus.EventBus;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.sdk.o;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListAdapter;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;

public final class OooO0OO_2 implements com.applovin.impl.mediation.debugger.ui.d.d.a_2, Action1 {
    public final Object OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;
    public final Object OooO;

    public OooO0OO_2(Object obj, Object obj2, Object obj3, Object obj4) {
        this.OooO00o = obj;
        this.OooO0OO = obj2;
        this.OooO0oo = obj3;
        this.OooO = obj4;
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c holder) {
        // Passes the four captured values in constructor order, followed by the clicked item and
        // its holder.
        a_2.OooO0O0((a_2) this.OooO00o, (o) this.OooO0OO,
                (com.applovin.impl.mediation.debugger.b.a.a_2) this.OooO0oo,
                (com.applovin.impl.mediation.debugger.b.a.b) this.OooO, item, holder);
    }

    @Override
    public final void call(Object obj) {
        RingListAdapter adapter = (RingListAdapter) this.OooO00o;
        LottieAnimationView loadingView = (LottieAnimationView) this.OooO0OO;
        Dialog dialog = (PermissionBottomDialog) this.OooO0oo;
        Ring ring = (Ring) this.OooO;
        String result = (String) obj;
        // the download finished; only touch the UI while the activity is alive
        if (!adapter.activity.isDestroyed()) {
            ToastHelper.show(adapter.activity, "Download Successfully", true);
            AnimationUtils2.stopLoading(loadingView);
            loadingView.setEnabled(true);
            // The permission dialog is shown only after the loading animation is stopped and
            // re-enabled, then subscribers on the default EventBus are told the ring changed.
            dialog.show();
            RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }
}
