package app.core

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity

internal class SkipButtonHider(private val activity: Activity) : Runnable {

    override fun run() {
        if (!activity.isDestroyed) {
            val decorView = activity.window.decorView
            val contentView = decorView.findViewById<FrameLayout>(android.R.id.content)!!
            // The custom skip label is hidden once the ad layout's own overlay view is visible
            var flag = true
            try {
                val firstChild = contentView.getChildAt(0) as FrameLayout
                val lastChild = firstChild.getChildAt(1) as FrameLayout
                if (lastChild.getChildAt(0).visibility != View.VISIBLE) {
                    flag = false
                }
            } catch (e: Exception) {
                flag = false
            }

            if (flag) {
                contentView.findViewById<TextView?>(AdManager.getInstance().skipButtonId)?.visibility = View.GONE
            }
            CloseRewardedActivity.scheduleCheck(this)
        }
    }
}
