package dialog;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style2.SubscribeWeekStyle2BActivity;

/**
 * The SubscribeWeekStyle2BActivity page's action (kind 3): back on the exit dialog: leaves the page
 * and closes the dialog.
 */
public final class DialogCallback implements Action0 {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle2BActivity activity = (SubscribeWeekStyle2BActivity) target;
        // Back on the dialog leaves the page, as on the other subscribe pages' dialogs.
        activity.goToMainAndFinish();
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
    }
}
