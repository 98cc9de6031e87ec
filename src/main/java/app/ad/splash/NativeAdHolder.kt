/*
 * Plain mutable state for one native ad, filled by NativeAdCallback and reset by
 * AppOpenAdUtils.releaseNativeAd.
 */
package app.ad.splash

import android.view.View
import android.widget.RelativeLayout
import app.ads.model.AdDispatcher
import com.mx.evnelia.pro.adplatform.nativead.BaseNativeUtils
import com.mx.evnelia.pro.statistics.utils.action.Action0

//原生广告的holder
class NativeAdHolder() {
    @JvmField
    var loading = false
    @JvmField
    var nativeAd:BaseNativeUtils?=null
    @JvmField
    var adListener:AdDispatcher?=null
    @JvmField
    var adView:View?=null
    /**
     * When true, NativeAdCallback does not add the view to adContainer.
     */
    @JvmField
    var isAttached = false


    @JvmField
    var adContainer:RelativeLayout?=null


    /**
     * Passed to handleAdShow once the view is added.
     */
    @JvmField
    var placementId:String?=null
    @JvmField
    var onCloseAction:Action0?=null
}
