/*
 * Handles a successful ring download by opening the permission sheet, while
 * DownloadCompleteHandler closes it instead. It shows a toast, stops the loading animation, shows
 * the sheet and posts a RingUpdateEvent for the current ring, and it leaves the loader's
 * visibility and the buttons as they are.
 */
package app.ui.actions3;

import org.greenrobot.eventbus.EventBus;

import app.util2.AnimationUtils2;

import android.app.Dialog;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;


public final class DownloadSuccessCallback implements Action1 {
    public final PermissionBottomDialog dialog;
    public final PlayActivity activity;

    public DownloadSuccessCallback(PlayActivity playActivity, PermissionBottomDialog permissionBottomDialog) {
        this.dialog = permissionBottomDialog;
        this.activity = playActivity;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        PlayActivity playActivity = this.activity;
        Dialog dialog = this.dialog;
        String str = (String) obj;
        int i = PlayActivity.INITIAL_STATE;
        // Everything is skipped once the activity is destroyed, so no dialog is shown on a
        // finished screen.
        if (!playActivity.isDestroyed()) {
            ToastHelper.showCustomToast(playActivity, "Download Successfully", true);
            AnimationUtils2.playThenPause(playActivity.loadingAnimation);
            playActivity.loadingAnimation.setEnabled(true);
            dialog.show();
            EventBus.getDefault().post(new RingUpdateEvent(playActivity.currentRing));
        }
    }
}
