/*
 * Sends a MOBILE_APP_INSTALL event with an empty event list through
 * RemoteServiceWrapper.OooO0O0.OooO0OO at most once per application id. The current time is then
 * saved in private shared preferences under the app id plus "pingForOnDevice", so later runs read
 * a non-zero value and skip. Errors go to PartnerAdapter.handleThrowable.
 */
package app.ads.task2

import android.content.Context
import android.content.SharedPreferences
import app.crash.PartnerAdapter
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

internal class InstallPingRunnable(
    private val context: Context,
    private val applicationId: String
) :
    Runnable {
    override fun run() {
        if (PartnerAdapter.isCrashing(this)) {
            return
        }
        try {
            val sharedPrefs: SharedPreferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE
            )
            val pingKey = applicationId + "pingForOnDevice"
            val lastPing = sharedPrefs.getLong(pingKey, 0)
            // Send the install ping only once per application id
            if (lastPing == 0L) {
                if (!PartnerAdapter.isCrashing(RemoteServiceWrapper::class.java)) {
                    try {
                        RemoteServiceWrapper.OooO0O0.OooO0OO(
                            RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
                            applicationId,
                            emptyList()
                        )
                    } catch (e: Throwable) {
                        PartnerAdapter.handleThrowable(e, RemoteServiceWrapper::class.java)
                    }
                }
                // The timestamp is written even when the send was skipped or threw, so a failed
                // ping is not retried.
                val editor = sharedPrefs.edit()
                editor.putLong(pingKey, System.currentTimeMillis())
                editor.apply()
            }
        } catch (e: Throwable) {
            PartnerAdapter.handleThrowable(e, this)
        }
    }

    companion object {
        private const val PREFS_NAME = "com.facebook.sdk.attributionTracking"
    }
}
