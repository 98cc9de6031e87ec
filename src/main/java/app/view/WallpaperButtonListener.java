package app.view;

import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;

import io.bidmachine.media3.ui.PlayerControlView;

import app.reflect.NullChecks;

public final class WallpaperButtonListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public WallpaperButtonListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 finishes a CustomWallpaperActivity and, unlike WallpaperClickHandler, does not
        // call closeWallpaper. Other values pass the target and view to
        // PlayerControlView.OooO0O0_2.OooO0O0.
        switch (type) {
            case 0: {
                CustomWallpaperActivity activity = ((CustomWallpaperActivity) (target));
                CustomWallpaperActivity.CustomWallpaperCompanion customWallpaperCompanion = CustomWallpaperActivity.companion;
                NullChecks.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            break;
            default: {
                PlayerControlView.OooO0O0_2.OooO0O0(((PlayerControlView.OooO0O0_2) (target)), v);
            }
            break;
        }
    }
}
