/*
 * Opens the video preview screen for one wallpaper in the dynamic wallpaper list, as a deferred
 * action whose call() runs later. The fragment and the tapped position are captured at
 * construction; call() builds an Intent holding the fragment's whole wallpaper list plus that
 * position and starts VideoPreviewActivity from the fragment's host activity.
 */
package app.wallpaper.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;

import ui.wallpaper.dynamic.DynamicWallpaperFragment;

public final class PreviewStarter implements Action0 {
    public final DynamicWallpaperFragment fragment;
    public final int position;

    @Override
    public final void call() {
        DynamicWallpaperFragment fragment = this.fragment;
        int position = this.position;
        int i = DynamicWallpaperFragment.defaultPosition;
        // Nothing is launched once the host activity is destroyed, so an action that fires after
        // the screen is gone does nothing.
        if (!fragment.getActivity().isDestroyed()) {
            try {
                Activity activity = fragment.requireActivity();
                Intent intent = new Intent();
                ArrayList wallpapers = fragment.wallpapers;
                Bundle bundle = new Bundle();
                // The entire list is sent, not one item, so "preViewPosition" below indexes into
                // it.
                bundle.putSerializable("preViewList", wallpapers);
                intent.putExtras(bundle);
                intent.putExtra("isLikedFragment", false);
                intent.setClass(activity, VideoPreviewActivity.class);
                intent.putExtra("preViewPosition", position);
                intent.setClass(activity, VideoPreviewActivity.class);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PreviewStarter(DynamicWallpaperFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
