/*
 * Reloads a WallpaperFragment's list and stops its refresh indicator. It replaces the fragment's
 * wallpapers with those RingRepository loads for the fragment's categoryName, tells the adapter
 * the whole data set changed, and then calls setRefreshing(false).
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wallpaper3.WallpaperAdapter;
import app.wallpaper3.WallpaperFragment;

import app.data.RingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ListRefreshTask implements Runnable {
    public final WallpaperFragment owner;
    public final WallpaperAdapter adapter;

    public ListRefreshTask(WallpaperFragment owner, WallpaperAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }
    
    @Override
    public final void run() {
        WallpaperFragment owner = this.owner;
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        // Clearing before addAll replaces the items rather than appending them, so repeated
        // refreshes do not duplicate entries.
        owner.wallpapers.clear();
        owner.wallpapers.addAll(RingRepository.loadWallPapersByLogic(owner.categoryName));
        adapter.notifyDataSetChanged();
        SwipeRefreshLayout layout = owner.swipeRefreshLayout;
        // An unset swipeRefreshLayout throws UninitializedPropertyAccessException, and by then the
        // list has already been reloaded and the adapter notified.
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        layout.setRefreshing(false);
    }

}
