/*
 * Records that a wallpaper has been unlocked and then opens the preview screen for the fragment's
 * wallpaper list at the given position. The flag it writes uses the same key format that
 * ClickHandler reads, so a later tap on this paper skips the reward dialog. The launch part
 * matches OpenPreviewAction but has no destroyed check and no try block.
 */
package app.tasks3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.config.PrefsManager;
import app.preview.StaticWallpaperFragment;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;
import java.util.Objects;

public final class UnlockPreviewAction implements Action0 {

    public final StaticWallpaperFragment fragment;
    public final WallPaper paper;
    public final int position;


@Override
public final void call() {
    StaticWallpaperFragment fragment = this.fragment;
    WallPaper paper = this.paper;
    int position = this.position;
    int i = StaticWallpaperFragment.defaultPosition;
    // An NPE here stops the action before anything is written.
    Objects.requireNonNull(fragment);
    // The key is the prefix followed by the wallpaper id, for example "KEY_IS_WALLPAPER_UNLOCK42"
    // for id 42. It is written before the activity check, so the unlock is saved even when no
    // launch follows.
    PrefsManager.getInstance().putBoolean("KEY_IS_WALLPAPER_UNLOCK" + paper.getWallpagerId(), true);
    // A fragment detached by now opens nothing; the unlock stays remembered.
    if (fragment.getActivity() == null) {
        return;
    }
    // The null check above keeps requireActivity from throwing IllegalStateException on a detached
    // fragment.
    Activity requireActivity = fragment.requireActivity();
    Intent intent = new Intent();
    ArrayList arrayList = fragment.wallpapers;
    Bundle bundle = new Bundle();
    // The full list goes along with the position, so the preview opens at this paper and can still
    // move to the others.
    bundle.putSerializable("preViewList", arrayList);
    intent.putExtras(bundle);
    intent.putExtra("isLikedFragment", false);
    intent.putExtra("preViewPosition", position);
    intent.setClass(requireActivity, PreviewActivity.class);
    requireActivity.startActivity(intent);
}

    public UnlockPreviewAction(StaticWallpaperFragment fragment, WallPaper paper, int position) {
        this.fragment = fragment;
        this.paper = paper;
        this.position = position;
    }

}
