/*
 * Plays press-down and release animations on a category card and turns a finished tap into a click
 * on the card's image. The adapter is used only as the Context for loading the animations. Every
 * touch action is consumed, so the card's own default touch handling never runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.category.page.CategoryAdapter;

import java.util.Objects;

public final class CardTouchListener implements View.OnTouchListener {

    public final CategoryAdapter fragment;
    public final CardView card;
    public final ImageView image;

@Override
public final boolean onTouch(View view, MotionEvent event) {
    CategoryAdapter adapter = this.fragment;
    CardView cardView = this.card;
    ImageView imageView = this.image;
    Objects.requireNonNull(adapter);
    int action = event.getAction();
    // Action 0 is MotionEvent.ACTION_DOWN.
    if (action == 0) {
        // press-down animation
        cardView.startAnimation(AnimationUtils.loadAnimation(adapter.getContext(), com.mx.evnelia.pro.R.anim.press_down));
        return true;
    } else if (action != 1) {
        if (action == 3) {
            cardView.startAnimation(AnimationUtils.loadAnimation(adapter.getContext(), com.mx.evnelia.pro.R.anim.press_up));
        }
        // Returning true for each action consumes the event, so later events in the gesture keep
        // arriving here and the view's own onTouchEvent is skipped.
        return true;
    } else {
        // release animation, then forward the tap to the image
        cardView.startAnimation(AnimationUtils.loadAnimation(adapter.getContext(), com.mx.evnelia.pro.R.anim.press_up));
        imageView.performClick();
        return true;
    }
}

    public CardTouchListener(CategoryAdapter categoryFragment, CardView cardView, ImageView imageView) {

        this.fragment = categoryFragment;
        this.card = cardView;
        this.image = imageView;
    }

}
