/*
 * Starts the ringtone collection service, then starts RingtoneHelperService only when
 * AppUtils.isServiceRunning reports that the service named by a decoded string is not running.
 * Finally it posts a CallbackRunnable for this task with 1 after 300 ms. Each start has its own
 * try, so an Exception in the first does not block the second or the final post.
 */
package app.startup

import android.content.Intent
import alarmlist.CallbackRunnable
import app.stats.AppUtils
import app.strings2.StringDecoder
import app.task2.BaseTask
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.services.RingtoneCollectionService
import com.mx.evnelia.pro.services.RingtoneHelperService

/**
 * 后台服务启动任务
 */
class ServiceStartTask : BaseTask() {
    override fun execute() {
        // 铃声收集服务
        try {
            RingtoneCollectionService.start(App.app)
        } catch (ignored: Exception) {
        }

        // 铃声辅助服务，未运行时启动
        try {
            val context = App.app
            if (!AppUtils.isServiceRunning(context, StringDecoder.decode(6201069803503196845L))) {
                context.startService(Intent(context, RingtoneHelperService::class.java))
            }
        } catch (ignored: Exception) {
        }

        App.postDebounced(CallbackRunnable(this, 1), 300L)
    }

    override fun onFinish() {}
}
