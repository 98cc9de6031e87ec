/*
 * Works out, for one page of an activity, the order in which the configured ads should be tried,
 * and counts how many times that page showed ads today. loadAds reads the page's AdMessage from
 * AppSettings and stops if the daily cap is reached. Otherwise it fills statusList by weighted
 * random draws: first a name group weighted by summed namePercent, then ads within that group by
 * typePercent through pickWeightedAds, with name -2 entries placed last. It then hands itself to
 * AdLoader3. Daily counts live in AppSettings as Base64 JSON keyed by page, and getTodayShowTimes
 * and recordShow call the companion's daily reset before reading them.
 */
package app.ads.model

import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import android.util.SparseIntArray

import androidx.annotation.LayoutRes

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.adplatform.beans.AdMessage
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

import java.util.Calendar
import java.util.Random

import app.ads3.AdCallback
import app.ads3.DebugUtils
import app.core.AdManager
import app.settings.AppSettings
import adplatform.cache.PlatformMessageCache
import app.strings2.StringDecoder2


class AdDispatcher(val activity: Activity, val page: String) {
    @LayoutRes
    @JvmField
    var layoutId = 0
    /**
     * Set only by loadAds when the stored map has an entry for page; reading it before that
     * throws, so check isInitialized first, as loadAds does.
     */
    lateinit var adMessage: AdMessage
    @JvmField
    var showCount = 0
    @JvmField
    var callback: AdCallback? = null
    @LayoutRes
    @JvmField
    var layoutIdAlt = 0
    @LayoutRes
    @JvmField
    var layoutIdThird = 0
    @LayoutRes
    @JvmField
    var layoutIdFourth = 0
    @LayoutRes
    @JvmField
    var layoutIdFifth = 0
    @JvmField
    var ruleKey: String? = null

    /**
     * Ordered result of loadAds, filled before this dispatcher is passed to AdLoader3.
     */
    val statusList = ArrayList<LogStatus?>()

