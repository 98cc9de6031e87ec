/*
 * Completion callback for the lock-screen choice in SetWallpaperItemListener; call() posts a
 * CustomWallpaperDoneRunnable built from the activity and loading dialog, so the dialog work runs
 * on the UI thread whichever thread invokes call().
 */
package app.view;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.dialog.LoadingDialog;

import app.wallpaper.CustomWallpaperDoneRunnable;

public final class DismissDialogAction implements Action0 {
    public final CustomWallpaperActivity activity;
    public final LoadingDialog loadingDialog;

    public DismissDialogAction(CustomWallpaperActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call() {
        CustomWallpaperActivity activity = this.activity;
        LoadingDialog loadingDialog = this.loadingDialog;
        activity.runOnUiThread(new CustomWallpaperDoneRunnable(activity, loadingDialog));
    }
}
