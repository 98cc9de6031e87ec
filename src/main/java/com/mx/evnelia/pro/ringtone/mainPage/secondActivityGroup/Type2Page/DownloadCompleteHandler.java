/*
 * Runs when a ring download finishes. If the adapter's activity is still alive, it shows a success
 * toast, stops the Lottie progress animation, re-enables that view and opens the permission bottom
 * dialog. It then passes the Ring and the RingStore singleton to a helper.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;
import com.common.statistics.utils.action.Action1;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;

import anim.AnimationHelper;

import core.RingStore;

import utils.ToastUtil;

public final class DownloadCompleteHandler implements Action1 {
    public final PermissionBottomDialog dialog;
    public final Type2Adapter host;
    public final Ring ring;
    public final LottieAnimationView progressView;

    public DownloadCompleteHandler(Type2Adapter type2Adapter, LottieAnimationView lottieAnimationView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.host = type2Adapter;
        this.progressView = lottieAnimationView;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override // com.common.statistics.utils.action.Action1
    public final void call(Object obj) {
        Type2Adapter type2Adapter = this.host;
        LottieAnimationView lottieAnimationView = this.progressView;
        Dialog permissionBottomDialog = this.dialog;
        Ring ring = this.ring;
        // The callback argument must be a String, or the cast throws ClassCastException before the
        // destroyed check.
        String str = (String) obj;
        // Returning early on a destroyed activity avoids showing a toast or dialog against a
        // window that no longer exists. In that case the Ring is also not handed to RingStore.
        if (type2Adapter.activity.isDestroyed()) {
            return;
        }
        ToastUtil.show(type2Adapter.activity, "Download Successfully", true);
        AnimationHelper.stopAnimation(lottieAnimationView);
        // Stopping the animation comes first, so the view is usable again only after its progress
        // display has ended.
        lottieAnimationView.setEnabled(true);
        permissionBottomDialog.show();
        androidx.fragment.app.OooO0O0_2.OooO0O0(ring, RingStore.getInstance());
    }
}
