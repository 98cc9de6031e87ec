/*
 * Runs the app initializer, registers an activity lifecycle tracker, and registers an exported
 * broadcast receiver for one action whose name comes from StringDecoder. It then calls finish from
 * a debounced post after 100 ms.
 */
package app.startup

import android.content.Context
import android.content.IntentFilter
import app.strings2.StringDecoder
import app.task2.BaseTask
import com.mx.evnelia.pro.App

/**
 * BroadcastReceiver 动态注册任务
 */
class ReceiverRegisterTask : BaseTask() {
    override fun execute() {
        App.instance.appInitializer.init()
        val app = App.instance

        // 生命周期监听
        app.registerActivityLifecycleCallbacks(App.ActivityTracker())

        // 消息接收器注册
        try {
            val filter = IntentFilter()
            filter.addAction(StringDecoder.decode(6201171555573406381L))
            app.registerReceiver(App.InitBroadcastReceiver(), filter, Context.RECEIVER_EXPORTED)
        } catch (e: Exception) {
            // A registration failure is only printed, so the task still reaches finish.
            e.printStackTrace()
        }

        App.postDebounced(Runnable { finish() }, 100L)
    }

    override fun onFinish() {}
}
