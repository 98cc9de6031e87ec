package ads.iab.element;

import android.view.ViewTreeObserver;

/**
 * Schedules a single check of the tracker shortly after a pre-draw pass,
 * unless one is already pending.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final VisibilityTracker2 tracker;

    public PreDrawListener(VisibilityTracker2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onPreDraw() {
        // Many pre-draw passes collapse into one check posted 100 ms later. While checkPending
        // stays true, no further check is queued.
        if (!tracker.checkPending) {
            tracker.checkPending = true;
            ViewUtils.handler.postDelayed(tracker.checkRunnable, 100);
        }
        // Returning true lets the draw go ahead.
        return true;
    }

}
