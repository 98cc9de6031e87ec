/*
 * Once the animation it listens to ends, attaches the activity's shared fadeIn animation to the
 * poster layout and makes the poster visible. It then passes the Lottie view animSpeed and 0.5f to
 * AnimationUtils2.playRepeatingWithSpeed. Start and repeat events are ignored.
 */
package com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView;

import app.util2.AnimationUtils2;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final ScreenCallContentActivity activity;
    public AnimationEndListener(ScreenCallContentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        activity.poster.setAnimation(activity.fadeIn);
        activity.poster.setVisibility(View.VISIBLE);
        AnimationUtils2.playRepeatingWithSpeed(activity.animSpeed, 0.5f);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
