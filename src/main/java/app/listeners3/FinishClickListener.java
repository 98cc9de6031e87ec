/*
 * Closes the sound-choosing screen when the bound view is clicked.
 */
package app.listeners3;

import android.app.Activity;
import android.view.View;

import com.mx.evnelia.pro.ui.activity.alarm.AlarmSoundChooseActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final AlarmSoundChooseActivity activity;

    public FinishClickListener(AlarmSoundChooseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        // finish() sets no result here. A caller waiting for one sees whatever result was set
        // earlier, or a cancel if none was.
        activity.finish();
    }
}
