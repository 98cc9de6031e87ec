/*
 * Base for loaders of one ad entry on a page, tied to its AdLoader3 and AdDispatcher; subclasses
 * implement load, and onDestroy only sets isDestroy.
 */
package app.ads.model

import android.app.Activity

import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

abstract class AdLoader2(
    var activity: Activity,
    var page: String,
    var adid: String,
    var adsStatus: LogStatus,
    var loader: AdLoader3,
    var request: AdDispatcher
) {

    var isDestroy = false

    abstract fun load()

    open fun onDestroy() {
        isDestroy = true
    }
}
