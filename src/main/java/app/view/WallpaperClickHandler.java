package app.view;

import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;


import kotlin.jvm.internal.Intrinsics;

public final class WallpaperClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public WallpaperClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 opens the set-wallpaper menu of a CustomWallpaperActivity. (Other values were a
        // lambda of BidMachine's media3 PlayerControlView, left to that SDK.)
        switch (type) {
            case 0: {
                CustomWallpaperActivity activity = ((CustomWallpaperActivity) (target));
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showSetWallpaperDialog();
            }
            break;
        }
    }
}
