/*
 * Re-runs the tracker's visibility check whenever the watched view is attached to or detached from
 * a window, so its shown state follows attachment.
 */
package ads.iab.element;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final VisibilityTracker2 tracker;

    public AttachStateListener(VisibilityTracker2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        tracker.checkVisibility();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        tracker.checkVisibility();
    }

}
