/*
 * Moves RateV2Dialog from its content view to its feedback view, then plays a star-filling hint.
 * When feedbackLayout exists, it disables all five stars and shows that layout. After 400 ms it
 * runs a 1200 ms animator from 0 to 1, played twice, with RateAnimationUpdateListener driving each
 * frame and RateHintAnimationEndListener restoring the stars at the end.
 */
package com.mx.evnelia.pro.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.mx.evnelia.pro.App;

public final class RateShowHintListener implements View.OnClickListener {

    public final RateV2Dialog dialog;

    public RateShowHintListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        final RateV2Dialog dialog = this.dialog;
        final View contentLayout;
        // Each layout is null-checked on its own: contentLayout is hidden even when feedbackLayout
        // is null, and in that case nothing else happens.
        if ((contentLayout = dialog.contentLayout) != null) {
            contentLayout.setVisibility(View.GONE);
        }
        final View feedbackLayout;
        if ((feedbackLayout = dialog.feedbackLayout) != null) {
            // Stars are disabled before the hint so taps cannot change them mid-animation;
            // RateHintAnimationEndListener enables them again when the animator ends.
            dialog.star3.setEnabled(false);
            dialog.star5.setEnabled(false);
            dialog.star4.setEnabled(false);
            dialog.star2.setEnabled(false);
            dialog.star1.setEnabled(false);
            feedbackLayout.setVisibility(View.VISIBLE);
            App.postOnMainDelayed(new Runnable() {
                @Override
                public final void run() {
                    final RateV2Dialog dialog = RateShowHintListener.this.dialog;
                    // Sends the icon back toward its start position before the animator slides it
                    // out again.
                    dialog.rateIcon.animate().translationX(0F);
                    final ValueAnimator animator1;
                    (animator1 = ValueAnimator.ofFloat(0F, 1F)).setDuration(1200);
                    // A repeat count of 1 means two passes of 1200 ms, about 2.4 s in total; the
                    // value restarts at 0 on the second pass, so the stars empty and fill again.
                    animator1.setRepeatCount(1);
                    animator1.addUpdateListener(new RateAnimationUpdateListener(dialog));
                    animator1.addListener(new RateHintAnimationEndListener(dialog));
                    animator1.start();
                }
            }, 400);
        }
    }
}
