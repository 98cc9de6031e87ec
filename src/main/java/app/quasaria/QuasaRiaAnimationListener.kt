/*
 * An animation listener that, once the preview activity's animation ends, attaches the fade-in
 * animation to the content layout and makes it visible; start and repeat are ignored.
 */
package app.quasaria

import android.view.View
import android.view.animation.Animation
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity

internal class QuasaRiaAnimationListener(private val activity: ChargingAnimationPreviewActivity) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // 显示渐变动画
        activity.contentLayout!!.animation = activity.fadeInAnimation
        activity.contentLayout!!.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
