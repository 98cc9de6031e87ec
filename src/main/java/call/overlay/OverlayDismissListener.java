/*
 * Close-button handler for the overlay: it ends the call, cancels the timer, zeroes the seconds
 * count, then hides the overlay, which also frees its player.
 */
package call.overlay;

import android.view.View;

public final class OverlayDismissListener implements View.OnClickListener {
    public final CallOverlayView overlay;

    public OverlayDismissListener(CallOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View v) {
        ((TelecomCallController) overlay.controller).endCall();
        overlay.callTimer.cancel();
        overlay.callSeconds = 0;
        overlay.hideOverlay();
    }
}
