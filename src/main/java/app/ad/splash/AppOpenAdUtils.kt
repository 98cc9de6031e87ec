/*
 * Holds process-wide open-ad state and helpers. Config strings from AppConstants are split on
 * commas to give an enable flag, a wait value and a timeout for each attempt. canShowOpenAd gates
 * a show on membership, the time since the last saved open, and AdUtils checks. showOpenAd shows
 * the loader that a callback stored in the slot, and the release helpers tear down a slot or
 * holder and reset its fields. adPosition and adClicked are also written by the open-ad callbacks.
 */
package app.ad.splash

import android.app.Activity
import android.text.TextUtils
import android.view.View
import ads.splash.OpenAdSlot
import app.ads3.AdUtils
import app.config.AppConstants
import app.config.PrefsManager
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.utils.splash.AD_POSITION

object AppOpenAdUtils {
    @JvmField
    var adClicked=false
    //通过配置开启开屏广告加载
    @JvmStatic
    fun isOpenLoadingEnabled(): Boolean {
        val openLoadingConfig= AppConstants.openLoadingConfig
        if (TextUtils.isEmpty(openLoadingConfig)) {
            return false
        }
        // For example, "1,5" returns true, and so does "1,5," because dropLastWhile removes the
        // trailing empty part. "1" alone has fewer than two parts and returns false.
        val strArray = openLoadingConfig.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        if (strArray.size < 2) {
            return false
        }
        return "1" == strArray[0]
    }
    //获取等待广告时间
    @JvmStatic
    fun getOpenLoadingTimeout(): Int {
        // Returns 0 when the config is empty, has fewer than two parts, or has a second part that
        // is not an integer. For "1,5" it returns 5.
        var timeStamp = 0
        val openLoadingConfig= AppConstants.openLoadingConfig
        if (TextUtils.isEmpty(openLoadingConfig)) {
            return timeStamp
        }
        val strArray = openLoadingConfig.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        if (strArray.size < 2) {
            return timeStamp
        }
        try {
            timeStamp = strArray[1].toInt()
        } catch (e: Exception) {
        }
        return timeStamp
    }

    //加载开屏广告超时
    @JvmField
    var loadingTimeLimit = Int.MAX_VALUE
    @JvmStatic
    fun getLoadingOverTime(loadingCount: Int): Int {
        // The first attempt defaults to 8 and later ones to 12. An entry at index loadingCount
        // overrides the default. With "6,10", count 0 gives 6, count 1 gives 10, and count 2 gives
        // 12 because the list is too short.
        val defTimeOut = if (loadingCount == 0) 8 else 12
        val loadingConfig = AppConstants.loadingOverTimeConfig
        if (TextUtils.isEmpty(loadingConfig)) {
            return defTimeOut
        }
        val strArray = loadingConfig.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        if (strArray.size <= loadingCount) {
            return defTimeOut
        }
        var waitSecond = defTimeOut
        try {
            waitSecond = strArray[loadingCount].toInt()
        } catch (e: Exception) {// 不做处理
        }
        return waitSecond
    }

    //判断广告是否加载了
    @JvmField
    var adLoading=false

    //判断广告位置 限制显示
    @JvmField
    var adPosition=AD_POSITION.NONE
    @JvmStatic
    fun canShowOpenAd(activity: Activity, placement: String, addToDelay: Boolean): Boolean {
        //如果是会员 直接返回fasle
        if (App.isMember) {
            return false
        }
        val config=AppConstants.intervalConfig
        val strArray = config.split(",")
            .dropLastWhile { it.isEmpty() }.toTypedArray()

        // Defaults to 120000 and is compared as milliseconds. It is replaced by the third config
        // entry when that parses; a missing or bad entry throws, and the catch absorbs it.
        var intervalOpen=120000
        try {
            intervalOpen = strArray[2].toInt()
        } catch (e: Exception) {
        }
        //是否到了预定间隔
        val lastOpenTime=PrefsManager.getInstance()
            .getLong("KEY_LAST_OPEN_TIME", 0)
        // For example, a last open 60000 ms ago with the default gives 60000 < 120000, so the
        // check refuses. A stored 0 passes for any current time.
        if (System.currentTimeMillis() - lastOpenTime < intervalOpen) {
            return false
        }
        //判断有没有有效广告
        if (!AdUtils.hasValidAds(activity, placement)) {
            return false
        }
        //判断广告时间间隔次数 之类的
        if (!AdUtils.canShowAd(activity, placement)) {
            // When the AdUtils check fails, addToDelay still passes the placement to handleAdShow.
            if (addToDelay) {
                AdUtils.handleAdShow(activity, placement)
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun showOpenAd(activity: Activity?,meta:OpenAdSlot){
        // Precondition: activity must not be null, because the !! throws before onClose could run.
        if (activity!!.isDestroyed || activity.isFinishing) {
            meta.onClose?.call()
            return
        }
        // In these files, only a callback's onAdRendered fills openUtils. Without it, the show is
        // abandoned through onClose.
        val utils=meta.openUtils
        if (utils ==null) {
            meta.onClose?.call()
            return
        }else{
            // The gate is loading, which a render that already ran its action has cleared, so that
            // case ends in onClose rather than showing twice.
            if (meta.loading&& !activity.isFinishing && !activity.isDestroyed) {
                meta.loading=false
                meta.container?.visibility=View.VISIBLE
                adPosition=AD_POSITION.APPOPEN
                utils.show()
            } else {
                meta.onClose?.call()
                return
            }
        }
    }

    @JvmStatic
    fun releaseOpenAd(slot: OpenAdSlot?){
        // The loader is destroyed before its reference is dropped. Each block is skipped when its
        // field is already null, so a second release only sets loading false again.
        slot?.let { slot->
            slot.openUtils?.let {
                it.onDestroy()
                slot.openUtils=null
            }
            slot.container?.let {
                it.removeAllViews()
                it.visibility=View.GONE
                slot.container=null
            }
            slot.loading=false
        }
    }

    @JvmStatic
    fun releaseNativeAd(holder: NativeAdHolder?){
        // Removes the container's views before destroying the native loader, then returns every
        // field to its initial value. With a null holder, every line does nothing.
        holder?.adContainer?.removeAllViews()
        holder?.adContainer=null
        holder?.nativeAd?.onDestroy()
        holder?.nativeAd=null
        holder?.adListener=null
        holder?.adView=null
        holder?.loading=false
        holder?.isAttached=false
    }


}
