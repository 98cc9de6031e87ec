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

    /*
     * The other names the network wrappers call these events by. onAdDisplayFailed reports a shown
     * ad (its callers count the show there), onAdLoadFailed a closed one, onAdDisplayed an earned
     * reward and onAdHidden that no network had an ad; a loaded ad comes through onAdRendered.
     */
    fun onAdLoaded(adLoader: AdLoader2?, adView: View?, page: String?) = onAdRendered(adLoader, adView, page)

    fun onRewardedAdLoaded(adLoader: AdLoader2?, adView: View?, page: String?) = onAdRendered(adLoader, adView, page)

    fun onAdShow(page: String?) = onAdDisplayFailed(page)

    fun onAdImpression(page: String?) = onAdDisplayFailed(page)

    fun onRewardedAdShown(page: String?) = onAdDisplayFailed(page)

    fun onAdClose(page: String?) = onAdLoadFailed(page)

    fun onAdClosed(page: String?) = onAdLoadFailed(page)

    fun onRewardedAdDismissed(page: String?) = onAdLoadFailed(page)

    fun onAdPermanentlyDismissed(page: String?) = onAdLoadFailed(page)

    fun onRewarded() = onAdDisplayed()

    fun onRewardedSuccess() = onAdDisplayed()
}
