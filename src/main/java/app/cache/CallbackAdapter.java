package app.cache;

import android.app.Dialog;
import android.database.Cursor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BBActivity;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.o00000O_2;

import java.util.Objects;

import app.factory.EventStore2;

import ui2.RefreshRunnable;

import screencall.wallpaper.WallpaperGridAdapter;
import screencall.wallpaper.WallpaperFragment;

/**
 * One adapter backs several callback interfaces, and each method casts target to its own type.
 * Only the method that matches the object passed in works; the others throw ClassCastException.
 */
public final class CallbackAdapter implements EventStore2.Listener, SwipeRefreshLayout.OnRefreshListener, Action0, ListenerSet.Event {
    public final int type;
    public final Object target;

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore2 store = (EventStore2) target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        // Column 0 must hold an int id and column 1 a token string. Every row is recorded as
        // dropped, and an empty cursor records nothing.
        while (cursor.moveToNext()) {
            // 将过期的日志记录为丢弃，原因为 MESSAGE_TOO_OLD。
            int id = cursor.getInt(0);
            String token = cursor.getString(1);
            LogEventDropped.Reason reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
            store.recordLogEventDropped(id, reason, token);
        }
        return null;
    }

    @Override
    public final void call() {
        // Type 2 means target is the permission dialog. Any other value means target is the
        // subscribe activity.
        switch (type) {
            case 2:
                ((PermissionBottomDialog) target).show();
                break;
            default:
                SubscribeVideoPlan83BBActivity activity = (SubscribeVideoPlan83BBActivity) target;
                int i = SubscribeVideoPlan83BBActivity.INITIAL_VALUE;
                activity.goToMainIfFromStart();

                Dialog dialog = activity.subscribeDialog;
                // The dialog field can be null. Only a showing dialog is dismissed.
                if (dialog != null && dialog.isShowing()) {
                    activity.subscribeDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public final void onRefresh() {
        WallpaperFragment fragment = (WallpaperFragment) target;
        WallpaperGridAdapter adapter = fragment.adapter;
        // requireActivity throws when the fragment is detached. The exception is swallowed, so a
        // refresh that arrives late does nothing.
        try {
            fragment.requireActivity().runOnUiThread(new RefreshRunnable(fragment, adapter));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void invoke(Object obj) {
        o00000O_2.OooOoO((io.bidmachine.media3.exoplayer.o000O0Oo_2) target, (Player.Listener) obj);
    }
}
