package app.ui.actions3;

import android.view.View;

import com.mx.evnelia.pro.utils.RingFiles;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import java.io.File;

/**
 * Shows the permission sheet only for a ring that is already downloaded. For a ring named "Bell",
 * the file "Bell.mp3" must exist in the directory returned by RingFiles.getRingDir.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public PermissionDialogClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity playActivity = this.activity;
        // The dialog is built on every click, even when it is not shown.
        PermissionBottomDialog permissionBottomDialog = new PermissionBottomDialog(new PermissionBottomDialog.DialogParams(playActivity, playActivity.loadingAnimation, playActivity.currentRing, playActivity.permissionLauncher, playActivity.ringRequestLauncher, playActivity.pendingActions, false));
        File downloadDir = RingFiles.getRingDir(playActivity);
        if (new File(downloadDir, String.format("%s%s", playActivity.currentRing.getRingName(), ".mp3")).exists() && !playActivity.isDestroyed()) {
            permissionBottomDialog.show();
        }
    }
}
