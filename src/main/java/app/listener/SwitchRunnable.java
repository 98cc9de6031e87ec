package app.listener;

import android.app.Activity;

import com.mx.evnelia.pro.adplatform.nativead.NativeInmobi;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;

/**
 * Runnable that performs one of several deferred actions, selected by {@code type}. (Its BidMachine
 * media3 player-view role is left out with that SDK's internals.)
 */
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch casts target to its own class, so the creator must pair it with the matching
        // type.
        switch (type) {
            case 0:
                NativeInmobi.loadInmobiAd((NativeInmobi) target);
                break;
            case 1:
                PermissionBottomDialog permissionBottomDialog = (PermissionBottomDialog) target;
                Activity myActivity = permissionBottomDialog.params.activity;
                // The flag is cleared only while the dialog's activity is alive. A null or
                // destroyed activity leaves it unchanged.
                if (myActivity != null && !myActivity.isDestroyed()) {
                    permissionBottomDialog.rewardMeta.canShow = false;
                }
                break;
        }
    }
}
