/*
 * Holds four captured objects and acts either as an activity-created callback for the debugger
 * detail screen or as a no-argument action that starts a ringtone download from a list row. In
 * call, the row's download icon is hidden, and a Lottie loading animation is shown and started. A
 * permission dialog is prepared from the adapter's state, and RingDownloader then receives two
 * actions: a success action carrying the callback, animation, dialog and ring, and an error action
 * carrying the callback and animation. The field types depend on which entry point the instance
 * was built for.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import actions.DownloadErrorAction;

import app.util2.AnimationUtils2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.sdk.o;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.DownloadSuccessCallback;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.RingDownloadedAction;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.RingtoneListAdapter;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.RingDownloader;

public final class OooO0o_2 implements com.applovin.impl.sdk.utils.b.a_2, Action0 {
    public final Object OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;
    public final Object OooO;

    public OooO0o_2(Object obj, Object obj2, Object obj3, Object obj4) {
        this.OooO00o = obj;
        this.OooO0OO = obj2;
        this.OooO0oo = obj3;
        this.OooO = obj4;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // The activity argument is cast to MaxDebuggerAdUnitDetailActivity, so any other activity
        // type fails the cast.
        a_2.OooO0OO((com.applovin.impl.mediation.debugger.ui.d.c) this.OooO00o,
                (com.applovin.impl.mediation.debugger.b.a.a_2) this.OooO0OO,
                (com.applovin.impl.mediation.debugger.b.a.b) this.OooO0oo, (o) this.OooO,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void call() {
        DownloadSuccessCallback callback = (DownloadSuccessCallback) this.OooO00o;
        ImageView downloadIcon = (ImageView) this.OooO0OO;
        LottieAnimationView loadingView = (LottieAnimationView) this.OooO0oo;
        Ring ring = (Ring) this.OooO;
        // Nothing happens if the adapter's activity is already destroyed, so no views are touched
        // and no download starts.
        if (!callback.adapter.activity.isDestroyed()) {
            // swap the download icon for the loading animation while the ring downloads
            downloadIcon.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            RingtoneListAdapter adapter = callback.adapter;
            PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(adapter.activity,
                    loadingView, ring, adapter.source, adapter.tag, adapter.extra, false);
            PermissionBottomDialog dialog = new PermissionBottomDialog(config);
            AnimationUtils2.startLoading(loadingView);
            // Disabling the animation view keeps it from taking input while the download is in
            // progress.
            loadingView.setEnabled(false);
            RingDownloader.downloadRing(callback.adapter.activity, ring,
                    new RingDownloadedAction(callback, loadingView, dialog, ring),
                    new DownloadErrorAction(callback, loadingView));
        }
    }
}
