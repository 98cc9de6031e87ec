/*
 * Handles two click actions chosen by kind. Kind 0 marks the alarm-close screen as registered,
 * broadcasts a ring-check event on the default EventBus and finishes the screen. Any other kind
 * opens the subscription page from the category unlock dialog.
 */
package app.listeners3;

import android.view.View;

import com.mx.evnelia.pro.ui.activity.alarm.AlarmCloseActivity;
import com.mx.evnelia.pro.ui.common.BaseActivity;
import com.mx.evnelia.pro.ui.dialog.UnlockCategoryDialog;

import org.greenrobot.eventbus.EventBus;

import alarmevents.RingCheckEvent;

import app.config.SubscribeHelper;

public final class CloseOrUnlockClickListener implements View.OnClickListener {

    public final int kind;

    public final BaseActivity activity;

    public CloseOrUnlockClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlarmCloseActivity closeActivity = (AlarmCloseActivity) this.activity;
                // The flag is set before the event is posted and before finish(), so any code that
                // reads it while handling the event or closing the screen sees the new value.
                closeActivity.setRegistered(true);
                EventBus.getDefault().post(RingCheckEvent.INSTANCE);
                closeActivity.finish();
                return;
            default:
                // Although the field is typed BaseActivity, this branch expects an
                // UnlockCategoryDialog. Passing anything else with a nonzero kind throws
                // ClassCastException on click.
                UnlockCategoryDialog dialog = (UnlockCategoryDialog) this.activity;
                SubscribeHelper.launchSubscribePage(dialog, false, "ringtone_pop_ringtone_category");
                return;
        }
    }
}
