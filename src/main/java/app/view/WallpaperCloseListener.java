package app.view;

import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;

import app.reflect.NullChecks;

public final class WallpaperCloseListener implements View.OnClickListener {
    public final CustomWallpaperActivity activity;

    public WallpaperCloseListener(CustomWallpaperActivity activity) {
        this.activity = activity;
    }


    /**
     * Matches WallpaperClickHandler type 0: calls closeWallpaper rather than finish, and throws if
     * the captured activity is null.
     */
    @Override
    public final void onClick(View it) {
        CustomWallpaperActivity activity = this.activity;
        CustomWallpaperActivity.CustomWallpaperCompanion customWallpaperCompanion = CustomWallpaperActivity.companion;
        NullChecks.checkNotNullParameter(activity, "this$0");
        activity.closeWallpaper();
    }
}
