package alarmlist;

import app.keepalive.VoidCallback;

import android.content.Context;

import com.common.livelibs.services.SyncDataService;
import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.ringtone.broadcast.CheckNetworkReceiver;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import app.misc.util.ToastHelper;

import handlers.ActionHandler;

import app.reflect.NullChecks;

/**
 * One object serves several callback interfaces; only call() looks at kind, while accept and
 * invoke always cast target to one fixed type.
 */
public final class MultiActionCallback implements VoidCallback, ActionHandler, Action0, ListenerSet.Event {
    public final int kind;
    public final Object target;
    @Override
    public final void call() {
        switch (this.kind) {
            case 0:
                SyncDataService syncDataService = (SyncDataService) target;
                // The flag is set at once, but stopSelf only runs after the delay below.
                syncDataService.stopRequested = true;
                // 发送延迟消息，1000毫秒后停止服务
                syncDataService.delayHandler.postDelayed(new CallbackRunnable(syncDataService, 0), 1000);
                return;
            case 2:
                ((PermissionBottomDialog) target).show();
                return;
            // Kind 1 and any value other than 0 and 2 run the success action.
            default:
                MiddleAction0 middleAction0 = (MiddleAction0) target;
                NullChecks.checkNotNullParameter(middleAction0, "$successBack");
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

    @Override
    public final void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.o00000O_2.OooO0OO_2.OooO0O0((io.bidmachine.media3.exoplayer.o00000O_2.OooO0OO_2) target, (Player.Listener) obj);
    }
}
