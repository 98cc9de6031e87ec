/*
 * Converts dp to pixels with the system display metrics and posts runnables to the main thread.
 */
package ui.util

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue

object DisplayUtils {
    /**
     * 将 dp 值转换为像素值
     * @param dp 需要转换的 dp 值
     * @return 转换后的像素值
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            metrics
        )
    }

    // 获取主线程Handler并执行
    @JvmStatic
    fun postToMainThread(r: Runnable) {
        // A new Handler is made for each call; a zero delay queues r after pending messages
        // instead of running it at once.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed(r, 0)
    }
}
