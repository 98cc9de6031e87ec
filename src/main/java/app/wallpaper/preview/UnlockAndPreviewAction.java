/*
 * Marks one wallpaper as unlocked in persistent preferences and then opens the video preview
 * screen on it, as a deferred action whose call() runs later. It is built with the fragment, the
 * wallpaper to unlock and its list position. The preference write happens first, then an Intent
 * carrying the fragment's full wallpaper list and the position starts VideoPreviewActivity.
 */
package app.wallpaper.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;
import java.util.Objects;

import ui.wallpaper.dynamic.DynamicWallpaperFragment;

import app.config.PrefsManager;

public final class UnlockAndPreviewAction implements Action0 {
    public final DynamicWallpaperFragment fragment;
    public final WallPaper wallpaper;
    public final int position;

    @Override
    public final void call() {
        DynamicWallpaperFragment fragment = this.fragment;
        WallPaper paper = wallpaper;
        int position = this.position;
        int i = DynamicWallpaperFragment.defaultPosition;

        Objects.requireNonNull(fragment);
        // The key is the fixed prefix plus the wallpaper id, e.g. id 42 gives
        // "KEY_IS_WALLPAPER_UNLOCK42"; it is written before launching, so the unlock stays saved
        // even if starting the screen fails.
        PrefsManager.getInstance().putBoolean("KEY_IS_WALLPAPER_UNLOCK" + paper.getWallpagerId(), true);

        // Unlike PreviewStarter there is no destroyed check or try/catch, so requireActivity
        // throws IllegalStateException if the fragment is detached.
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent();
        ArrayList list = fragment.wallpapers;
        Bundle bundle = new Bundle();
        bundle.putSerializable("preViewList", list);
        intent.putExtras(bundle);
        intent.putExtra("isLikedFragment", false);
        intent.setClass(activity, VideoPreviewActivity.class);
        intent.putExtra("preViewPosition", position);
        intent.setClass(activity, VideoPreviewActivity.class);
        activity.startActivity(intent);
    }

    public UnlockAndPreviewAction(DynamicWallpaperFragment dynamicWallpaperFragment, WallPaper wallPaper, int position) {
        this.fragment = dynamicWallpaperFragment;
        this.wallpaper = wallPaper;
        this.position = position;
    }
}
