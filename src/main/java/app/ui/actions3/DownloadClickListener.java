/*
 * Starts downloading the player's current ring. It hides the apply, downloaded and buy buttons,
 * runs the loading animation and gives RingDownloader a success handler and a failure handler. The
 * permission sheet is built first so the success handler can dismiss it later.
 */
package app.ui.actions3;

import app.util2.AnimationUtils2;

import android.view.View;

import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import app.misc.util.RingDownloader;
import app.ads.core.DelayedRunnable;

public final class DownloadClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public DownloadClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity playActivity = this.activity;
        PermissionBottomDialog permissionBottomDialog = new PermissionBottomDialog(new PermissionBottomDialog.DialogParams(playActivity, playActivity.loadingAnimation, playActivity.currentRing, playActivity.permissionLauncher, playActivity.ringRequestLauncher, playActivity.pendingActions, false));
        // Once the activity is destroyed, nothing is shown and no download starts, though the
        // sheet object has already been created.
        if (!playActivity.isDestroyed()) {
            playActivity.loadingAnimation.setVisibility(0);
            playActivity.applyButton.setVisibility(8);
            playActivity.downloadedButton.setVisibility(8);
            playActivity.buyButton.setVisibility(8);
            AnimationUtils2.playRepeatingDouble(playActivity.loadingAnimation);
            // On success, DownloadCompleteHandler restores the buttons and dismisses the sheet
            // after 2 s. On failure DelayedRunnable stops the animation and shows "Download failed".
            RingDownloader.downloadRing(playActivity, playActivity.currentRing, new DownloadCompleteHandler(playActivity, permissionBottomDialog), new DelayedRunnable(playActivity));
        }
    }
}
