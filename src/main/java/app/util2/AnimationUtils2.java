package app.util2;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Playback helpers for {@link LottieAnimationView}s: play at a given speed, loop forever at
 * double or at a given speed, and start-then-pause.
 */
public final class AnimationUtils2 {

    /** Plays at the requested speed. */
    public static void playWithSpeed(LottieAnimationView view,
                                     float speed) {
        // Speed is set before playAnimation so the run starts at that rate; in Lottie a negative
        // value plays backwards.
        view.setSpeed(speed);
        view.playAnimation();
    }

    /** Infinite loop (RESTART) at 2× speed. */
    public static void playRepeatingDouble(LottieAnimationView view) {
        // Repeat settings must be in place before playAnimation so this run already loops.
        view.setRepeatMode(ValueAnimator.RESTART);
        view.setRepeatCount(ValueAnimator.INFINITE);
        view.setSpeed(2.0F);
        view.playAnimation();
    }

    /** Infinite loop (RESTART) at an arbitrary speed. */
    public static void playRepeatingWithSpeed(LottieAnimationView view,
                                              float speed) {
        view.setRepeatMode(ValueAnimator.RESTART);
        view.setRepeatCount(ValueAnimator.INFINITE);
        view.setSpeed(speed);
        view.playAnimation();
    }

    /** Starts the animation in RESTART mode and pauses it right away. */
    public static void playThenPause(LottieAnimationView view) {
        view.setRepeatMode(ValueAnimator.RESTART);
        // Playing then pausing leaves the view paused on its current frame rather than stopped,
        // ready to resume.
        view.playAnimation();
        view.pauseAnimation();
    }
}
