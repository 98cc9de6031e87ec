/*
 * Handles clicks for two unrelated screens, choosing the action by the kind given at construction.
 * Kind 0 opens the add-alarm screen through the list screen's result launcher, so the list screen
 * gets the outcome back. Any other kind shows a fixed toast on the subscribe screen.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity;
import com.mx.evnelia.pro.ui.common.BaseActivity;

public final class AddOrSubscribeClickListener implements View.OnClickListener {

    public final int kind;

    public final BaseActivity activity;

    public AddOrSubscribeClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is cast according to kind, so passing the wrong activity for a kind throws
        // ClassCastException at click time, not at construction.
        switch (this.kind) {
            case 0:
                AlarmListActivity listActivity = (AlarmListActivity) this.activity;
                Intent intent = new Intent(listActivity, AlarmAddActivity.class);
                listActivity.getAddAlarmLauncher().launch(intent);
                return;
            default:
                SubscribeVideoActivity subscribeActivity = (SubscribeVideoActivity) this.activity;
                subscribeActivity.showToast(subscribeActivity.getResources().getString(R.string.text_02fe));
                return;
        }
    }
}
