/*
 * Sends a click to one of two targets by action code: code 0 casts the target to a
 * WallpaperGridAdapter, logs a click event and opens CollectionActivity for a result from the
 * adapter's activity, while any other code casts it to an UnlockCategoryDialog and finishes it.
 * The target passed in must match the code, or the cast throws.
 */
package app.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CollectionActivity;
import com.mx.evnelia.pro.ui.dialog.UnlockCategoryDialog;

import app.analytics.EventTracker;

import app.wallpaper.WallpaperGridAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                WallpaperGridAdapter adapter = (WallpaperGridAdapter) target;
                EventTracker.logEventWithTwoPairs(
                        "normal_page", "custom_wallpaper_page",
                        "add", "collection",
                        "click");

                Activity activity = adapter.getActivity();
                Intent intent = new Intent(adapter.getActivity(), CollectionActivity.class);

                // Request code 255 is what the adapter's activity gets back in its result callback
                // when CollectionActivity returns.
                activity.startActivityForResult(intent, 255);
                break;
            }

            default: {
                UnlockCategoryDialog dialog = (UnlockCategoryDialog) target;
                dialog.finish();
                break;
            }
        }
    }
}
