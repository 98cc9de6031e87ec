/*
 * Gives every native-ad network wrapper the AdLoader2 constructor plus onResume and onPause hooks,
 * which do nothing unless a subclass overrides them.
 */
package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.ads.model.AdLoader2
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

abstract class BaseNativeUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : AdLoader2(activity, page, adid, adsStatus, loader, request) {
    open fun onResume() {}
    open fun onPause() {}
}
