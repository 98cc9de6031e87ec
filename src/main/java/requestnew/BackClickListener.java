/*
 * Makes a view click behave like the system back key by forwarding it to the request activity's
 * onBackPressed.
 */
package requestnew;

import android.view.View;

import com.mx.evnelia.pro.ui.activity.requestNew.RequestRingtoneActivity;

public final class BackClickListener implements View.OnClickListener {
    public final RequestRingtoneActivity activity;

    public BackClickListener(RequestRingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
