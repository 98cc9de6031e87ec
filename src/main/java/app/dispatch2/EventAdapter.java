package app.dispatch2;

import com.evtavia.fcm.beans.DialogBeans;
import com.evtavia.fcm.beans.LocalDialogBeans;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import pushutil.LocalDialogStore;

/**
 * Marks a local promo dialog (source) shown once its notification is posted.
 */
public final class EventAdapter implements Action0 {

    public final Object source;

    @Override
    public void call() {
        DialogBeans beans = (LocalDialogBeans) source;
        LocalDialogStore.getInstance().markShown(beans.getId());
    }

    public EventAdapter(final Object source) {
        this.source = source;
    }
}
