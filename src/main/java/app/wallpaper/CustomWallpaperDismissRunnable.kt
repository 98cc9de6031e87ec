package app.wallpaper

import app.analytics.EventTracker
import app.dialog.LoadingDialog
import app.misc.util.ToastHelper
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity

class CustomWallpaperDismissRunnable(
    val activity: CustomWallpaperActivity,
    val dialog: LoadingDialog
) : Runnable {

    override fun run() {
        // Runs later than posted; a destroyed activity skips the toast, analytics event and dialog
        // dismissal.
        if (activity.isDestroyed) return
        ToastHelper.showCustomToast(activity, "Set Custom Wallpaper Successful", true)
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
