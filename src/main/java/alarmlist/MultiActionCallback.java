package alarmlist;

import android.content.Context;

import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.ringtone.broadcast.CheckNetworkReceiver;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.ToastHelper;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves several callback interfaces; only call() looks at kind, while accept always
 * casts target to one fixed type. (Kind 0 of call() stopped the keep-alive library's
 * SyncDataService, and invoke served BidMachine's media3 player; both belong to those libraries,
 * which are not here.)
 */
public final class MultiActionCallback implements Consumer, Action0 {
    public final int kind;
    public final Object target;
    @Override
    public final void call() {
        switch (this.kind) {
            case 2:
                ((PermissionBottomDialog) target).show();
                return;
            // Kind 1 and any value other than 2 run the success action.
            default:
                MiddleAction0 middleAction0 = (MiddleAction0) target;
                Intrinsics.checkNotNullParameter(middleAction0, "$successBack");
                middleAction0.call();
                return;
        }
    }
    public MultiActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Context context = (Context) target;
        // The throwable is ignored; every failure shows the same toast.
        Throwable th = (Throwable) obj;
        int i = CheckNetworkReceiver.DEFAULT_VALUE;
        ToastHelper.showCustomToast(context, "Connection fail", false);
    }
}
