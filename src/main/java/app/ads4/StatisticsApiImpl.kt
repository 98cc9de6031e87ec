/*
 * Implements StatisticsApi by handing each request to host helpers. GET and POST go through
 * OkHttpUtils, and the nested callbacks turn OkHttp results into Action1 success or fail calls.
 * Device and version values come from DeviceInfo2, settings come from PrefsManager and
 * AppConstants, and saveLog calls go to EventTracker. onAdRevenueCall takes a revenue object from
 * one of three ad SDKs, logs it to Firebase Analytics and adds it to a running float total in
 * SharedPreferences, which is logged as its own event once it reaches 0.01. Both endpoint URLs are
 * ServiceFactory.serverAddress plus a path that is decrypted on each call.
 */
package app.ads4

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import adapter.EventCallback
import app.analytics.EventTracker
import app.config.AppConstants
import app.config.PrefsManager
import app.net2.ServiceFactory
import app.strings2.StringDecoder
import app.util4.DeviceInfo2
import callback.noop.NoOpCallback
import com.applovin.mediation.MaxAd
import com.common.core.utils.GetConfigUtils
import com.github.draletro.okhttp.repository.utils.OkHttpUtils
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.statistics.api.StatisticsApi
import com.mx.evnelia.pro.statistics.repository.beans.BaseStatisticsBean
import com.mx.evnelia.pro.statistics.utils.action.Action1
import com.mx.evnelia.pro.adad.utils.DataStatLearnBean
import com.mx.evnelia.pro.utils.AdRulesUtils
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class StatisticsApiImpl : StatisticsApi {
    override fun getMainHandler(): Handler =
        App.mainHandler

    /**
     * The success action gets the response body stream still open; GetCallback closes the response
     * only on failure, so the action must read and close the stream.
     */
    override fun get(
        url: String,
        headers: MutableMap<String, String>,
        success: Action1<InputStream>,
        fail: Action1<Exception>,
    ) {
        OkHttpUtils.get(url, headers, GetCallback(fail, success))
    }

    /**
     * This is the same source as the androidId that AppConfigProvider puts into BrowserConfig, so
     * both report one identifier.
     */
    override fun getAndroidId(context: Context): String {
        return DeviceInfo2.getOrCreateUuid(context)
    }

    /**
     * Matches the 509L that AppConfigProvider passes to BrowserConfig; changing one without the
     * other makes the two disagree.
     */
    override fun getProductId(): Int =
        509

    override fun isDebug(): Boolean =
        false

    override fun getApplication(): Application =
        App.helper.app

    override fun isLocked(platformName: String): Boolean {
        return AdRulesUtils.isPlatformUnlocked(platformName)
    }

    override fun getAdapterApi(): EventCallback =
        NoOpCallback()

    override fun getDataStatLearnBean(context: Context): BaseStatisticsBean {
        return DataStatLearnBean(context)
    }

    /**
     * An unset key counts as false, so ad debug stays off until KEY_IS_TEST_A is written as true.
     */
    override fun isAdDebug(): Boolean {
        return PrefsManager.getInstance().getBoolean("KEY_IS_TEST_A", false)
    }

    override fun getAppIcon(): Int {
        return R.mipmap.ic_launcher
    }
    override fun getRenlaRixAppKey(): String {
        return AppConstants.renlaRixAppId
    }

    override fun getIronSourceAppKey(): String {
        return "YOUR_IRONSOURCE_APP_KEY"
    }
    override fun getInmobiAppId(): String {
        return "YOUR_INMOBI_APP_ID"
    }

    override fun getAdcolonyAppId(): String {
        return "YOUR_ADCOLONY_APP_ID"
    }

    override fun getVungleAppId(): String {
        return "YOUR_VUNGLE_APP_ID"
    }

    override fun getPangleAppId(): String {
        return ""
    }

    /**
     * Chooses a branch by the runtime type of ad: AppLovin MaxAd, ironSource ImpressionData or
     * Google AdValue; for any other object nothing is logged or stored. Each branch builds a
     * Firebase bundle and logs it. It then adds the revenue to a float total kept in a private
     * SharedPreferences file and commits the result.
     */
    override fun onAdRevenueCall(ad: Any) {
        if (ad is MaxAd) {
            val maxAd = ad as MaxAd

            val sharedPreferences = App.helper.context
                .getSharedPreferences(StringDecoder.decode(6201011920228948653L), Context.MODE_PRIVATE)
            val cacheEditor = sharedPreferences.edit()
            val bundle = Bundle()
            // MaxAd.revenue is already an amount in currency units, so it is used as is, unlike
            // the micros that AdValue reports below.
            val cpm = maxAd.revenue
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(App.helper.context) //获取Firebase单例
            bundle.putString(StringDecoder.decode(6201011847214504621L), StringDecoder.decode(6201011795674897069L))
            bundle.putString(StringDecoder.decode(6201011757020191405L), maxAd.networkName)
            bundle.putString(StringDecoder.decode(6201011714070518445L), maxAd.format.displayName)
            bundle.putString(StringDecoder.decode(6201011671120845485L), maxAd.adUnitId)
            bundle.putDouble(StringDecoder.decode(6201011615286270637L), cpm)
            bundle.putString(StringDecoder.decode(6201011589516466861L), StringDecoder.decode(6201011550861761197L))
            // The same bundle is logged under two different event names.
            firebaseAnalytics.logEvent(StringDecoder.decode(6201011533681892013L), bundle)
            firebaseAnalytics.logEvent(StringDecoder.decode(6201011473552349869L), bundle)

            // Revenue is accumulated and reported once the total reaches 0.01
            val allAdRevenue = (sharedPreferences.getFloat(StringDecoder.decode(6201011379063069357L), 0f) + cpm).toFloat()
            // The stored Float plus the Double revenue is narrowed back to Float before the test.
            // For example, a stored 0.004 plus revenue 0.003 gives about 0.007, which is below
            // 0.01 and is written back. A further 0.004 gives about 0.011, which is logged once as
            // a total event, and then 0.0f is written.
            if (allAdRevenue.toDouble() >= 0.01) {
                val allList = Bundle()
                allList.putDouble(StringDecoder.decode(6201011306048625325L), allAdRevenue.toDouble())
                allList.putString(StringDecoder.decode(6201011280278821549L), StringDecoder.decode(6201011241624115885L))
                firebaseAnalytics.logEvent(StringDecoder.decode(6201011224444246701L), allList)
                cacheEditor.putFloat(StringDecoder.decode(6201011129954966189L), 0.0f)
            } else {
                cacheEditor.putFloat(StringDecoder.decode(6201011056940522157L), allAdRevenue)
            }
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            cacheEditor.commit()
        } else if (ad is ImpressionData) {
            val impressionData = ad as ImpressionData
            val sharedPreferences = App.helper.context.getSharedPreferences(
                StringDecoder.decode(6201010983926078125L), Context.MODE_PRIVATE
            )
            val cacheEditor = sharedPreferences.edit()
            val cpm = impressionData.getRevenue()
            val bundle = Bundle()
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(App.helper.context) //获取Firebase实例
            bundle.putString(StringDecoder.decode(6201010910911634093L), StringDecoder.decode(6201010859372026541L))
            bundle.putString(StringDecoder.decode(6201010812127386285L), impressionData.getAdNetwork())
            bundle.putString(StringDecoder.decode(6201010769177713325L), impressionData.getAdUnit())
            bundle.putString(StringDecoder.decode(6201010726228040365L), impressionData.getInstanceName())
            bundle.putString(StringDecoder.decode(6201010670393465517L), StringDecoder.decode(6201010631738759853L))
            bundle.putDouble(StringDecoder.decode(6201010614558890669L), impressionData.getRevenue())
            firebaseAnalytics.logEvent(StringDecoder.decode(6201010588789086893L), bundle)
            firebaseAnalytics.logEvent(StringDecoder.decode(6201010528659544749L), bundle)

            // This is the same accumulate-and-report step as in the MaxAd branch, with the
            // ImpressionData revenue as the amount added.
            val allAdRvenue = (sharedPreferences.getFloat(StringDecoder.decode(6201010434170264237L), 0f) + cpm).toFloat()
            if (allAdRvenue.toDouble() >= 0.01) {
                val allList = Bundle()
                allList.putDouble(StringDecoder.decode(6201010361155820205L), allAdRvenue.toDouble())
                allList.putString(StringDecoder.decode(6201010335386016429L), StringDecoder.decode(6201010296731310765L))
                firebaseAnalytics.logEvent(StringDecoder.decode(6201010279551441581L), allList)
                cacheEditor.putFloat(StringDecoder.decode(6201010185062161069L), 0.0f)
            } else {
                cacheEditor.putFloat(StringDecoder.decode(6201010112047717037L), allAdRvenue)
            }
            cacheEditor.commit()
        } else if (ad is AdValue) {
            val adValue = ad as AdValue
            val sharedPreferences = App.helper.context.getSharedPreferences(
                StringDecoder.decode(6201012852236851885L), Context.MODE_PRIVATE
            )
            val cacheEditor = sharedPreferences.edit()
            // AdValue reports micro-units of its currency, so dividing by 1,000,000.0 gives the
            // amount; 2,500 micros become 0.0025.
            val cpm = adValue.getValueMicros() / 1000000.0
            val bundle = Bundle()
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(App.helper.context) //获取Firebase实例
            bundle.putDouble(StringDecoder.decode(6201012779222407853L), cpm)
            bundle.putString(StringDecoder.decode(6201012753452604077L), StringDecoder.decode(6201012714797898413L))
            adValue.getCurrencyCode()
            val precisionType = adValue.getPrecisionType()
            var adValuePrecisionString: String? = ""
            // getPrecisionType returns one of AdValue's precision int constants; 0 to 3 each
            // select their own decoded label, and any other value takes the else label.
            when (precisionType) {
                0 -> adValuePrecisionString = StringDecoder.decode(6201012697618029229L)
                1 -> adValuePrecisionString = StringDecoder.decode(6201012663258290861L)
                2 -> adValuePrecisionString = StringDecoder.decode(6201012620308617901L)
                3 -> adValuePrecisionString = StringDecoder.decode(6201012538704239277L)
                else -> adValuePrecisionString = StringDecoder.decode(6201012504344500909L)
            }
            bundle.putString(StringDecoder.decode(6201012469984762541L), adValuePrecisionString)
            // Unlike the other two branches, this bundle is logged under one event name only and
            // holds no network or ad unit fields.
            firebaseAnalytics.logEvent(StringDecoder.decode(6201012409855220397L), bundle)

            // A single AdValue below 0.01, such as the 0.0025 above, only raises the stored total,
            // so several such impressions pass before the total crosses 0.01 and is logged.
            val allAdRvenue = (sharedPreferences.getFloat(StringDecoder.decode(6201012315365939885L), 0f) + cpm).toFloat()
            if (allAdRvenue.toDouble() >= 0.01) {
                val allList = Bundle()
                allList.putDouble(StringDecoder.decode(6201012242351495853L), allAdRvenue.toDouble())
                allList.putString(StringDecoder.decode(6201012216581692077L), StringDecoder.decode(6201012177926986413L))
                firebaseAnalytics.logEvent(StringDecoder.decode(6201012160747117229L), allList)
                cacheEditor.putFloat(StringDecoder.decode(6201012066257836717L), 0.0f)
            } else {
                cacheEditor.putFloat(StringDecoder.decode(6201011993243392685L), allAdRvenue)
            }
            cacheEditor.commit()
        }
    }

    override fun getLimitNumber(): Int =
        AppConstants.defaultPageSize

    override fun getVersionCode(context: Context): Int {
        return DeviceInfo2.getVersionCode(context)
    }

    override fun post(
        url: String,
        body: String,
        headers: MutableMap<String, String>,
        success: Action1<InputStream>,
        fail: Action1<Exception>,
    ) {
        // Same contract as get: on success the action receives the open body stream and must close
        // it.
        OkHttpUtils.post(url, body, headers, PostCallback(fail, success))
    }

    override fun getAdLogUrl(): String {
        // Decrypted again on every read, not cached. The path is hidden; the server is the
        // address setting (ServiceFactory).
        return ServiceFactory.serverAddress() + GetConfigUtils.decrypt("B31C24A4D2E76BAE3F5927044E76B80845FE55809D714E244684CDA5B1D6726D2FE94B5D128A40BD55FFD9C579EC534C")
    }

    /**
     * Each saveLog overload passes its arguments in the same order to the EventTracker method of
     * matching arity; how the string arguments are paired is left to EventTracker.
     */
    override fun saveLog(eventName: String) {
        EventTracker.logEvent(eventName)
    }

    override fun saveLog(eventName: String, a1: String, a2: String) {
        EventTracker.logEventWithPair(eventName, a1, a2)
    }

    override fun saveLog(
        eventName: String,
        a1: String,
        a2: String,
        a3: String,
        a4: String,
    ) {
        EventTracker.logEventWithTwoPairs(eventName, a1, a2, a3, a4)
    }

    override fun saveLog(
        eventName: String,
        a1: String,
        a2: String,
        a3: String,
        a4: String,
        a5: String,
        a6: String,
        a7: String,
        a8: String,
    ) {
        EventTracker.logEventWithFourPairs(eventName, a1, a2, a3, a4, a5, a6, a7, a8)
    }

    /**
     * Built the same way as getAdLogUrl, so a change to ServiceFactory.serverAddress moves both
     * endpoints together.
     */
    override fun getDayLiveUrl(): String {
        return ServiceFactory.serverAddress() + GetConfigUtils.decrypt("B31C24A4D2E76BAE3F5927044E76B80845FE55809D714E244684CDA5B1D6726D7DE0A790DAB75E6070F0C30F11FA5C714C100A51D3F97842C3B9543F9A88FBE4")
    }

    /**
     * Adapts OkHttp's Callback to the pair of Action1 handlers; either handler may be null, in
     * which case that outcome is dropped. A transport error reaches fail as the original
     * IOException.
     */
    class GetCallback(
        private val fail: Action1<Exception>?, private val success: Action1<InputStream>?
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (fail != null) {
                fail.call(e)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                if (success != null) {
                    // isSuccessful means a 2xx status. body!! throws if the body is null, and the
                    // response is not closed here because the stream is passed on.
                    success.call(response.body!!.byteStream())
                }

            } else {
                // The response is closed before fail runs, so fail receives only the status
                // message and not the body; under HTTP/2 that message is usually empty.
                response.close()
                if (fail != null) {
                    fail.call(Exception(response.message))
                }
            }
        }
    }

    /**
     * Same logic as GetCallback, kept as a separate class, so a change to response handling has to
     * be made in both to keep GET and POST alike.
     */
    class PostCallback(
        private val fail: Action1<Exception>?, private val success: Action1<InputStream>?
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (fail != null) {
                fail.call(e)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {

            if (response.isSuccessful) {
                if (success != null) {
                    success.call(response.body!!.byteStream())
                }
            } else {
                response.close()
                if (fail != null) {
                    fail.call(Exception(response.message))
                }
            }
        }
    }
}
