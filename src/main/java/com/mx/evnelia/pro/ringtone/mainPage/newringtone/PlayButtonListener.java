/*
 * Handles a tap on a row's download-loading icon. When the play plan config is non-zero, it opens
 * PlayActivity at this row and downloads nothing. Otherwise it builds a PermissionBottomDialog for
 * the ring, swaps the icon for a looping download animation, and starts RingDownloader. Success
 * goes to a DownloadDialogCallback that later shows the dialog; failure goes to a
 * NewRingDownloadFailureAction.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.view.View;
import android.widget.ImageView;

import app.util2.AnimationUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import app.misc.util.RingDownloader;

import app.config.PlanConfigKt;

/**
 * 下载图标点击：打开播放页或下载铃声
 */
public final class PlayButtonListener implements View.OnClickListener {
    public final RingtoneListAdapter adapter;
    /**
     * Layout position captured when the row was bound; it is not re-read at click time.
     */
    public final int position;
    public final LottieAnimationView animationView;
    public final Ring ring;
    public final ImageView playIcon;
    public final ImageView downloadIcon;

    public PlayButtonListener(RingtoneListAdapter adapter, int position, LottieAnimationView animationView, Ring ring, ImageView playIcon, ImageView downloadIcon) {
        this.adapter = adapter;
        this.position = position;
        this.animationView = animationView;
        this.ring = ring;
        this.playIcon = playIcon;
        this.downloadIcon = downloadIcon;
    }

    @Override
    public final void onClick(View v) {
        // Any non-zero play plan takes the PlayActivity path and returns before any view changes
        // or download.
        if( PlanConfigKt.getPlayPlan() !=0) {
            PlayActivity.launch(adapter.activity, adapter.getData(), adapter.playingRing, position, false, false, 0);
            return;
        }
        // The dialog is built before the download starts so the success callback can schedule it
        // afterwards.
        PermissionBottomDialog.DialogParams params = new PermissionBottomDialog.DialogParams(
                adapter.activity, animationView, ring,
                adapter.permissionLauncher, adapter.unlockLauncher, adapter.callbacks, false);
        PermissionBottomDialog dialog =  new PermissionBottomDialog(params);
        // RingtoneListAdapter passes the download-loading icon as playIcon, so the clicked icon
        // hides itself while the animation takes its place.
        playIcon.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        AnimationUtils2.playRepeatingDouble(animationView);
        // The make-as-default icon is passed as the status view that the success callback reveals
        // once the file is saved.
        RingDownloader.downloadRing(adapter.activity, ring, new DownloadDialogCallback(this, animationView, downloadIcon ,dialog ,ring) , new androidx.privacysandbox.ads.adservices.java.internal.NewRingDownloadFailureAction(adapter, animationView));
    }
}
