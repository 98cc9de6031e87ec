package callback2

import android.content.Context
import android.content.Intent

/** A receiver of the app's start-up broadcast (App.InitBroadcastReceiver hands each one on). */
interface ReceiverCallback {
    fun onReceive(context: Context?, intent: Intent?)
}
