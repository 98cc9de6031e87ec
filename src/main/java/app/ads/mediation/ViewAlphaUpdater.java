/*
 * Applies each animation frame's value as the alpha of one view, so a float ValueAnimator fades
 * that view. The animator must produce Float values, or the cast throws ClassCastException.
 */
package app.ads.mediation;

import android.animation.ValueAnimator;
import android.view.View;

import ui.home.HomeFragment;

public final class ViewAlphaUpdater
implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewAlphaUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View target = this.view;
        int n = HomeFragment.DEFAULT_TAB;
        target.setAlpha(((Float)valueAnimator.getAnimatedValue()).floatValue());
    }
}
