package app.task;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.Collections;
import java.util.List;

import app.data.RingRepository;
import app.preview.WallpaperAdapter;
import ui.wallpaper.dynamic.DynamicWallpaperFragment;

/**
 * The Live page's pull to refresh (kind 1, the only kind its caller passes): the list is read
 * again from the "video wallpaper" rows, shuffled under switch 0 as the first load is, and the
 * spinner stops once the adapter knows.
 */
public final class FragmentTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public FragmentTask(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DynamicWallpaperFragment fragment = (DynamicWallpaperFragment) target;
        WallpaperAdapter adapter = (WallpaperAdapter) argument;
        List<WallPaper> list = RingRepository.loadWallPapersByLogic("video wallpaper");
        if (App.isSwitchOn(0)) {
            Collections.shuffle(list);
        }
        fragment.wallpapers.clear();
        fragment.wallpapers.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fragment.refreshLayout.setRefreshing(false);
    }
}
