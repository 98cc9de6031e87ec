package ads.banner.callback

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.mx.evnelia.pro.adplatform.banner.BannerAdmob
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.ads3.AdUtils
import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.AdQuotaManager
import app.stats.StatReporter
import app.strings2.StringDecoder2

internal class AdmobListener(private val banner: BannerAdmob) : AdListener() {

    override fun onAdOpened() {
    }

    override fun onAdImpression() {
        super.onAdImpression()
        StringDecoder2.decode(id = -2_188_284_884_476L)
        if (AdManager.getInstance().platform != null) {
            AdManager.getInstance().platform!!.isDebug()
        }
        if (banner.activity.isDestroyed) {
            StringBuilder().append(banner.activity.javaClass).append(StringDecoder2.decode(id = -2_269_889_263_100L))
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.isDebug()
            }
            return
        }
        if (!banner.isFirstShow) {
            banner.isFirstShow = true
            AdQuotaManager.incrementShowCount()
            banner.request.recordShow()
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.saveLog(
                    tag = StringDecoder2.decode(id = -2_299_954_034_172L),
                    level = StringDecoder2.decode(id = -2_317_133_903_356L),
                    page = banner.page,
                    event = StringDecoder2.decode(id = -2_338_608_739_836L),
                    platformName = PlatformName.getName(banner.adsStatus.name),
                    status = StringDecoder2.decode(id = -2_381_558_412_796L),
                    platformType = PlatformType.getName(banner.adsStatus.type),
                    detail = StringDecoder2.decode(id = -2_415_918_151_164L),
                    extra = StringDecoder2.decode(id = -2_467_457_758_716L)
                )
            }
            val callback = banner.request.callback
            if (callback != null) {
                banner.adsStatus
                val page = banner.page
                banner.adid
                callback.onAdDisplayFailed(page)
            }
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        StringDecoder2.decode(id = -1_595_579_397_628L)
        if (AdManager.getInstance().platform != null) {
            AdManager.getInstance().platform!!.isDebug()
        }
        if (banner.activity.isDestroyed || banner.isDestroy) {
            banner.onDestroy()
            StringDecoder2.decode(id = -1_677_183_776_252L)
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.isDebug()
                return
            }
            return
        }
        val parent = if (banner.admobBanner?.getParent() != null) banner.admobBanner?.parent as ViewGroup? else null
        if (parent != null) {
            parent.removeView(banner.admobBanner)
        }
        if (parent == null || !parent.isAttachedToWindow) {
            val adContainer = banner.addBannerMargin(banner.admobBanner)
            val desiredBannerHeight = AdUtils.dpToPx(banner.activity, 70)
            val layoutParams = adContainer?.layoutParams ?: ViewGroup.LayoutParams(-1, desiredBannerHeight)
            layoutParams.height = desiredBannerHeight
            adContainer?.layoutParams = layoutParams
            val callback = banner.request.callback
            if (callback != null) {
                banner.adsStatus
                val page = banner.page
                banner.adid
                callback.onAdRendered(banner, adContainer, page)
                return
            }
            return
        }
        parent.addView(banner.admobBanner)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        StringDecoder2.decode(id = -1_745_903_252_988L)
        if (AdManager.getInstance().platform != null) {
            AdManager.getInstance().platform!!.isDebug()
        }
        if (banner.activity.isDestroyed) {
            StringBuilder().append(banner.activity.javaClass).append(StringDecoder2.decode(id = -1_818_917_697_020L))
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.isDebug()
                return
            }
        } else {
            AdQuotaManager.incrementRequestCount()
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.saveLog(
                    StringDecoder2.decode(id = -1_848_982_468_092L),
                    StringDecoder2.decode(id = -1_866_162_337_276L),
                    banner.page,
                    StringDecoder2.decode(id = -1_887_637_173_756L),
                    PlatformName.getName(banner.adsStatus.name),
                    StringDecoder2.decode(id = -1_930_586_846_716L),
                    PlatformType.getName(banner.adsStatus.type),
                    StringDecoder2.decode(id = -1_964_946_585_084L),
                    StringDecoder2.decode(id = -2_016_486_192_636L)
                )
                StatReporter.recordEventBasic(
                    banner.activity,
                    banner.page,
                    StringDecoder2.decode(id = -2_042_255_996_412L),
                    PlatformName.getName(banner.adsStatus.name),
                    PlatformType.getName(banner.adsStatus.type),
                    banner.adid
                )
            }
            val callback = banner.request.callback
            if (callback != null) {
                banner.adsStatus
                banner.page
                banner.adid
                callback.onAdClicked()
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        DebugUtils.log(StringDecoder2.decode(id = -1_509_680_051_708L) + loadAdError.message)
        banner.onDestroy()
        if (!banner.isFirstShow) {
            try {
                banner.loader.loadAd(banner.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val callback = banner.request.callback
            if (callback != null) {
                callback.onAdLoaded()
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        StringDecoder2.decode(id = -2_050_845_931_004L)
        if (AdManager.getInstance().platform != null) {
            AdManager.getInstance().platform!!.isDebug()
        }
        if (banner.activity.isDestroyed) {
            StringBuilder().append(banner.activity.javaClass).append(StringDecoder2.decode(id = -2_158_220_113_404L))
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.isDebug()
                return
            }
        } else {
            val callback = banner.request.callback
            if (callback != null) {
                banner.adsStatus
                val page = banner.page
                banner.adid
                callback.onAdLoadFailed(page)
            }
        }
    }
}
