/*
 * On each finger lift over the watched view, replays showAnimation on the scroll-to-top button if
 * that button is visible. It returns false so the touch still reaches the view's own handling,
 * such as scrolling.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollTouchListener implements View.OnTouchListener {
    public final NewContentActivity activity;
    public ScrollTouchListener(NewContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View scrollTo0 = activity.scrollTo0Button;
            if (scrollTo0.getVisibility() == View.VISIBLE) {
                activity.scrollTo0Button.startAnimation(activity.showAnimation);
            }
        }
        return false;
    }
}
