package app.view;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;


import app.dialog.LoadingDialog;

import app.wallpaper.CustomWallpaperDismissRunnable;

/**
 * Dismisses the custom-wallpaper page's loading dialog on the UI thread. (Its role as a listener
 * event of BidMachine's media3 analytics belonged to that SDK and is left to it.)
 */
public final class RefreshWallpaperAction implements Action0 {
    public final Object first;
    public final Object second;

    public RefreshWallpaperAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void call() {
        // Here first must be the CustomWallpaperActivity and second the LoadingDialog.
        CustomWallpaperActivity activity = (CustomWallpaperActivity) first;
        LoadingDialog loadingDialog = (LoadingDialog) second;
        activity.runOnUiThread(new CustomWallpaperDismissRunnable(activity, loadingDialog));
    }
}
