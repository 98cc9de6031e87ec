package app.tasks2;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.mx.evnelia.pro.events.SubEvent;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;


/**
 * Runs one of several UI actions chosen by kind. The payload must be the type that kind expects,
 * or the cast throws ClassCastException. Any kind other than 0, 1 or 2 treats the payload as a
 * dialog to dismiss.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public ActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Action0 action = (Action0) payload;
                try {
                    // The event is posted even when action is null. Any exception from either step
                    // is printed, not rethrown.
                    EventBus.getDefault().post(new SubEvent());
                    if (action != null)
                        action.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                ChargingAnimationPreviewActivity activity = (ChargingAnimationPreviewActivity) payload;
                int state = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View contentLayout = activity.contentLayout;
                Intrinsics.checkNotNull(contentLayout);
                // INVISIBLE hides the content but keeps its layout space, then the background
                // image is shown.
                contentLayout.setVisibility(View.INVISIBLE);
                ImageView backgroundImage = activity.backgroundImage;
                Intrinsics.checkNotNull(backgroundImage);
                backgroundImage.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                PermissionRequestTestActivity activity = (PermissionRequestTestActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Navigation is skipped once the activity is finishing or destroyed, because this
                // may run after it has gone.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.navigateNext();
                }
                break;
            }
            default:
                // (DialogDismisser, the dismiss call's class, stands nowhere; the payload is the
                // dialog it dismisses.)
                ((Dialog) payload).dismiss();
                break;
        }
    }
}
