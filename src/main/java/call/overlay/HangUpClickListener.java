/*
 * Hang-up handler for the call activity: it ends the call through the controller, cancels the call
 * timer, zeroes the counter and finishes the activity.
 */
package call.overlay;

import android.view.View;

import com.mx.evnelia.pro.view.call.CallFloatAcvitivy;

public final class HangUpClickListener implements View.OnClickListener {
    public final CallFloatAcvitivy activity;

    public HangUpClickListener(CallFloatAcvitivy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.callController.endCall();
        activity.callTimer.cancel();
        activity.callSeconds = 0;
        activity.finish();
    }
}
