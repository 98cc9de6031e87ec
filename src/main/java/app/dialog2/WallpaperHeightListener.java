/*
 * Matches the guide dialog's top view to its content. On the first global layout pass it
 * unregisters itself, so it runs only once, then sets topView's height to heightView's measured
 * height plus 16dp, for example 300px plus 48px at density 3.
 */
package app.dialog2;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.github.dranorix.utils.ScreenUtils;

public final class WallpaperHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WallpaperGuideDialog dialog;
    public final Activity activity;

    @Override
    public void onGlobalLayout() {
        dialog.heightView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams params = dialog.topView.getLayoutParams();
        params.height = dialog.heightView.getHeight() + ScreenUtils.dp2px(activity, 16);
        dialog.topView.setLayoutParams(params);
    }

    public WallpaperHeightListener(WallpaperGuideDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
