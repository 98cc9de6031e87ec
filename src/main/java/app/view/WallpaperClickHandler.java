package app.view;

import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;

import io.bidmachine.media3.ui.PlayerControlView;

import app.reflect.NullChecks;

public final class WallpaperClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public WallpaperClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 calls closeWallpaper on a CustomWallpaperActivity. Any other value passes a
        // PlayerControlView target and the view to PlayerControlView.OooO00o.
        switch (type) {
            case 0: {
                CustomWallpaperActivity activity = ((CustomWallpaperActivity) (target));
                CustomWallpaperActivity.CustomWallpaperCompanion customWallpaperCompanion = CustomWallpaperActivity.companion;
                NullChecks.checkNotNullParameter(activity, "this$0");
                activity.closeWallpaper();
            }
            break;
            default: {
                PlayerControlView.OooO00o(((PlayerControlView) (target)), v);
            }
            break;
        }
    }
}
