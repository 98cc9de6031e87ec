package app.ui.tasks;

import android.view.View;

import app.util2.AnimationUtils2;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import ui.wallpaper.dynamic.DynamicWallpaperFragment;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Type 1 casts target to a fixed class. Every other type treats target as an Action0. (Its type 0,
 * a UI-ready lambda inside the ironSource SDK, belongs to that SDK and is left to it.)
 */
public final class ViewStateRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ViewStateRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                DynamicWallpaperFragment dynamicWallpaperFragment = (DynamicWallpaperFragment) this.target;
                // Leaves only refreshLayout visible. gifDrawable can be null, so it is stopped
                // only when present.
                AnimationUtils2.playThenPause(dynamicWallpaperFragment.loadingAnimation);
                dynamicWallpaperFragment.gifImage.setVisibility(View.GONE);
                GifDrawable gifDrawable = dynamicWallpaperFragment.gifDrawable;
                if (gifDrawable != null) {
                    gifDrawable.stop();
                }
                dynamicWallpaperFragment.loadingAnimation.setVisibility(View.GONE);
                dynamicWallpaperFragment.emptyView.setVisibility(View.GONE);
                dynamicWallpaperFragment.refreshLayout.setVisibility(View.VISIBLE);
                return;
            default:
                ((Action0) this.target).call();
                return;
        }
    }
}
