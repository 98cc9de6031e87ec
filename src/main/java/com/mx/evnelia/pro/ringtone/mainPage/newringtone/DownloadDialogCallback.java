/*
 * Holds five untyped references whose meaning depends on the role in use. As a download-success
 * Action1 it casts them to the PlayButtonListener, the Lottie download animation, a status icon,
 * the PermissionBottomDialog and the Ring. As a CustomItemDialog listener it casts them
 * differently and forwards them to PreviewActivity.PreviewAdapter.onOptionSelected. The caller
 * must pass arguments in the order its role expects, or the casts throw ClassCastException.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import app.util2.AnimationUtils2;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.view.CustomTextView;

import app.misc.util.ToastHelper;
import app.misc.util.RingDownloader;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载成功回调，同时作为壁纸预览弹窗的条目点击监听
 */
final public class DownloadDialogCallback implements Action1, CustomItemDialog.ItemClickListener {
    /**
     * Fields are cast only when call or onItemClick runs, so a wrongly typed argument is accepted
     * by the constructor and fails later.
     */
    public final Object owner;
    public final Object target;
    public final View view;
    public final Object extra;
    public final Object payload;

    public DownloadDialogCallback(Object owner, Object target, View view, Object extra, Object payload) {
        this.owner = owner;
        this.target = target;
        this.view = view;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void call(Object t) {
        // Download role: PlayButtonListener passes itself, its animation view, the row's
        // make-as-default icon, the dialog and the ring, in that order.
        PlayButtonListener clickListener = (PlayButtonListener) owner;
        LottieAnimationView animationView = (LottieAnimationView) target;
        ImageView statusIcon = (ImageView) view;
        PermissionBottomDialog dialog = (PermissionBottomDialog) extra;
        Ring ring = (Ring) payload;
        // All UI work is skipped if the activity was destroyed while the download ran, so no toast
        // or view change reaches a dead activity.
        if (!clickListener.adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(clickListener.adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(animationView);
            animationView.setEnabled(true);
            // The finished animation is hidden and the status icon takes its place in the row.
            animationView.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            BaseBillingActivity activity = clickListener.adapter.activity;
            // Schedules the dialog step once, 2000 ms later, as a RewardOrDialogCallback built
            // from the dialog and 3, instead of showing the dialog at once.
            RingDownloader.runTaskOnce(activity, new com.applovin.exoplayer2.i.RewardOrDialogCallback(dialog, 3), 2000L);
            // Posts the downloaded ring through RingUpdateNotifier on the default EventBus so
            // other screens can refresh it.
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }

    /**
     * Wallpaper preview role: owner must be a PreviewActivity.PreviewAdapter, target a WallPaper,
     * view a CustomTextView, and extra and payload Views.
     */
    @Override
    public final void onItemClick(CustomItemDialog dialog, View clickedView, int position) {
        PreviewActivity.PreviewAdapter.onOptionSelected((PreviewActivity.PreviewAdapter) owner, (WallPaper) target,
                (CustomTextView) view, (View) extra, (View) payload, dialog, position);
    }
}
