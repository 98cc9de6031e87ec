/*
 * Animation listener that ignores start, end and repeat events with empty bodies.
 */
package app.wallpaper3

import android.view.animation.Animation

class SilentAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
