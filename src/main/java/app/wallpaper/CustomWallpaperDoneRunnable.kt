package app.wallpaper

import app.analytics.EventTracker
import app.dialog.LoadingDialog
import app.misc.util.ToastHelper
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity

class CustomWallpaperDoneRunnable(
    val activity: CustomWallpaperActivity,
    val dialog: LoadingDialog
) : Runnable {

    override fun run() {

        // The runnable may run after the activity is destroyed; then no toast, analytics event or
        // dialog dismissal happens at all.
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.showCustomToast(
            activity,
            "Set Custom Wallpaper Successful",
            true
        )
        EventTracker.logEventWithTwoPairs(
            "normal_page",
            "custom_wallpaper_page",
            "set",
            "interaction",
            "success"
        )
        dialog.dismiss()
    }
}
