/*
 * Resets the rating dialog when its hint animation ends. It empties all five stars, stops and
 * hides rateIcon, and re-enables the stars that RateShowHintListener disabled while the hint
 * played.
 */
package com.mx.evnelia.pro.view;

import android.animation.Animator;
import android.view.View;

import com.mx.evnelia.pro.R;

public final class RateHintAnimationEndListener implements Animator.AnimatorListener {

    public final RateV2Dialog dialog;

    public RateHintAnimationEndListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only the end callback does any work, but Animator.cancel also delivers onAnimationEnd,
        // so a cancelled hint is reset as well.
        final RateV2Dialog dialog = this.dialog;
        dialog.star3.setImageResource(R.mipmap.ic_rate_star_empty);
        dialog.star5.setImageResource(R.mipmap.ic_rate_star_empty);
        dialog.star1.setImageResource(R.mipmap.ic_rate_star_empty);
        dialog.star2.setImageResource(R.mipmap.ic_rate_star_empty);
        dialog.star4.setImageResource(R.mipmap.ic_rate_star_empty);
        // clearAnimation stops view Animations on rateIcon; the translation left by the update
        // listener is not reset, and the icon is simply hidden.
        dialog.rateIcon.clearAnimation();
        dialog.rateIcon.setVisibility(View.GONE);
        // Stars become tappable again only after they have been emptied, so a tap cannot start
        // from a half-filled hint state.
        dialog.star3.setEnabled(true);
        dialog.star5.setEnabled(true);
        dialog.star4.setEnabled(true);
        dialog.star2.setEnabled(true);
        dialog.star1.setEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
