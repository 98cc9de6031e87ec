package app.tasks3;

import androidx.recyclerview.widget.RecyclerView;

import app.data.RingRepository;
import app.preview.StaticWallpaperFragment;
import app.preview.WallpaperAdapter;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the static wallpaper refresh for kind 0; target and argument are cast for it, so a
 * mismatched pair throws ClassCastException in run. (Its other kinds belonged to BidMachine's
 * media3 and are left to it.)
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StaticWallpaperFragment fragment = (StaticWallpaperFragment) target;
                RecyclerView.Adapter adapter = (WallpaperAdapter) argument;
                // Clearing first means each refresh replaces the list instead of appending to it.
                fragment.wallpapers.clear();
                ArrayList arrayList = fragment.wallpapers;
                List<WallPaper> list = RingRepository.loadWallPapersByLogic("static wallpaper");
                ArrayList arrayList1 = new ArrayList();
                // The shuffle runs before the copy, so the fragment list receives the shuffled
                // order.
                if (App.isSwitchOn(0)) {
                    Collections.shuffle(list);
                }
                arrayList1.addAll(list);
                arrayList.addAll(arrayList1);
                adapter.notifyDataSetChanged();
                // Stops the refresh spinner only after the adapter has been notified.
                fragment.refreshLayout.setRefreshing(false);
                break;
        }
    }

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

}
