/*
 * Keeps per-ad counters and decides whether an ad id may be shown. Ad settings and all counters
 * sit in AppSettings as Base64 (no wrap) of UTF-8 JSON maps keyed by ad id; getAdMessage and
 * getCountFromJson decode them, while incrementCount decodes, adds one and hands a re-encoded
 * string to the caller to store. canShowAd runs hasValidAds and then the first-day and interval
 * rules, and handleAdShow records a show under the same first-day rule.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.adplatform.beans.AdMessage
import com.mx.evnelia.pro.statistics.utils.AppConfig
import app.ads.model.AdDispatcher
import app.core.AdManager
import app.settings.AppSettings
import app.strings2.StringDecoder2
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * 广告工具类
 */
object AdUtils {

    /**
     * 记录广告展示次数
     */
    @JvmStatic
    fun recordShow(adid: String) {
        // The lambda writes the re-encoded map back, so showCounts gains one for adid, e.g.
        // {"x":4} becomes {"x":5}.
        incrementCount(AppSettings.getInstance().showCounts, adid) { currentMap ->
            AppSettings.getInstance().showCounts = currentMap
        }
    }

    /**
     * 获取广告配置信息
     */
    @JvmStatic
    fun getAdMessage(activity: Activity, adId: String): AdMessage? {
        // Returns null when nothing is stored, when the stored string is not valid Base64 or JSON,
        // or when adId has no entry; the whole map is decoded again on every call.
        try {
            if (TextUtils.isEmpty(AppSettings.getInstance().adMessages)) {
                DebugUtils.log(StringDecoder2.decode(-102883793139196L))
                return null
            }
            val gson = Gson()
            val messageMapType: Type = object : TypeToken<Map<String?, AdMessage?>?>() {}.getType()
            val messageMap = gson.fromJson<Map<String, AdMessage>>(
                String(
                    Base64.decode(
                        AppSettings.getInstance().adMessages!!,
                        Base64.NO_WRAP
                    ), Charsets.UTF_8
                ), messageMapType
            )
            return messageMap[adId]
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 读取 clickCounts 中该广告的计数
     */
    @JvmStatic
    fun getShowCount(activity: Activity, adId: String): Int {
        // Reads clickCounts, the same map handleAdShow increments during the first-day phase, so
        // both methods compare one count against firstTimes.
        return getCountFromJson(AppSettings.getInstance().clickCounts, adId)
    }

    /**
     * 从 JSON 中获取计数值
     */
    @JvmStatic
    fun getCountFromJson(json: String?, adId: String): Int {
        // Any decode or parse failure, like a missing key, yields 0 rather than throwing.
        try {
            if (TextUtils.isEmpty(json)) return 0
            val gson = Gson()
            val countMapType: Type = object : TypeToken<Map<String?, Int?>?>() {}.getType()
            val countMap = gson.fromJson<Map<String, Int>>(
                String(Base64.decode(json!!, Base64.NO_WRAP), Charsets.UTF_8), countMapType
            )
            return countMap[adId] ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    // 处理广告展示
    @JvmStatic
    fun handleAdShow(activity: Activity?, adId: String?) {
        if (activity == null || adId == null) return
        // On day zero a show goes into showCounts only once clickCounts has reached firstTimes;
        // before that, or with no config, only clickCounts grows. With firstTimes 2, shows one and
        // two raise clickCounts to 1 and 2, and the third is recorded in showCounts.
        if (AppConfig.getDaysSinceFirstLaunch() == 0L) {
            val message = getAdMessage(activity, adId)
            val currentShowCount: Int = getShowCount(activity, adId)
            if (message == null || currentShowCount < message.firstTimes) {
                incrementCount(
                    AppSettings.getInstance().clickCounts,
                    adId
                ) { AppSettings.getInstance().clickCounts=it }
                (StringDecoder2.decode(-103308994901500L) + adId + StringDecoder2.decode(-103330469737980L)).logDebug()
                return
            }
            recordShow(adId)
            (StringDecoder2.decode(-103369124443644L) + adId + StringDecoder2.decode(-103390599280124L)).logDebug()
        } else {
            recordShow(adId)
            (StringDecoder2.decode(-103420664051196L) + adId + StringDecoder2.decode(-103442138887676L)).logDebug()
        }
    }

    /**
     * 获取当日广告展示次数
     */
    @JvmStatic
    fun getDayShowCount(context: Activity, adId: String): Int {
        // The daily reset leaves a hidden value here (an opaque token, see the README), which
        // counts as 0 as getCountFromJson reads it.
        return getCountFromJson(AppSettings.getInstance().dailyCounts, adId)
    }

    /**
     * 判断是否还能展示广告
     */
    @JvmStatic
    fun canShowAd(context: Activity, adId: String): Boolean {
        try {
            // Each check returns false on its first failure, and any exception, such as division
            // by zero when intervalTimes is -1, also yields false.
            if (!hasValidAds(context, adId)) {
                return false
            }
            // 基础检查完成后
            // 获取广告配置
            val message = getAdMessage(context, adId) ?: return false

            // 首日免广告检查
            if (AppConfig.getDaysSinceFirstLaunch() == 0L) {
                val currentCount = getShowCount(context, adId)
                if (currentCount < message.firstTimes) {
                    (StringDecoder2.decode(-103218800588284L) + currentCount + "/" + message.firstTimes).logDebug()
                    return false
                }
            }

            // 间隔次数检查
            val currentCount = getCountFromJson(AppSettings.getInstance().showCounts, adId)
            // Allows a show only when the showCounts total is a multiple of intervalTimes + 1;
            // with intervalTimes 2 the divisor is 3, so counts 0 and 3 pass while 1, 2, 4 and 5
            // are blocked.
            if (currentCount % (message.intervalTimes + 1) != 0) {
                (StringDecoder2.decode(-103261750261244L) + currentCount + "%" + (message.intervalTimes + 1) + "=" + (currentCount % (message.intervalTimes + 1))).logDebug()
                return false
            }


            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 判断广告配置是否有效且当日次数未超量
     */
    @JvmStatic
    fun hasValidAds(activity: Activity, adId: String): Boolean {
        AdDispatcher.resetIfNewDay()
        try {
            val message = getAdMessage(activity, adId)
            if (message == null) {
                DebugUtils.log(adId + StringDecoder2.decode(-102634685036028L))
                return false
            }
            if (message.ads.isEmpty()) {
                DebugUtils.log(adId + StringDecoder2.decode(-102681929676284L))
                return false
            }
            // True only when every entry has an empty adid, so one usable entry is enough to pass;
            // the empty list was already rejected above.
            val abuid = message.ads.all {
                TextUtils.isEmpty(it.adid)
            }
            if (abuid) {
                DebugUtils.log(adId + StringDecoder2.decode(-102720584381948L))
                return false
            }
            // 检查每日浏览次数
            val showCount = getDayShowCount(activity, adId)
            // The limit is hit once the day's count equals dayMaxTimes, so a dayMaxTimes of 0 or
            // less blocks the ad outright.
            if (showCount >= message.dayMaxTimes) {
                DebugUtils.log(adId + StringDecoder2.decode(-102763534054908L))
                return false
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 通用方法：更新计数次数
     *
     * @param updateAction 更新操作的回调
     */
    @JvmStatic
    fun incrementCount(json: String?, adId: String, updateAction: (String?) -> Unit) {
        AdDispatcher.resetIfNewDay()
        // 获取当前计数次数
        // The daily reset's hidden value (an opaque token here) reads as no counts.
        val countMap: MutableMap<String?, Int?> = if (TextUtils.isEmpty(json)) {
            HashMap<String?, Int?>()
        } else try {
            val gson = Gson()
            val countMapType: Type = object : TypeToken<MutableMap<String?, Int?>?>() {}.getType()
            gson.fromJson<MutableMap<String?, Int?>>(
                String(
                    Base64.decode(json!!, Base64.NO_WRAP),
                    Charsets.UTF_8
                ), countMapType
            )
        } catch (e: Exception) {
            // A stored value that cannot be decoded is replaced by an empty map, so the string
            // handed on keeps only this ad id, with count 1.
            HashMap<String?, Int?>()
        }

        // 更新当前adid的计数次数
        val count = countMap[adId] ?: 0
        countMap[adId] = count + 1 // 计数加一
        val newCountMapJson = Gson().toJson(countMap)
        val encodedNewCountMapJson = Base64.encodeToString(newCountMapJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        // Nothing is stored here; the caller's lambda decides which setting receives the new
        // string.
        updateAction.invoke(encodedNewCountMapJson)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        // applyDimension multiplies by the screen density and toInt truncates: 10 dp at density
        // 2.75 gives 27.5, returned as 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}

// 调试日志：只读取调试开关，不输出内容
private fun String.logDebug() {
    AdManager.getInstance().platform?.isDebug()
}
