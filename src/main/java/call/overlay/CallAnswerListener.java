/*
 * Does for the call activity what the overlay's answer listener does for the overlay: it accepts
 * the ringing call, resets and hides the answer animation, shows the calling view and starts the
 * call timer.
 */
package call.overlay;

import android.view.View;

import com.mx.evnelia.pro.view.call.CallFloatAcvitivy;
import com.mx.evnelia.pro.view.call.CallTimerTask;

public final class CallAnswerListener implements View.OnClickListener {
    public final CallFloatAcvitivy activity;
    public CallAnswerListener(CallFloatAcvitivy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.callController.acceptCall();
        activity.answerAnimation.cancelAnimation();
        activity.answerAnimation.setProgress(0.0f);
        activity.answerAnimation.setVisibility(View.GONE);
        activity.callingView.setVisibility(View.VISIBLE);
        activity.callSeconds = 0;
        // The task runs at once and then every 1000 ms.
        activity.callTimer.schedule(new CallTimerTask(activity), 0, 1000);
    }
}
