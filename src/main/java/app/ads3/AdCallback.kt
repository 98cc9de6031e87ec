package app.ads3

import android.view.View
import app.ads.model.AdLoader2

/**
 * 广告加载和展示回调接口
 */
interface AdCallback {
    /**
     * 广告加载成功时调用
     */
    fun onAdLoaded()

    /**
     * 广告加载失败时调用
     */
    fun onAdLoadFailed(error: String?)

    /**
     * 广告展示时调用
     */
    fun onAdDisplayed()

    /**
     * 广告关闭时调用
     */
    fun onAdHidden()

    /**
     * 广告渲染时调用
     */
    fun onAdRendered(adLoader: AdLoader2?, adView: View?, error: String?)
    /**
     * 广告展示失败时调用
     */
    fun onAdDisplayFailed(error: String?)

    /**
     * 广告被点击时调用
     */
    fun onAdClicked()
}
