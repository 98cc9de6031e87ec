/*
 * Counts elapsed time in 16 ms steps toward durationMillis and advances only while the view is
 * shown, reporting each step to the countdown reached through the MraidView behind the callback. A
 * global layout listener, registered in the constructor, calls updateShown. updateShown stops the
 * ticking when the view leaves the screen and restarts it when the view returns with time left.
 * Nothing ticks while durationMillis is 0.
 */
package ads.iab.element;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.explorestack.iab.mraid.MraidView;

/**
 * Advances elapsed time up to a set duration while the view is shown
 * and drives the MRAID countdown with it.
 */
public final class VisibilityTracker {

    public interface VisibilityCallback {
    }

    @NonNull
    public final View view;
    @NonNull
    public final VisibilityCallback callback;
    public boolean shown = false;
    public float progress = 0;
    public long durationMillis = 0;
    public long elapsedMillis = 0;

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateShown();
        }
    };

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsed = elapsedMillis;
            if (view.isShown()) {
                // Each tick adds 16 ms, clamped so elapsed never passes the duration.
                elapsed = Math.min(durationMillis, elapsed + 16);
                elapsedMillis = elapsed;
                long duration = durationMillis;
                // For example, a duration of 5000 with 2500 elapsed gives 50 percent.
                float percentage = (float) elapsed * 100f / (float) duration;
                // The callback is MraidView's countdown handler
                MraidView.OooO0O0 mraidCallback = (MraidView.OooO0O0) callback;
                int totalSeconds = (int) (duration / 1000);
                // Integer division truncates: 2999 ms gives 2 seconds and 5000 ms gives 5.
                int elapsedSeconds = (int) (elapsed / 1000);
                if (MraidView.a(mraidCallback.this$0) != null) {
                    MraidView.a(mraidCallback.this$0).updateCountdown(percentage, elapsedSeconds, totalSeconds);
                }
            }
            // Checked even while the view is hidden, so a timer that has finished ends without
            // another tick.
            if (elapsed >= durationMillis) {
                MraidView.OooO0O0 mraidCallback = (MraidView.OooO0O0) callback;
                if (MraidView.a(mraidCallback.this$0) != null) {
                    MraidView.a(mraidCallback.this$0).hide();
                }
                if (!MraidView.b(mraidCallback.this$0).isOpenNotified()
                        && MraidView.c(mraidCallback.this$0)
                        && MraidView.d(mraidCallback.this$0) > 0.0F) {
                    MraidView.e(mraidCallback.this$0);
                }
            } else {
                // Reposts while time remains, even if the view is not shown right now; elapsed
                // time then stays put until it is.
                view.postDelayed(this, 16);
            }
        }
    };


    public VisibilityTracker(@NonNull View view, @NonNull VisibilityCallback callback) {
        this.view = view;
        this.callback = callback;

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);

        // Takes the current shown state at once instead of waiting for the first layout pass.
        updateShown();
    }

    public final void updateShown() {
        boolean shown = view.isShown();
        // Acts only on a change, so repeated layout passes don't post extra ticks.
        if (this.shown == shown) {
            return;
        }
        this.shown = shown;

        if (!shown) {
            view.removeCallbacks(progressRunnable);
        } else if (durationMillis != 0 && elapsedMillis < durationMillis) {
            startTracking();
        }
    }

    public final void startTracking() {
        if (view.isShown() && durationMillis != 0) {
            view.postDelayed(progressRunnable, 16);
        }
    }
}
