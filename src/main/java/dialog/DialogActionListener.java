package dialog;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.subweek.SubscribeVideoWeekBActivity;

/**
 * The SubscribeVideoWeekBActivity page's action (kind 4): back on the exit dialog: leaves the page
 * and closes the dialog.
 */
public final class DialogActionListener implements Action0 {
    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeVideoWeekBActivity activity = (SubscribeVideoWeekBActivity) target;
        // Back on the dialog leaves the page, as on the other subscribe pages' dialogs.
        activity.openMainAndFinish();
        if (activity.billingDialog != null && activity.billingDialog.isShowing()) {
            activity.billingDialog.dismiss();
        }
    }
}
