/*
 * On each finger lift, fades the fragment's scroll-to-top button in or out based on the scroll
 * positions the fragment tracks. It returns false, so the touch still reaches the scrolling view.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.view.MotionEvent;
import android.view.View;

public final class RingtonesTouchListener implements View.OnTouchListener {
    public final RingtonesFragment fragment;

    public RingtonesTouchListener(RingtonesFragment ringtonesFragment) {
        this.fragment = ringtonesFragment;
    }

    @Override
    public final boolean onTouch(View p0, MotionEvent p1) {
        RingtonesFragment fragment = this.fragment;
        if (p1.getAction() == MotionEvent.ACTION_UP) {
            int offset = fragment.currScrollY;
            // Show the button once scrolled far enough, hide it otherwise
            if (offset >= 2000 && fragment.prevScrollY > offset) {
                // An animation starts only when visibility would change, so repeated lifts do not
                // replay it.
                if (fragment.scrollToTopButton.getVisibility() == View.GONE) {
                    fragment.scrollToTopButton.startAnimation(fragment.mFadeInAnimation);
                }
            } else if (fragment.scrollToTopButton.getVisibility() == View.VISIBLE) {
                fragment.scrollToTopButton.startAnimation(fragment.mFadeOutAnimation);
            }
        }
        return false;
    }
}
