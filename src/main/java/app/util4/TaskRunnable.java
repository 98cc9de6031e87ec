package app.util4;

import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.List;

import app.data.RingRepository;
import app.wallpaper2.WallpaperAdapter;
import app.wallpaper2.WallpaperFragment;

/**
 * Mode 0 reloads the favourite wallpapers into the fragment's list. (Its role in Unity Ads' show
 * operation belonged to that SDK and is left to it.)
 */
public final class TaskRunnable implements Runnable {
    public TaskRunnable(Object t1, Object t2, int mode) {
        this.mode = mode;
        this.t1 = t1;
        this.t2 = t2;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                WallpaperFragment fragment = (WallpaperFragment) t1;
                final WallpaperAdapter adapter = (WallpaperAdapter) t2;
                List<WallPaper> wallPapers = fragment.wallpapers;
                wallPapers.clear();
                wallPapers.addAll(RingRepository.loadFavWallPapers());
                adapter.notifyDataSetChanged();
                fragment.refreshLayout.setRefreshing(false);
        }
    }

    public final int mode;
    public final Object t1;
    public final Object t2;
}