    companion object DailyReset {
        // Returns local midnight at the start of today, in the default time zone, as epoch
        // milliseconds.
        fun getTodayStartMillis(): Long {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return calendar.timeInMillis
        }

        @JvmStatic
        fun resetIfNewDay() {
            val settings = AppSettings.getInstance()
            var timeStamp = settings.loadTimestamp
            // True on the first call of a new day, or when no timestamp has been stored yet and it
            // reads as earlier than midnight.
            if (timeStamp < getTodayStartMillis()) {
                settings.dailyCounts = StringDecoder2.decode(-76134736819708L)
                // Stamping midnight, not the current time, means every later call on the same day
                // fails the check above and leaves counts alone.
                settings.loadTimestamp = getTodayStartMillis()
                settings.showCounts = StringDecoder2.decode(-76139031787004L)
                // The cache is cleared after the settings writes, and its failure is only printed,
                // so the reset of counts stands even if clearing throws.
                try {
                    PlatformMessageCache.clearCache()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 今天展示次數
     * @return Int
     */
    fun getTodayShowTimes(): Int {
        // Resets first so counts left over from a previous day read as zero.
        DailyReset.resetIfNewDay()
        // A page with no entry yet counts as 0.
        return readCounts()[page] ?: 0
    }

    /**
     * The stored page counts. The daily reset writes a hidden value (an opaque token here, see the
     * README), which reads as no counts, as an empty value does.
     */
    private fun readCounts(): MutableMap<String?, Int?> {
        val counts = AppSettings.getInstance().dailyCounts
        // Empty or null settings give an empty map, so every page reads 0.
        if (TextUtils.isEmpty(counts)) return HashMap()
        return try {
            // Expects Base64 (NO_WRAP) of UTF-8 JSON such as {"home":3}; any decode or parse
            // error, or a null parse result, yields an empty map.
            Gson().fromJson<MutableMap<String?, Int?>>(
                String(Base64.decode(counts!!, Base64.NO_WRAP), Charsets.UTF_8), StringIntMapType().getType()
            ) ?: HashMap()
        } catch (e: Exception) {
            HashMap()
        }
    }

    /**
     * 按權重從候選列表中挑選一個廣告加入結果列表，再把其余廣告依次加入
     */
    fun pickWeightedAds(
        resultList: MutableList<LogStatus?>, candidateList: MutableList<LogStatus?>
    ) {
        // 計算當前列表所有廣告的總權重
        var totalWeight = 0
        // Entries must be non-null, since !! throws on null.
        for (status in candidateList) {
            totalWeight += status!!.typePercent
        }
        // 如果總權重為0，則直接返回
        if (totalWeight == 0) {
            // 構建調試信息並讀取調試開關，結果均未使用
            StringBuilder().append(page).append(StringDecoder2.decode(-77156939036156L))
            AdManager.getInstance().platform?.isDebug()
            return
        }
        // 隨機生成一個數字，該數字在總權重範圍內
        var randomWeight = Random().nextInt(totalWeight)
        StringBuilder().append(page).append(StringDecoder2.decode(-77187003807228L)).append(randomWeight)
            .append(StringDecoder2.decode(-77217068578300L)).append(totalWeight)
        AdManager.getInstance().platform?.isDebug()
        var selectedStatus: LogStatus? = null
        // Walks the cumulative weights. For example, weights 30, 50, 20 and randomWeight 45 give
        // 15 after the first entry, then -35, so the second entry is chosen.
        for (status in candidateList) {
            selectedStatus = status
            randomWeight -= status!!.typePercent
            if (randomWeight < 0) {
                break
            }
        }
        // 將挑選出來的廣告加入到resultList,並原列表中刪除
        resultList.add(selectedStatus)
        // remove drops the first element equal to the selected one.
        candidateList.remove(selectedStatus)
        StringBuilder().append(page).append(StringDecoder2.decode(-77234248447484L)).append(selectedStatus)
        AdManager.getInstance().platform?.isDebug()
        // 將原列表中剩余廣告直接加入到 resultList
        resultList.addAll(candidateList)
    }

    /**
     * 記錄展示次數
     */
    fun recordShow() {
        // The new count is computed before the map is reread, so other pages' counts are kept when
        // it is written back.
        var  showTimes = getTodayShowTimes() + 1
        DailyReset.resetIfNewDay()
        val map = readCounts()
        map.put(page, showTimes)
        // Writes the same Base64 JSON form that readCounts parses.
        AppSettings.getInstance().dailyCounts =
            Base64.encodeToString(
                Gson().toJson(map).toByteArray(Charsets.UTF_8), Base64.NO_WRAP
            )
        // 構建調試信息並讀取調試開關，結果均未使用
        StringBuilder().append(page).append(StringDecoder2.decode(-77771119359484L)).append(showTimes)
            .append(StringDecoder2.decode(-77814069032444L))
        AdManager.getInstance().platform?.isDebug()
    }

    /**
     * 加載adMsg
     */
    fun loadAds() {
        try {
            // Stored messages are Base64 JSON mapping page to AdMessage; a parse failure is
            // printed and leads to the isInitialized check below.
            if (!TextUtils.isEmpty(AppSettings.getInstance().adMessages)) {
                val gson = Gson()
                val map =
                    gson.fromJson<Map<String, AdMessage>>(
                        String(
                            Base64.decode(
                                AppSettings.getInstance().adMessages!!, Base64.NO_WRAP
                            ), Charsets.UTF_8
                        ), AdMessageMapType().type
                    )
                val message = map.get(page)
                if (message != null) {
                    StringDecoder2.decode(-76246405969404L)
                    adMessage = message
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With no message for this page, the method returns without touching statusList or
        // AdLoader3.
        if (!this::adMessage.isInitialized) {
            DebugUtils.log(page + StringDecoder2.decode(-76280765707772L))
            return
        }
        // Daily cap: once today's count reaches dayMaxTimes, no ads are ordered.
        if (getTodayShowTimes() >= adMessage.dayMaxTimes) {
            DebugUtils.log(page + StringDecoder2.decode(-76332305315324L) + getTodayShowTimes() + StringDecoder2.decode(-76405319759356L))
            return
        }
        val ads = adMessage.ads
        if (ads.isEmpty()) {
            DebugUtils.log(page + StringDecoder2.decode(-76482629170684L))
        } else {
            val arrayList = ArrayList<LogStatus>()
            for (ad in ads) {
                // Ads with zero name or type weight are never scheduled.
                if (ad.namePercent != 0 && ad.typePercent != 0) {
                    arrayList.add(ad)
                }
            }
            if (arrayList.isNotEmpty()) {
                val map = SparseArray<MutableList<LogStatus?>>()
                val nameList = ArrayList<Int>()
                val weightMap = SparseIntArray()
                var adPlacement: MutableList<LogStatus?>? = null
                val backClickList = ArrayList<LogStatus?>()
                for (data in arrayList) {
                    // Entries with name -2 are held apart and appended only after all other
                    // groups.
                    if (data.name == -2) {
                        backClickList.add(data)
                        continue
                    }
                    var  nameWeight = data.name
                    adPlacement = map.get(nameWeight)
                    if (adPlacement == null) {
                        adPlacement = ArrayList()
                        map.put(data.name, adPlacement)
                    }
                    adPlacement?.add(data)
                    if (!nameList.contains(data.name)) {
                        nameList.add(data.name)
                    }
                    // SparseIntArray returns 0 for a missing key, so this sums namePercent per
                    // name; for example, two ads of name 5 with 10 and 20 give 30.
                    var adNamePlacement =  weightMap.get(data.name)
                    adNamePlacement += data.namePercent
                    weightMap.put(data.name, adNamePlacement)
                }
                if (nameList.isNotEmpty()) {
                    while (map.size() > 0) {
                        val nameSize = map.size()
                        // With one group left there is no draw. removeAt(0) is consistent across
                        // map, weightMap and nameList because each holds exactly one entry.
                        if (nameSize == 1) {
                            adPlacement = map.valueAt(0)!!
                            map.removeAt(0)
                            weightMap.removeAt(0)
                            nameList.removeAt(0)
                            // A single ad is added directly, since pickWeightedAds would only
                            // reproduce it.
                            if (adPlacement.size == 1) {
                                statusList.addAll(adPlacement)
                                break
                            }
                            pickWeightedAds(statusList,adPlacement)
                            break
                        } else {
                            val namePercentMap = weightMap.size()
                            var nameTotalPercent = 0
                            for (i in 0 until namePercentMap) {
                                nameTotalPercent += weightMap.get(weightMap.keyAt(i))
                            }
                            // Weights can be negative because only zero is filtered out, and
                            // nextInt needs a positive bound, so a non-positive total ends the
                            // ordering here.
                            if (nameTotalPercent <= 0) {
                                DebugUtils.log(page + StringDecoder2.decode(-76701672502780L))
                                break
                            }
                            var randomName = Random().nextInt(nameTotalPercent)
                            DebugUtils.log(page + StringDecoder2.decode(-76736032241148L) + randomName + StringDecoder2.decode(-76796161783292L) + nameTotalPercent)
                            var randomNameValue = -1
                            // Walks groups in first-seen order. For example, weights 60 and 40
                            // with a draw of 70 leave 10 after the first group and -30 after the
                            // second, so the second is picked.
                            for (keyName in nameList) {
                                randomName -= weightMap.get(keyName)
                                randomNameValue = keyName
                                if (randomName < 0) {
                                    break
                                }
                            }
                            adPlacement = map.get(randomNameValue)!!
                            map.remove(randomNameValue)
                            // SparseArray and SparseIntArray are key-sorted while nameList is in
                            // insertion order, so removal goes by key, not by index.
                            weightMap.removeAt(weightMap.indexOfKey(randomNameValue))
                            nameList.remove(randomNameValue)
                            DebugUtils.log(page + StringDecoder2.decode(-77075334657532L) + PlatformName.getName(randomNameValue))
                            if (adPlacement?.size == 1) {
                                statusList.addAll(adPlacement!!)
                                continue
                            }
                            // The group's ads are ordered by typePercent, and the loop then draws
                            // among the remaining groups.
                            pickWeightedAds(statusList,adPlacement!!)
                        }

                    }
                }
                if (backClickList.isNotEmpty()) {
                    if (backClickList.size == 1) {
                        statusList.addAll(backClickList)
                    } else {
                        pickWeightedAds(statusList, backClickList)
                    }
                }
                DebugUtils.log(page + StringDecoder2.decode(-77113989363196L) + statusList)
            }
        }
        // Nothing reaches AdLoader3 unless at least one ad was ordered.
        if (statusList.isEmpty()) {
            DebugUtils.log(page + StringDecoder2.decode(-76422499628540L))
            return
        }
        AdLoader3.instance.loadAd(this)

    }

    /**
     * Gson type token for a map from String to Int, the same shape that readCounts parses with
     * StringIntMapType.
     */
    class StatusPercentMapType : TypeToken<MutableMap<String?, Int?>?>()
}
