/*
 * Receives Mintegral splash load results for one OpenMintegral ad. Success marks it loaded, stamps
 * its load time, caches it by adid and reports it rendered unless its activity or the ad is
 * already destroyed; failure clears and destroys the ad, then loads again with the same request.
 */
package app.ads.open

import app.core.AdManager
import app.strings2.StringDecoder2
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBridgeIds
import com.mx.evnelia.pro.adplatform.open.OpenMintegral

/**
 * 加载监听
 */
internal class SplashLoadListener(@JvmField val ad: OpenMintegral) : MBSplashLoadListener {
    override fun onLoadSuccessed(mBridgeIds: MBridgeIds?, i: Int) {
        StringDecoder2.decode(-68154687583740L).logLoger()
        ad.hasAd = true
        ad.loadTime = System.currentTimeMillis()
        // 添加到缓存列表
        OpenMintegral.cache[ad.adid] = ad
        // The cache entry is written first, so it stays even when this branch destroys the ad.
        if (ad.activity.isDestroyed || ad.isDestroy) {
            ad.onDestroy()
            StringDecoder2.decode(-68240586929660L).logLoger()
            return
        }
        ad.request.callback?.onAdRendered(ad, null, ad.page)
    }

    override fun onLoadFailed(mBridgeIds: MBridgeIds?, msg: String?, i: Int) {
        (StringDecoder2.decode(-68313601373692L) + msg).logLoger()
        ad.hasAd = false
        ad.onDestroy()
        // 尝试重新加载广告
        try{
            ad.loader.loadAd(ad.request)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun isSupportZoomOut(mBridgeIds: MBridgeIds?, b: Boolean) {
    }
}

// 调试日志：只读取调试开关，不输出内容
private fun String.logLoger() {
    AdManager.getInstance().platform?.isDebug()
}
