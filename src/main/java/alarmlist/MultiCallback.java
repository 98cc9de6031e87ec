package alarmlist;

import app.keepalive.VoidCallback;

import android.app.Dialog;

import androidx.activity.result.ActivityResultCallback;

import com.common.livelibs.services.RemoteService;
import com.github.dranorix.utils.action.MiddleAction0;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SvipDialog;


import java.net.HttpURLConnection;
import java.util.Map;

import installations.InstallationToken;

import app.reflect.NullChecks;

/**
 * Implements several callback interfaces on one object; only call() looks at kind, while every
 * other method casts target to one fixed type.
 */
public final class MultiCallback implements VoidCallback, SuccessContinuation, Action0, ActivityResultCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void call() {
        switch (this.kind) {
            case 0:
                RemoteService remoteService = (RemoteService) target;
                // stopRequested is set now, but stopSelf only runs 1000 ms later.
                remoteService.stopRequested = true;
                remoteService.delayHandler.postDelayed(new CallbackRunnable(remoteService, 0), 1000);
                return;
            case 2:
                // Kind 2 accepts a null target and then does nothing.
                Action0 action0 = (Action0) target;
                int i = PreviewActivity.DEFAULT_INT;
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
            // Kinds 1 and 3, and any value not listed, run the price-update action.
            default:
                MiddleAction0 middleAction0 = (MiddleAction0) target;
                NullChecks.checkNotNullParameter(middleAction0, "$updatePrice");
                middleAction0.call();
                return;
        }
    }

    @Override
    public final Task then(Object obj) {
        HttpURLConnection httpURLConnection = (HttpURLConnection) target;
        InstallationToken installationToken = (InstallationToken) obj;
        int[] iArr = com.google.firebase.remoteconfig.internal.OooO0OO_2.OooOOOo;
        // The connection must not be connected yet; HttpURLConnection throws IllegalStateException
        // if request properties are set after that.
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationToken.getToken());
        return Tasks.forResult(null);
    }

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }



    @Override
    public final void onActivityResult(Object obj) {
        PlayActivity playActivity = (PlayActivity) target;
        // The result must be a Map or the cast throws; it is forwarded along with the activity's
        // settings launcher and pending actions.
        PermissionBottomDialog.handlePermissionResult(playActivity, (Map) obj, playActivity.settingsLauncher, playActivity.pendingActions);
    }
}
