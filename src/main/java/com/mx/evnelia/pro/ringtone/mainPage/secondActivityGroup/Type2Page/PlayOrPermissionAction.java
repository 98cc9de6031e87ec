/*
 * Either hands a row's ring to the player screen or downloads it. Both paths first show the
 * animation and hide all three icons. With a non-zero play plan, PlayActivity is launched with the
 * adapter's list, the playing ring and this position. Otherwise a permission dialog (last flag
 * true) is built, a repeating animation starts and the ring is downloaded. Success goes to
 * DownloadSuccessImageAction, which also gets the second icon and the dialog, and failure goes to
 * DownloadErrorAction.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PlanConfigKt;
import app.misc.util.RingDownloader;
import app.util2.AnimationUtils2;

public final class PlayOrPermissionAction implements Action0 {
    public final RingListAdapter adapter;
    public final LottieAnimationView animationView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final int position;
    public final Ring ring;

    public PlayOrPermissionAction(RingListAdapter adapter, LottieAnimationView animationView, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, int position, Ring ring) {
        this.adapter = adapter;
        this.animationView = animationView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.position = position;
        this.ring = ring;
    }

    @Override
    public final void call() {
        RingListAdapter adapter = this.adapter;
        LottieAnimationView animationView = this.animationView;
        ImageView firstIcon = this.firstIcon;
        ImageView secondIcon = this.secondIcon;
        ImageView thirdIcon = this.thirdIcon;
        int position = this.position;
        Ring ring = this.ring;
        animationView.setVisibility(View.VISIBLE);
        firstIcon.setVisibility(View.GONE);
        secondIcon.setVisibility(View.GONE);
        thirdIcon.setVisibility(View.GONE);
        // A non-zero play plan opens the player instead of downloading here
        if (PlanConfigKt.getPlayPlan() != 0) {
            // The launch arguments differ from the favourite click path: false, false and 1 here,
            // against false, true and -1 there.
            PlayActivity.launch(adapter.activity, adapter.getData(), adapter.playingRing, position, false, false, 1);
        } else {
            // The final true is the one dialog parameter that differs from the other download
            // actions, which pass false.
            PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(adapter.activity, animationView, ring, adapter.permissionLauncher, adapter.rewardLauncher, adapter.actions, true);
            PermissionBottomDialog dialog = new PermissionBottomDialog(config);
            thirdIcon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            AnimationUtils2.playRepeatingDouble(animationView);

            RingDownloader.downloadRing(adapter.activity, ring, new DownloadSuccessImageAction(adapter,
                    animationView, secondIcon, dialog, ring), new DownloadErrorAction(adapter, animationView));
        }
    }
}
