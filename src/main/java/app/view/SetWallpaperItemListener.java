/*
 * Handles taps in the custom wallpaper page's CustomItemDialog. Position 0 opens a PickerDialog
 * wired to a DialogSaveListener; positions 1 to 3 gather the image paths of the activity's
 * wallpapers, show the loading dialog, store the chosen target in preferences, set
 * ChangeService.wallpaperType, hand the paths to WallpaperScheduler and start applyWallpaper with
 * a per-target callback that finishes on the UI thread. Other positions do nothing.
 */
package app.view;

import android.view.View;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.services.change.ChangeService;
import com.mx.evnelia.pro.services.change.WallpaperScheduler;

import java.util.ArrayList;

import app.misc.util.UiHelper;
import app.misc.util.ToastHelper;

import app.dialog.LoadingDialog;
import app.dialog.PickerDialog;

import app.config.PrefsManager;

import app.wallpaper.DialogSaveListener;

public final class SetWallpaperItemListener implements CustomItemDialog.ItemClickListener {
    public final CustomWallpaperActivity activity;
    public final LoadingDialog loadingDialog;
    public final long sourceId;

    public SetWallpaperItemListener(CustomWallpaperActivity activity, LoadingDialog loadingDialog, long sourceId) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.sourceId = sourceId;
    }

    @Override
    public void onItemClick(CustomItemDialog dialog, View view, int position) {
        CustomWallpaperActivity activity = this.activity;
        LoadingDialog loadingDialog = this.loadingDialog;
        long sourceId = this.sourceId;

        if (position == 0) {
            // Taps repeated within the isRapidClick threshold are dropped, so a double tap cannot
            // open two pickers.
            if (UiHelper.isRapidClick(1000)) return;
            PickerDialog chooseDialog = new PickerDialog(activity);
            chooseDialog.listener = new DialogSaveListener(chooseDialog, dialog);
            chooseDialog.show();
        } else if (position == 1 || position == 2 || position == 3) {
            // set wallpaper (home/lock/all)
            if (UiHelper.isRapidClick(1000)) return;

            ArrayList<String> paths = new ArrayList<>();
            // Only wallpapers with a non-null, non-empty conImage add a path; three wallpapers,
            // one with an empty conImage, give two paths.
            for (WallPaper wallPaper : activity.wallpapers) {
                if (wallPaper.getConImage() != null && wallPaper.getConImage().length() > 0) {
                    paths.add(wallPaper.getConImage());
                }
            }

            // With no usable path nothing is applied and the loading dialog is never shown, so
            // only the item dialog needs closing.
            if (paths.size() <= 0) {
                ToastHelper.showCustomToast(activity, "There is no picture to play", false);
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                loadingDialog.show();

                if (position == 1) {
                    PrefsManager.getInstance().putString("last_save_set_wallpaper_type", "home");
                    WallpaperScheduler.getInstance();
                    ChangeService.wallpaperType = ChangeService.WALLPAPER_TYPE.HOME_SCREEN;
                    // The static wallpaperType and the scheduler's paths are both set before
                    // applyWallpaper starts.
                    WallpaperScheduler.getInstance().setImagePaths(paths);
                    // Home finishes through DownloadCallback, whose no-argument call posts
                    // CustomWallpaperSuccessRunnable.
                    WallpaperScheduler.getInstance().applyWallpaper(sourceId, new DownloadCallback(activity, loadingDialog));
                } else if (position == 2) {
                    PrefsManager.getInstance().putString("last_save_set_wallpaper_type", "lock");
                    WallpaperScheduler.getInstance();
                    ChangeService.wallpaperType = ChangeService.WALLPAPER_TYPE.LOCK_SCREEN;
                    WallpaperScheduler.getInstance().setImagePaths(paths);
                    // Lock finishes by posting CustomWallpaperDoneRunnable through
                    // DismissDialogAction.
                    WallpaperScheduler.getInstance().applyWallpaper(sourceId, new DismissDialogAction(activity, loadingDialog));
                } else if (position == 3) {
                    PrefsManager.getInstance().putString("last_save_set_wallpaper_type", "all");
                    WallpaperScheduler.getInstance();
                    ChangeService.wallpaperType = ChangeService.WALLPAPER_TYPE.ALL;
                    WallpaperScheduler.getInstance().setImagePaths(paths);
                    // All finishes by posting CustomWallpaperDismissRunnable through
                    // RefreshWallpaperAction.
                    WallpaperScheduler.getInstance().applyWallpaper(sourceId, new RefreshWallpaperAction(activity, loadingDialog));
                }

                // The item dialog closes right after applyWallpaper starts; the loading dialog is
                // left to the callback's runnable.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
