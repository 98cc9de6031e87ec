package app.cache;

import android.app.Dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BBActivity;

import ui2.RefreshRunnable;

import screencall.wallpaper.WallpaperGridAdapter;
import screencall.wallpaper.WallpaperFragment;

/**
 * One adapter backs several callback interfaces, and each method casts target to its own type.
 * Only the method that matches the object passed in works; the others throw ClassCastException.
 * (Its roles in DataTransport's event store and BidMachine's media3 player belonged to those
 * libraries and are left to them.)
 */
public final class CallbackAdapter implements SwipeRefreshLayout.OnRefreshListener, Action0 {
    public final int type;
    public final Object target;

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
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
}
