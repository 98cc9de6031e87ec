/*
 * Records the first impression of a BannerMobfoxWeb banner when a true value arrives. A false
 * value or a destroyed activity ends the call early. Otherwise the banner's isFirstShow flag gates
 * tracking, the impression callback and request.markDisplayed, so later true values do nothing for
 * the same banner instance.
 */
package com.github.mitefen.banner

import appconfig.AppConfigHolder
import codec.EncodedStrings
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.utils.action.Action1
import com.mx.evnelia.pro.App
import reporting.AdEventReporter
import tracking.AdEventTracker

class AdDisplayedAction(private val web: BannerMobfoxWeb) : Action1<Boolean> {
    override fun call(aBoolean: Boolean) {
        // Only true goes on; a false value leaves isFirstShow and the request unchanged.
        if (!aBoolean) {
            return
        }
        EncodedStrings.get(5478205155577024480L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
        // This is checked before the flag is set, so an impression for a destroyed activity
        // reports nothing and does not call markDisplayed.
        if (web.activity.isDestroyed) {
            web.activity.javaClass.toString()
            EncodedStrings.get(5478205069677678560L)
            if (AppConfigHolder.get().isDebug != null) {
                App.instance
            }
            return
        }
        if (web.isFirstShow.not()) {
            // The flag is set before any reporting, so every later call skips this whole block.
            web.isFirstShow = true
            // Tracking and reporting run only when the config's isDebug is non-null; the callback
            // and markDisplayed below run either way.
            if (AppConfigHolder.get().isDebug != null) {
                AdEventTracker.track(EncodedStrings.get(5478205039612907488L),
                        EncodedStrings.get(5478205022433038304L),
                        web.page,
                        EncodedStrings.get(5478205000958201824L),
                        PlatformName.getName(web.adsStatus.name),
                        EncodedStrings.get(5478204958008528864L),
                        PlatformType.getName(web.adsStatus.type),
                        EncodedStrings.get(5478204923648790496L),
                        EncodedStrings.get(5478204872109182944L))
                AdEventReporter.report(web.activity,
                        web.page,
                        EncodedStrings.get(5478204837749444576L),
                        PlatformName.getName(web.adsStatus.name),
                        PlatformType.getName(web.adsStatus.type),
                        web.adid
                )
            }
            if (web.request.callback != null) {
                web.adsStatus
                val page = web.page
                web.adid
                web.request.callback!!.onImpression(page)
            }
            // This runs even when no callback is registered.
            web.request.markDisplayed()
        }
    }
}
