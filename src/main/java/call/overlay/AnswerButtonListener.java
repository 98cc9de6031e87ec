/*
 * Handles a tap on the overlay's answer animation: it accepts the ringing call through the
 * controller, resets and hides the animation, shows the time text and starts a timer from zero
 * seconds.
 */
package call.overlay;

import android.view.View;

public final class AnswerButtonListener implements View.OnClickListener {
    public final CallOverlayView overlay;

    public AnswerButtonListener(CallOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View v) {
        ((TelecomCallController) overlay.controller).acceptCall();
        overlay.answerAnimation.cancelAnimation();
        overlay.answerAnimation.setProgress(0.0f);
        overlay.answerAnimation.setVisibility(View.GONE);
        overlay.timeText.setVisibility(View.VISIBLE);
        overlay.callSeconds = 0;
        overlay.callTimer.schedule(new CallTimerTask(overlay), 0, 1000);
    }
}
