/*
 * Shows or hides the list's floating button when a touch on the list ends, based on the scroll
 * state kept in RingListFragment. Once scrolled at least 2000 and moving back up, a GONE button
 * gets showAnimation. Otherwise a VISIBLE button gets hideAnimation.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.MotionEvent;
import android.view.View;

public final class RingListTouchListener
        implements View.OnTouchListener {
    public final RingListFragment owner;

    public RingListTouchListener(RingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // An action of 1 is MotionEvent.ACTION_UP, so only the end of a touch is handled.
        // Visibility 8 is View.GONE and 0 is View.VISIBLE.
        if (event.getAction() == 1) {
            RingListFragment ring = owner;
            int n = ring.scrollY;
            // lastScrollY being greater than scrollY means the list has moved back toward the top,
            // for example from 2600 to 2400.
            if (n >= 2000 && ring.lastScrollY > n) {
                if (ring.floatingButton.getVisibility() != 8) return false;
                ring.floatingButton.startAnimation(ring.showAnimation);
                return false;
            }
            if (ring.floatingButton.getVisibility() != 0) return false;
            ring.floatingButton.startAnimation(ring.hideAnimation);
        }
        // It always returns false, so the touch is never consumed and the list still scrolls
        // normally.
        return false;
    }
}
