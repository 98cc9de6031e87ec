/*
 * When the feature callback reports enabled, this installs a CrashHandler as the process-wide
 * uncaught exception handler, at most once, while holding its lock. If the CrashShield feature is
 * also on, it turns each valid instrument file into a Graph POST to
 * "<OooO00o_2.OooO0OO>/instruments" and sends them together in one ReportSender batch. It then
 * marks CrashShieldState enabled. Small helpers wrap platform tracing behind an API-level check
 * and compute a non-negative remainder.
 */
package crashreport

import android.os.Trace
import android.util.Log
import core.SdkPolicy
import app.ads.core.SdkUtility
import crash.CrashHandler
import shield.CrashShieldState
import com.facebook.GraphRequest
import com.facebook.OooO00o_2
import com.facebook.OooOOO_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import instrument.AdLogger
import instrument.InstrumentFileFilter
import instrument.InstrumentRequestCallback
import instrument.InstrumentStorage
import platform.BuildInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import reporting.ReportSender

object CrashShieldFeature : FeatureManager.Callback {
    @JvmStatic
    fun beginTraceSection(sectionName: String) {
        if (BuildInfo.SDK_INT >= 18) {
            Trace.beginSection(sectionName)
        }
    }

    @JvmStatic
    fun endTraceSection() {
        if (BuildInfo.SDK_INT >= 18) {
            Trace.endSection()
        }
    }

    @JvmStatic
    fun positiveMod(num: Long, mod: Long): Long {
        val result = num % mod
        return if (result < 0) result + mod else result
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // The lock makes checking and installing the handler one step, so two callers cannot
            // both install one.
            synchronized(CrashHandler.lock) {
                if (OooOOO_2.OooO0OO()) {
                    CrashHandler.lock.processPending()
                }
                if (CrashHandler.check != null) {
                    Log.w(CrashHandler.tag, "Already enabled!")
                } else {
                    // The prior default handler is passed into the new CrashHandler before it
                    // replaces it.
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    CrashHandler.check = CrashHandler(previousHandler)
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.check)
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                // This flag is set even when the OooOOO_2 or policy check below fails.
                AdLogger.initialized = true
                if (OooOOO_2.OooO0OO() && !SdkPolicy.isDisabled()) {
                    val folder = InstrumentStorage.getInstrumentDir()
                    val reportFiles = folder?.listFiles(InstrumentFileFilter) ?: arrayOf()
                    val requests: MutableList<GraphRequest> = ArrayList()
                    for (report in reportFiles) {
                        val reportData = InstrumentData(report)
                        // Invalid files are skipped, and a JSONException drops only that file's
                        // request.
                        if (reportData.isValid()) {
                            val requestParams = JSONObject()
                            try {
                                requestParams.put("crash_shield", reportData.toString())
                                SdkUtility.ensureInitialized()
                                val request: GraphRequest = GraphRequest
                                    .newPostRequest(
                                        null, String.format(
                                            "%s/instruments", OooO00o_2.OooO0OO
                                        ), requestParams, InstrumentRequestCallback(reportData)
                                    )
                                requests.add(request)
                            } catch (e: JSONException) {
                            }
                        }
                    }

                    // An empty list sends no batch.
                    if (requests.isNotEmpty()) {
                        ReportSender(requests)
                            .send()
                    }
                }
                // This is set whether or not any request was built or sent.
                CrashShieldState.enabled = true
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
        }
    }

}
