package ads.events;

import app.util2.AnimationUtils2;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import app.analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import app.config.PlanConfigKt;
import app.misc.util.ToastHelper;
import busevents.NotificationPermissionGrantedEvent;

/**
 * 多用途回调类，target 按所用回调分别为 PlayActivity 或 MainActivity。
 * The player-listener roles of the merged lambda (ExoPlayer's DRM event, BidMachine's media3
 * player state) are left out with those libraries' internals.
 */
public final class MultiCallback implements ActivityResultCallback,
                                        Action1 {

    /** No callback reads it now. */
    public final int type;
    /**
     * Each callback casts this to its own type, so an instance serves one callback only; a
     * mismatched target throws ClassCastException.
     */
    public final Object target;

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // ActivityResultCallback 实现：处理通知权限请求结果
    @Override
    public final void onActivityResult(Object value) {
        MainActivity activity = (MainActivity) target;
        // Unboxed by the if below, so a null result would throw NullPointerException.
        Boolean isGranted = (Boolean) value;
        DrawerLayout drawerLayout = MainActivity.drawerLayout;
        if (isGranted) {
            EventBus.getDefault().post(new NotificationPermissionGrantedEvent());
            EventTracker.logEventWithPair("permission", "notification", "grant");
            EventTracker.logEvent("S_ALLOW_NOTI");
            activity.checkFullScreenIntentPermission();
        } else {
            EventTracker.logEventWithPair("permission", "notification", "fail");
            // A denied request is prompted again only while the activity is alive and the prompt
            // is enabled; otherwise the flow ends here.
            if (!activity.isDestroyed() && PlanConfigKt.isNotificationEnabled(false)) {
                // From the day after the first launch on, the separate dialog activity opens; on
                // the first day the dialog comes from this activity.
                if (AppConfig.getDaysSinceFirstLaunch() > 0L) {
                    Intent intent = new Intent(activity, PostNotificationRequest2Dialog.class);
                    intent.putExtra("IS_CLICK_ENTER", false);
                    activity.startActivity(intent);
                } else {
                    activity.showPostNotificationDialog();
                }
            } else {
                activity.checkFullScreenIntentPermission();
            }
        }
    }

    // Action1 实现：下载失败时恢复按钮并提示
    @Override
    public final void call(Object item) {
        PlayActivity activity = (PlayActivity) target;
        Exception exception = (Exception) item;
        // The animation is cancelled before re-enabling so the button is left idle and can be
        // pressed to retry.
        AnimationUtils2.playThenPause(activity.loadingAnimation);
        activity.loadingAnimation.setEnabled(true);
        ToastHelper.showCustomToast(activity, "Download failed", false);
    }
}
