package app.config;

import android.view.View;

/**
 * Shrinks the view to 95% while it is pressed and restores it on release or cancel.
 */
public final class PressScaleListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, android.view.MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                // Scale down to 95%
                view.animate().scaleX(0.95F).scaleY(0.95F).setDuration(100L);
                view.setPressed(true);
                break;

            case android.view.MotionEvent.ACTION_UP:
                // Scale back up to 100%
                view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L);
                // Perform click if pressed
                if (view.isPressed()) {
                    // Only fires while the pressed flag set on ACTION_DOWN is still set.
                    // ACTION_CANCEL clears it, so a cancelled gesture never clicks.
                    view.performClick();
                    view.setPressed(false);
                }
                break;

            case android.view.MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                // Scale back to original size if cancelled
                view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L);
                break;
        }
        // Every action is consumed, including moves. The click above is the only click this view
        // produces.
        return true; // Consume the event
    }
}
