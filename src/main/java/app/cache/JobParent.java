package app.cache;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BBActivity;

/**
 * The back action of the plan83 BB page's subscribe dialog (kind 3, target a
 * SubscribeVideoPlan83BBActivity): leaves the page and closes the dialog, as the other plan
 * pages' dialogs do (com.renlarix.sdk.MultiRoleCallback).
 */
public final class JobParent implements Action0 {
    public final Object target;
    public final int kind;

    public JobParent(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeVideoPlan83BBActivity activity = (SubscribeVideoPlan83BBActivity) target;
        activity.goToMainIfFromStart();
        if (activity.subscribeDialog != null && activity.subscribeDialog.isShowing()) {
            activity.subscribeDialog.dismiss();
        }
    }
}
