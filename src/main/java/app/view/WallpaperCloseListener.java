package app.view;

import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperCloseListener implements View.OnClickListener {
    public final CustomWallpaperActivity activity;

    public WallpaperCloseListener(CustomWallpaperActivity activity) {
        this.activity = activity;
    }


    /**
     * Matches WallpaperClickHandler type 0: opens the set-wallpaper menu rather than finishing, and
     * throws if the captured activity is null.
     */
    @Override
    public final void onClick(View it) {
        CustomWallpaperActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showSetWallpaperDialog();
    }
}
