package app.ui.actions3;

import org.greenrobot.eventbus.EventBus;

import app.util2.AnimationUtils2;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Objects;

import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;


import app.time.Strings;

/**
 * The player page's download success: first and second are PlayActivity and PermissionBottomDialog.
 * (The media3 analytics event merged here is left out with that library.)
 */
public final class DownloadCompleteHandler implements Action1 {
    public final Object first;
    public final Object second;

    public DownloadCompleteHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        PlayActivity playActivity = (PlayActivity) this.first;
        PermissionBottomDialog permissionBottomDialog = (PermissionBottomDialog) this.second;
        String str = (String) obj;
        int i = PlayActivity.INITIAL_STATE;
        // If the activity was destroyed before the download finished, all UI work is skipped,
        // because the views and the dialog belong to it.
        if (!playActivity.isDestroyed()) {
            ToastHelper.showCustomToast(playActivity, "Download Successfully", true);
            AnimationUtils2.playThenPause(playActivity.loadingAnimation);
            playActivity.loadingAnimation.setEnabled(true);
            // The loading animation becomes GONE and the downloaded button VISIBLE, reversing what
            // DownloadClickListener set.
            playActivity.loadingAnimation.setVisibility(8);
            playActivity.downloadedButton.setVisibility(0);
            Objects.requireNonNull(permissionBottomDialog);
            // The permission sheet is dismissed 2000 ms after the success toast.
            RingDownloader.runTaskOnce(playActivity, new Strings.DismissRunnable(permissionBottomDialog), 2000L);
            EventBus.getDefault().post(new RingUpdateEvent(playActivity.currentRing));
        }
    }
}
