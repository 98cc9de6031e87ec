package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import app.ads.model.AdDispatcher
import admodel.AdLoader
import admodel.BaseAd
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * Shared base for native ad wrappers; subclasses override only the lifecycle hooks they use.
 */
abstract class BaseNativeUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader,
    request: AdDispatcher
) : BaseAd(activity, page, adid, adsStatus, loader, request) {
    /**
     * Empty defaults let callers forward resume and pause to any wrapper.
     */
    open fun onResume() {}
    open fun onPause() {}
}
