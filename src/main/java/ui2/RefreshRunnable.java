/*
 * Reloads the wallpaper list from the repository into the fragment and refreshes its adapter and
 * pull-to-refresh indicator.
 */
package ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.data.RingRepository;
import screencall.wallpaper.WallpaperFragment;
import screencall.wallpaper.WallpaperGridAdapter;

public final class RefreshRunnable implements Runnable {
    public final WallpaperFragment page;
    public final WallpaperGridAdapter adapter;

    public RefreshRunnable(WallpaperFragment page, WallpaperGridAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        WallpaperFragment self = this.page;
        RecyclerView.Adapter self2 = this.adapter;
        // The list is cleared and refilled in place, not replaced.
        self.wallPapers.clear();
        self.wallPapers.addAll(RingRepository.loadWallPapersByLogic("screen call"));
        // This runs after the list is refilled so the adapter redraws from the new contents.
        self2.notifyDataSetChanged();
        // Stops the refresh spinner once the data is in place.
        self.swipeRefreshLayout.setRefreshing(false);
    }
}
