package androidx.core.view;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mx.evnelia.pro.ringtone.open_loading.OpenLoadingActivity;

import java.io.IOException;

/**
 * kind picks the branch, and target must have the type that branch casts to, or run throws
 * ClassCastException. Kind 2 ends the open-loading screen's wait, kind 3 restores the built-in
 * wallpaper; the branches that served library code are the libraries' own now.
 */
public final class ContextTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 2:
                OpenLoadingActivity openLoadingActivity = (OpenLoadingActivity) this.target;
                System.currentTimeMillis();
                // loading is cleared even if the activity is already gone. The activity is
                // finished only while alive and only if the ad was never shown, so a shown ad
                // leaves the screen open.
                openLoadingActivity.adRequest.loading = false;
                if (!openLoadingActivity.isDestroyed() && !openLoadingActivity.adRequest.shown) {
                    openLoadingActivity.finish();
                    return;
                }
                return;
            case 3:
                Context context = (Context) this.target;
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                    Drawable builtInDrawable = wallpaperManager.getBuiltInDrawable();
                    try {
                        // A built-in drawable that is not a BitmapDrawable fails the cast, and the
                        // outer catch takes it. Every failure is only printed, and the wallpaper
                        // stays unchanged.
                        wallpaperManager.setBitmap(((BitmapDrawable) builtInDrawable).getBitmap());
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    public ContextTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
