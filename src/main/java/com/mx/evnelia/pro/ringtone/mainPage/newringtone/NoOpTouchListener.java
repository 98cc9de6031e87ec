/*
 * Shared, stateless touch listener that returns true for every event, so the view it is set on
 * consumes all touches.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true; // 消费事件
    }
}
