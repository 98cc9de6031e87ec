/*
 * Deletes every checked wallpaper from the custom wallpaper grid. It refills the activity's
 * tempWallpapers with the checkedPapers keys whose value is true, then for each one removes its
 * row from the adapter and drops it from both selection maps, so a later delete does not see it
 * again.
 */
package app.view;

import android.util.Log;
import android.view.View;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;

import java.util.ArrayList;
import java.util.Map;

import app.wallpaper.WallpaperGridAdapter;

public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final CustomWallpaperActivity activity;

    public DeleteSelectedClickListener(CustomWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomWallpaperActivity activity = this.activity;
        // Clearing first keeps wallpapers from an earlier delete out of this pass.
        activity.tempWallpapers.clear();
        ArrayList<WallPaper> selectedPapers = activity.tempWallpapers;
        // collect every wallpaper currently checked in the adapter
        ArrayList<WallPaper> checkedPapers = new ArrayList<>();
        WallpaperGridAdapter adapter = activity.customWallpaperAdapter;
        for (Map.Entry<WallPaper, Boolean> entry : adapter.getCheckedPapers().entrySet()) {
            if (entry.getValue()) {
                checkedPapers.add(entry.getKey());
            }
        }
        selectedPapers.addAll(checkedPapers);
        if (activity.tempWallpapers.size() > 0) {
            for (WallPaper wallPaper : activity.tempWallpapers) {
                WallpaperGridAdapter wallpaperGridAdapter = activity.customWallpaperAdapter;
                // indexOf relies on WallPaper equality; a wallpaper missing from the data gives -1
                // and skips removeAt, but its selection entries are still removed.
                int index = wallpaperGridAdapter.getData().indexOf(wallPaper);
                if (index != -1) {
                    wallpaperGridAdapter.removeAt(index);
                }

                Log.d("tester", "remove");
                wallpaperGridAdapter.getCheckedStates().remove(wallPaper.getWallpagerId());
                wallpaperGridAdapter.getCheckedPapers().remove(wallPaper);
            }
        }
    }
}
