/*
 * Per-frame update for the rating hint in RateV2Dialog. It slides rateIcon right in proportion to
 * the animated value and fills stars as that value passes fixed thresholds. RateShowHintListener
 * attaches it to a ValueAnimator running from 0 to 1.
 */
package com.mx.evnelia.pro.view;

import android.animation.ValueAnimator;

import com.github.dranorix.utils.ScreenUtils;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;

public final class RateAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RateV2Dialog dialog;

    public RateAnimationUpdateListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final RateV2Dialog dialog = this.dialog;
        // The animator must produce Float values, as ofFloat does; any other value type fails this
        // cast.
        float progress = (Float) valueAnimator.getAnimatedValue();
        // Slide distance is four star widths; before layout the width is 0, so a 90dp fallback is
        // used instead.
        float distance = dialog.star1.getWidth() * 4F;
        if (distance <= 0) {
            distance = ScreenUtils.dp2px(App.helper.getContext(), 90F);
        }
        // For example, with 30px stars and a value of 0.4 the icon sits 48px to the right, and
        // star5 and star4 are filled.
        dialog.rateIcon.setTranslationX(distance * progress);
        // Thresholds fill star5 at 0.1, star4 at 0.3, star2 at 0.5 and star1 at 0.7, and star3 is
        // never touched here; every frame sets all four, so when the value restarts at 0 on a
        // repeat the stars empty again.
        if (progress >= 0.1F) {
            dialog.star5.setImageResource(R.mipmap.ic_rate_star_filled);
        } else {
            dialog.star5.setImageResource(R.mipmap.ic_rate_star_empty);
        }
        if (progress >= 0.3F) {
            dialog.star4.setImageResource(R.mipmap.ic_rate_star_filled);
        } else {
            dialog.star4.setImageResource(R.mipmap.ic_rate_star_empty);
        }
        if (progress >= 0.5F) {
            dialog.star2.setImageResource(R.mipmap.ic_rate_star_filled);
        } else {
            dialog.star2.setImageResource(R.mipmap.ic_rate_star_empty);
        }
        if (progress >= 0.7F) {
            dialog.star1.setImageResource(R.mipmap.ic_rate_star_filled);
        } else {
            dialog.star1.setImageResource(R.mipmap.ic_rate_star_empty);
        }
    }
}
