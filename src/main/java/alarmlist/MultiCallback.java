/*
 * Bundles small callbacks behind one object. call() picks an action by kind, and onActivityResult
 * always treats target as a PlayActivity and passes the result map on to PermissionBottomDialog.
 * Because target is held as Object, every branch casts it, so the kind chosen at construction must
 * match the target's type.
 */
package alarmlist;

import android.app.Dialog;

import androidx.activity.result.ActivityResultCallback;

import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SvipDialog;


import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements several callback interfaces on one object; only call() looks at kind, while every
 * other method casts target to one fixed type. (Kind 0 stopped the keep-alive library's
 * RemoteService, and then() set Firebase Remote Config's installation auth header; both belong to
 * those libraries.)
 */
public final class MultiCallback implements Action0, ActivityResultCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void call() {
        // Any kind not listed, such as 0, 1 or 3, reaches the default branch and is treated as a
        // MiddleAction0.
        switch (this.kind) {
            case 2:
                Action0 action0 = (Action0) target;
                // Only kind 2 allows a null target, and then call() returns without effect.
                if (action0 != null) {
                    action0.call();
                    return;
                }
                return;
            case 4:
                Dialog dialog = (SubscribeDialog) target;
                int i2 = SubscribeDialog.STATE_IDLE;
                dialog.isShowing();
                return;
            case 5:
                Dialog dialog2 = (SvipDialog) target;
                int i3 = SvipDialog.DEFAULT_STATE;
                dialog2.isShowing();
                return;
            default:
                MiddleAction0 middleAction0 = (MiddleAction0) target;
                // checkNotNullParameter throws on a null target, so the default branch needs a
                // non-null MiddleAction0.
                Intrinsics.checkNotNullParameter(middleAction0, "$updatePrice");
                middleAction0.call();
                return;
        }
    }

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }



    @Override
    public final void onActivityResult(Object obj) {
        // A target that is not a PlayActivity throws ClassCastException. The result object is cast
        // to Map and passed on together with the activity's settings launcher and pending actions.
        PlayActivity playActivity = (PlayActivity) target;
        PermissionBottomDialog.handlePermissionResult(playActivity, (Map) obj, playActivity.settingsLauncher, playActivity.pendingActions);
    }
}
