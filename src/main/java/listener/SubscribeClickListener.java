package listener;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5BActivity;

/**
 * The SubscribeWeekStyle5BActivity page's action: back on the exit dialog: leaves the page and
 * closes the dialog.
 */
public final class SubscribeClickListener implements Action0 {
    public final Object target;
    public final int kind;

    public SubscribeClickListener(Object target) {
        this.target = target;
        this.kind = 0;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle5BActivity activity = (SubscribeWeekStyle5BActivity) target;
        // Back on the dialog leaves the activity.page, as on the other subscribe pages' dialogs.
        activity.returnToMain();
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
    }
}
