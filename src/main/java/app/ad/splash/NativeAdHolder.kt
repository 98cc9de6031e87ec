package app.ad.splash

import android.view.View
import android.widget.RelativeLayout
import app.ads.model.AdDispatcher
import com.mx.evnelia.pro.adplatform.nativead.BaseNativeUtils
import com.mx.evnelia.pro.statistics.utils.action.Action0

//原生广告的holder
class NativeAdHolder() {
    var loading = false
    var nativeAd:BaseNativeUtils?=null
    var adListener:AdDispatcher?=null
    var adView:View?=null
    /**
     * When true, NativeAdCallback leaves adContainer untouched on render.
     */
    var isAttached = false

    var adContainer:RelativeLayout?=null

    var placementId:String?=null
    var onCloseAction:Action0?=null
}
