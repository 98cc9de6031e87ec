/*
 * When the feature callback reports enabled, and OooOOO_2.OooO0OO() is true and SdkPolicy is not
 * disabled, this gathers report files from the instrument directory and keeps those that parse
 * with both a stack trace and a filename. It then sorts them with ReportComparators.reverse and
 * uploads them as one JSON array under "error_reports". The callback is handed the whole valid
 * list. A separate reflection helper reports whether a main Looper exists.
 */
package crashreport

import click.ClickReport
import click.ReportComparators
import click.ReportFileFilter
import click.ReportSendCallback
import com.facebook.OooOOO_2
import com.facebook.internal.FeatureManager
import core.SdkPolicy
import instrument.InstrumentStorage
import org.json.JSONArray
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList

object CrashReportSender : FeatureManager.Callback {
    @JvmStatic
    fun isMainLooperAvailable(): Boolean {
        var available = false
        try {
            val looperClass = Class.forName("android.os.Looper")
            val getMethod: Method = looperClass.getDeclaredMethod("getMainLooper")
            val obj: Any? = getMethod.invoke(null)
            available = obj != null
        } catch (ignored: ClassNotFoundException) {
        } catch (ignored: NoSuchMethodException) {
        } catch (ignored: IllegalAccessException) {
        } catch (ignored: InvocationTargetException) {
        }
        return available
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (OooOOO_2.OooO0OO() && !SdkPolicy.isDisabled()) {
                val folder = InstrumentStorage.getInstrumentDir()
                val reportFiles =
                    folder?.listFiles(ReportFileFilter) ?: arrayOf()
                val validReports: MutableList<ClickReport> = ArrayList()

                for (report in reportFiles) {
                    val data = ClickReport(report)
                    if (data.stackTrace != null && data.filename != null) {
                        validReports.add(data)
                    }
                }

                // The sort order decides which reports fall inside the cap below.
                validReports.sortWith(
                    ReportComparators.reverse
                )
                // at most 1000 reports are sent
                val reports = JSONArray()
                for (i in validReports.indices) {
                    if (i == 1000) {
                        break
                    }
                    reports.put(validReports[i])
                }
                // The callback gets every valid report, including any beyond the first 1000 that
                // were not put in the array.
                InstrumentStorage.sendInstrumentReports("error_reports", reports, ReportSendCallback(validReports))
            }
        }
    }

}
