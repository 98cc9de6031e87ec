package com.mx.evnelia.pro.uiutils.utils

/**
 * The wallpaper tool view of the out-of-app popup layer (see Base10Activity). That layer is an ad
 * service and not part of this build, so its view is never showing.
 */
object BaseWallpaperToolUtils {
    @JvmStatic
    fun isViewShowing(): Boolean = false
}
