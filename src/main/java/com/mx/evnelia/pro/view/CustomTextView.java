/*
 * Text view with a press effect: on touch down it scales to 95% over 100 ms and marks itself
 * pressed, and on release or cancel it scales back to full size. Because it handles every touch
 * itself, it fires performClick on release only while still marked pressed.
 */
package com.mx.evnelia.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 加入按压效果
 */
public class CustomTextView extends AppCompatTextView {
    private Animation animation;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true for every event and never calls the superclass, so the view consumes the whole
     * gesture and the superclass touch handling never runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                CustomTextView.this.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100);
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP://松手
                CustomTextView.this.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100);
                // If the pressed state was cleared before release, for example by ACTION_CANCEL,
                // no click is fired.
                if (isPressed()) {
                    performClick();
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                CustomTextView.this.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100);
                break;
            default:
                break;
        }
        return true;
    }
}
