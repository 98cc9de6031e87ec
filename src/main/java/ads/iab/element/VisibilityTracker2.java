/*
 * Decides whether a tracked view counts as shown and reports each change through the callback.
 * checkVisibility passes only if the view is visible with a parent, a global visible rect,
 * non-zero alpha and size, at least minVisibleRatio of its area on screen, and overlap with its
 * root view's visible rect; the first failure goes to reportNotTracked. The shown flag makes d.b
 * fire only when that state flips, and logged limits failure logging to once per run of failures.
 */
package ads.iab.element;

import app.misc.EventTracker;
import app.misc.MraidLog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.explorestack.iab.mraid.d;
import com.explorestack.iab.mraid.d$OooO0O0;

public final class VisibilityTracker2 {

    // Ad View that is under tracking
    public @NonNull final View view;

    // Minimum fraction of the Ad View area that has to be visible to the user
    public final float minVisibleRatio;

    public final @NonNull Context context;

    public final Rect visibleRect = new Rect();

    public final Rect clippedRect = new Rect();

    public boolean shown = false;

    public boolean logged = false;

    public AttachStateListener attachListener;

    public PreDrawListener listener;

    /**
     * Cleared by checkRunnable after its check completes.
     */
    public boolean checkPending = false;

    public boolean trackingEnabled = false;

    public boolean attached = false;

    public interface Listener {
    }

    public final @NonNull Listener callback;

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkVisibility();

            checkPending = false;
        }
    };

    public VisibilityTracker2(@NonNull Context context, @NonNull View view, @NonNull Listener cb) {
        this.minVisibleRatio = 0.1f;
        this.context = context;
        this.view = view;
        this.callback = cb;
    }

    public final void checkVisibility() {
        // An exception in any check is printed and then treated as a pass, falling through to mark
        // the view shown.
        try {
            if (view.getVisibility() != View.VISIBLE) {
                reportNotTracked("Visibility != View.VISIBLE");
                return;
            }

            if (view.getParent() == null) {
                reportNotTracked("No parent");
                return;
            }

            if (!view.getGlobalVisibleRect(visibleRect)) {
                reportNotTracked("Can't get global visible rect");
                return;
            }

            if (view.getAlpha() == 0.0f) {
                reportNotTracked("View is transparent (alpha = 0)");
                return;
            }

            float viewArea = view.getWidth() * view.getHeight();
            if (viewArea <= 0) {
                reportNotTracked("Ad View width or height is zero, show wasn't tracked");
                return;
            }

            // Example: a 100 by 20 visible part of a 100 by 200 view gives 2000 / 20000 = 0.1,
            // which passes because the test is strictly less than.
            float visibleArea = visibleRect.width() * visibleRect.height();
            float visibleRatio = visibleArea / viewArea;
            if (visibleRatio < minVisibleRatio) {
                reportNotTracked("Ad View is not completely visible (" +
                        visibleRatio + "), show wasn't tracked");
                return;
            }

            View rootView = EventTracker.getRootView(context, view);
            if (rootView == null) {
                reportNotTracked("Can't obtain root view");
                return;
            }

            rootView.getGlobalVisibleRect(clippedRect);

            if (!Rect.intersects(visibleRect, clippedRect)) {
                reportNotTracked("Ad View is out of current window, show wasn't tracked");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every passing check resets logged, so the next failure is logged again.
        logged = false;

        if (!shown) {
            shown = true;
            // callback must be a d$OooO0O0 or this cast throws, even though the constructor
            // accepts any Listener.
            d.b(((d$OooO0O0) callback).this$0);
        }
    }

    public final void reportNotTracked(@NonNull String reason) {
        if (!logged) {
            logged = true;
            MraidLog.log("VisibilityTracker", reason);
        }


        // Only a transition from shown to not shown notifies, so repeated failures call d.b once.
        if (shown) {
            shown = false;
            d.b(((d$OooO0O0) callback).this$0);
        }
    }
}
