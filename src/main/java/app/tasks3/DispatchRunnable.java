package app.tasks3;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import app.data.RingRepository;
import app.preview.StaticWallpaperFragment;
import app.preview.WallpaperAdapter;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;

import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One Runnable for three jobs chosen by kind. target and argument are cast per kind, so a
 * mismatched pair throws ClassCastException in run.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        // Any kind other than 0 or 1 falls to the default branch.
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
            case 1:
                MediaSourceList.OooO00o_2.OooO0o((MediaSourceList.OooO00o_2) target, (Pair) argument);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.OooO0oo((AudioRendererEventListener.EventDispatcher) target, (DecoderCounters) argument);
                return;
        }
    }

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

}
