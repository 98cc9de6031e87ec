/*
 * Plays press-down and release animations on a theme item's layout, using the adapter as the
 * Context for loading them. Unlike the card listener, it never consumes a touch, so the layout's
 * own click handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.category.page.ThemeAdapter;

import java.util.Objects;

public final class TouchAnimListener implements View.OnTouchListener {
    public final ThemeAdapter adapter;
    public final LinearLayout layout;


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ThemeAdapter adapter2 = this.adapter;
        LinearLayout linearLayout = this.layout;
        Objects.requireNonNull(adapter2);
        if (motionEvent.getAction() == 0) {
            // press-down animation
            linearLayout.startAnimation(AnimationUtils.loadAnimation(adapter2.getContext(), com.mx.evnelia.pro.R.anim.press_down));
            // Returning false here and in every other branch lets the view's onTouchEvent handle
            // each event, so clicks still fire.
            return false;
        } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
            return false;
        } else {
            // release animation on up or cancel
            linearLayout.startAnimation(AnimationUtils.loadAnimation(adapter2.getContext(), com.mx.evnelia.pro.R.anim.press_up));
            return false;
        }
    }

    public TouchAnimListener(ThemeAdapter themeAdapter, LinearLayout linearLayout) {
        this.adapter = themeAdapter;
        this.layout = linearLayout;
    }
}
