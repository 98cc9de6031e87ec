/*
 * Timer task that posts a step to the time text's UI thread; that step increments the overlay's
 * seconds counter and shows it as minutes and seconds after a fixed prefix.
 */
package call.overlay;

import app.player.TextFormat;

import java.util.TimerTask;

public final class CallTimerTask extends TimerTask {
    public final CallOverlayView overlay;

    public CallTimerTask(CallOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        overlay.timeText.post(new Runnable() {
            public final void run() {
                // Incrementing inside the posted runnable keeps this write on the UI thread.
                overlay.callSeconds++;
                String text = "通话中：" + TextFormat.formatMinutesSeconds(overlay.callSeconds);
                overlay.timeText.setText(text);
            }
        });
    }
}
