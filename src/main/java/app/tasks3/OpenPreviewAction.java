/*
 * Opens the wallpaper preview screen for the fragment's current wallpaper list, starting at a
 * given position. It runs as a deferred Action0, so by the time it is called the fragment may no
 * longer have a live activity.
 */
package app.tasks3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.preview.StaticWallpaperFragment;

import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;

public final class OpenPreviewAction implements Action0 {

    public final StaticWallpaperFragment fragment;
    public final int position;

@Override
public final void call() {
    StaticWallpaperFragment fragment = this.fragment;
    int position = this.position;
    int i = StaticWallpaperFragment.defaultPosition;
    // The launch is skipped once the host activity is destroyed. This check is outside the try, so
    // a null getActivity() skips the launch here too.
    Activity activity = fragment.getActivity();
    if (activity != null && !activity.isDestroyed()) {
        try {
            // requireActivity is reached only after the activity has been checked as non-null and
            // not destroyed.
            Activity requireActivity = fragment.requireActivity();
            Intent intent = new Intent();
            ArrayList arrayList = fragment.wallpapers;
            Bundle bundle = new Bundle();
            // The whole wallpaper list is sent as one Serializable, and preViewPosition indexes
            // into it. For example, position 3 opens the fourth wallpaper.
            bundle.putSerializable("preViewList", arrayList);
            intent.putExtras(bundle);
            // Marks this launch as coming from the static wallpaper list rather than the liked
            // list.
            intent.putExtra("isLikedFragment", false);
            intent.putExtra("preViewPosition", position);
            intent.setClass(requireActivity, PreviewActivity.class);
            requireActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

    public OpenPreviewAction(StaticWallpaperFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
