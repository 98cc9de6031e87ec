/*
 * Builds the looping animations that drive a WaveView. Two animators change properties on the view
 * through its setters, and one AnimatorSet runs them together. Building the controller only sets
 * up the animation; something else has to start animatorSet.
 */
package com.mx.evnelia.pro.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public final class WaveAnimationController {

    public AnimatorSet animatorSet;

    public WaveView waveView;

    public WaveAnimationController(WaveView waveView) {
        this.waveView = waveView;
        List<Animator> animatorList = new ArrayList<>();
        // ObjectAnimator finds setWaveShiftRatio on WaveView by this property name. The value
        // jumps back to 0 on each repeat and runs linearly for 2000 ms, so the wave scrolls one
        // full shift every two seconds.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(this.waveView, "waveShiftRatio", 0.0f, 1.0f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000L);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(this.waveView, "amplitudeRatio", 0.15f, 0.2f);
        waterLevelAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the amplitude go 0.15 to 0.2 and back, so one full swell takes 4000 ms.
        waterLevelAnim.setRepeatMode(ValueAnimator.REVERSE);
        waterLevelAnim.setDuration(2000L);
        waterLevelAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waterLevelAnim);
        this.animatorSet = new AnimatorSet();
        // Both animators are endless, so the set never finishes by itself.
        this.animatorSet.playTogether(animatorList);
    }
}
