/*
 * Turns ad impression revenue from AppLovin MAX, IronSource LevelPlay or AdMob into Firebase
 * Analytics events and keeps a running total that has not yet been sent. trackAdRevenue picks the
 * network handler by the runtime type of the ad object. Each handler builds a parameter Bundle and
 * logs its per-impression events. It then passes its revenue, the shared preferences file and an
 * editor it opened to checkAndReportTotalRevenue. That step adds the revenue to the stored
 * remainder and either logs a total event and resets the store, or saves the new remainder, so the
 * total survives between calls and process restarts.
 */
package app.ads3

import android.content.Context
import android.os.Bundle
import app.core.AdManager
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.impressionData.ImpressionData

/**
 * 广告收益跟踪器
 * 向 Firebase 上报广告收益，并在累计收益达到阈值时上报总收益
 */
object AdRevenueTracker {
    private const val TOTAL_ADS_REVENUE_001_EVENT = "Total_Ads_Revenue_001"

    /**
     * 按广告对象的类型分发收益处理，其他类型忽略
     */
    @JvmStatic
    fun trackAdRevenue(ad: Any?) {
        // Any other type, including null, matches no branch and is dropped without logging
        // anything.
        when (ad) {
            is MaxAd -> trackMaxAdRevenue(ad)
            is ImpressionData -> trackLevelPlayRevenue(ad)
            is AdValue -> trackAdMobRevenue(ad)
        }
    }

    /**
     * 处理 AppLovin MaxAd 广告收益
     */
    private fun trackMaxAdRevenue(ad: Any) {
        val maxAd = ad as MaxAd
        // Both !! throw when the platform or its application is null, so they must be set before
        // any revenue arrives; the same holds in the other two handlers.
        val application = AdManager.getInstance().platform!!.application!!
        val sharedPreferences = application.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        
        val revenue = maxAd.getRevenue()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        
        // 广告细节
        val params = Bundle().apply {
            putString("ad_platform", "appLovin")
            putString("ad_source", maxAd.getNetworkName())
            putString("ad_format", maxAd.getFormat().getDisplayName())
            putString("ad_unit_name", maxAd.getAdUnitId())
            putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        
        // The same Bundle goes to the standard ad_impression event and to the custom revenue
        // event.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)
        firebaseAnalytics.logEvent("Ad_Impression_Revenue", params)
        
        // 累计收益并检查阈值
        checkAndReportTotalRevenue(revenue, sharedPreferences, editor, firebaseAnalytics)
    }

    /**
     * 处理 IronSource/LevelPlay ImpressionData 广告收益
     */
    private fun trackLevelPlayRevenue(data: Any) {
        val impressionData = data as ImpressionData
        val application = AdManager.getInstance().platform!!.application!!
        val sharedPreferences = application.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        
        val revenue = impressionData.getRevenue()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        
        // 广告细节
        val params = Bundle().apply {
            putString("ad_platform", "ironSource")
            putString("ad_source", impressionData.getAdNetwork())
            putString("ad_format", impressionData.getAdUnit())
            putString("ad_unit_name", impressionData.getInstanceName())
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            putDouble(FirebaseAnalytics.Param.VALUE, impressionData.getRevenue().toDouble())
        }
        
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)
        firebaseAnalytics.logEvent("Ad_Impression_Revenue", params)
        
        // 累计收益并检查阈值
        checkAndReportTotalRevenue(revenue, sharedPreferences, editor, firebaseAnalytics)
    }

    /**
     * 处理 AdMob AdValue 广告收益
     */
    private fun trackAdMobRevenue(adValue: Any) {
        val admobAdValue = adValue as AdValue
        val application = AdManager.getInstance().platform!!.application!!
        val sharedPreferences = application.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        
        // valueMicros is in millionths of the currency unit, so 2500 micros becomes 0.0025.
        val revenue = admobAdValue.valueMicros / 1E6
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        
        // AdMob 收益参数
        val admobParams = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            putString("precisionType", when(admobAdValue.getPrecisionType()) {
                AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
                AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
                AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
                AdValue.PrecisionType.PRECISE -> "PRECISE"
                else -> "Invalid"
            })
        }
        // Unlike the other two handlers, the AdMob path logs only the custom revenue event, not
        // ad_impression.
        firebaseAnalytics.logEvent("Ad_Impression_Revenue", admobParams)
        
        // 累计收益并检查阈值
        checkAndReportTotalRevenue(revenue, sharedPreferences, editor, firebaseAnalytics)
    }

    /**
     * 检查累计收益并在达到阈值时上报
     */
    private fun checkAndReportTotalRevenue(
        currentRevenue: Double,
        sharedPreferences: android.content.SharedPreferences,
        editor: android.content.SharedPreferences.Editor,
        firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics
    ) {
        // Adds the stored remainder to this impression and keeps the result as a Float, because
        // the preference holds a float. For example, 0.004 stored plus 0.003 gives 0.007, which is
        // below 0.01 and is saved. A further 0.005 makes 0.012, which is logged and resets the
        // store to 0.
        val totalRevenue = (sharedPreferences.getFloat("TaichiTroasCache", 0f) + currentRevenue).toFloat()
        if (totalRevenue >= 0.01) {
            val bundle = Bundle().apply {
                putDouble(FirebaseAnalytics.Param.VALUE, totalRevenue.toDouble())
                putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            }
            firebaseAnalytics.logEvent(TOTAL_ADS_REVENUE_001_EVENT, bundle)
            // Resetting after each report means every total event carries only the revenue earned
            // since the previous one.
            editor.putFloat("TaichiTroasCache", 0f)
        } else {
            editor.putFloat("TaichiTroasCache", totalRevenue)
        }
        // commit writes to disk before returning, unlike apply.
        editor.commit()
    }
}
