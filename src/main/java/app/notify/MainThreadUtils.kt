package app.notify

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.widget.OooO0OO_2

// Execute task on main thread
object MainThreadUtils {
    /**
     * Posts to the main looper, so the work runs later on the main thread, never inline.
     */
    fun runOnMainThread(context: Context) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(OooO0OO_2(context, 3))
    }
}
