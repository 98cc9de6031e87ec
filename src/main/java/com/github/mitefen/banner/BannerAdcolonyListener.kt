/*
 * Turns AdColony banner callbacks for one BannerAdcolony into view placement, tracking and calls
 * on its request callback. A filled request stores the view in the banner and either hands it to
 * onAdLoaded or puts it back into its old parent. An unfilled request destroys the banner and
 * retries the load until the first show. The shared isFirstShow flag limits show handling to once
 * per banner, and tracking runs only when analytics is configured.
 */
package com.github.mitefen.banner

import android.view.ViewGroup
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

class BannerAdcolonyListener(val adcolony: BannerAdcolony) : AdColonyAdViewListener() {
  override fun onRequestFilled(ad: AdColonyAdView) {
    EncodedStrings.decode(5478213423389069280L)
    if (AppConfigHolder.instance.analytics != null) {
      App.instance
    }
    if (adcolony.activity.isDestroyed || adcolony.isDestroy) { //防止销毁之后收到监听回调
      // This tears down the banner stored earlier; the newly filled ad is not stored and the
      // method returns.
      adcolony.onDestroy()
      EncodedStrings.decode(5478213328899788768L)
      if (AppConfigHolder.instance.analytics != null) {
        App.instance
      }
      return
    }

    adcolony.banner = ad
    // A view that already has a parent is detached first, since an Android View can have only one
    // parent; the old parent is kept to decide where the view goes next.
    var bannerParent: ViewGroup? = null
    if (adcolony.banner!!.parent != null) {
      bannerParent = adcolony.banner!!.parent as ViewGroup? //get parent before hiding ad view
      if (bannerParent != null) {
        bannerParent.removeView(adcolony.banner)
      }
    }

    // With no parent, or a parent no longer attached to a window, the view is wrapped by
    // addBannerMargin and passed to onAdLoaded; otherwise it is re-added to the same live parent
    // and no loaded callback fires.
    if (bannerParent == null || !bannerParent.isAttachedToWindow) {
      val layout = adcolony.addBannerMargin(adcolony.banner)
      adcolony.request.callback?.onAdLoaded(adcolony, layout, adcolony.page)
    } else {
      bannerParent.addView(adcolony.banner)
    }
  }

  override fun onRequestNotFilled(zone: AdColonyZone) {
    super.onRequestNotFilled(zone)
    StringBuilder().append(EncodedStrings.decode(5478213225820573664L)).append(zone)
    if (AppConfigHolder.instance.analytics != null) {
      App.instance
    }
    adcolony.onDestroy()

    // Before any show, the loader loads the same request again, printing any exception instead of
    // throwing it; after a show, the failure goes to onAdFailed.
    if (!adcolony.isFirstShow) {
      try {
        adcolony.loader.load(adcolony.request)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      adcolony.request.callback?.onAdFailed()
    }
  }

  override fun onClicked(ad: AdColonyAdView) {
    super.onClicked(ad)
    EncodedStrings.decode(5478212766259072992L)
    if (AppConfigHolder.instance.analytics != null) {
      App.instance
    }
    if (AppConfigHolder.instance.analytics != null) {
      AdEventTracker.track(
        EncodedStrings.decode(5478212680359727072L), EncodedStrings.decode(5478212663179857888L),
        adcolony.page, EncodedStrings.decode(5478212641705021408L),
        PlatformName.getName(
          adcolony.adsStatus.name
        ),
        EncodedStrings.decode(5478212598755348448L), PlatformType.getName(adcolony.adsStatus.type),
        EncodedStrings.decode(5478212564395610080L), EncodedStrings.decode(5478212512856002528L)
      )
      AdEventReporter.report(
        adcolony.activity, adcolony.page, EncodedStrings.decode(5478212487086198752L),
        PlatformName.getName(adcolony.adsStatus.name),
        PlatformType.getName(adcolony.adsStatus.type), adcolony.adid
      )
    }
    // Runs whether or not analytics is configured, after any tracking calls.
    adcolony.request.callback?.onAdClicked()
  }

  override fun onShow(ad: AdColonyAdView) {
    super.onShow(ad)
    EncodedStrings.decode(5478213114151423968L)
    if (AppConfigHolder.instance.analytics != null) {
      App.instance
    }
    // Unlike onRequestFilled, this guard checks only the activity, not the banner's isDestroy
    // flag.
    if (adcolony.activity.isDestroyed) { //防止销毁之后收到监听回调
      adcolony.activity.javaClass.toString()
      EncodedStrings.decode(5478213019662143456L)
      if (AppConfigHolder.instance.analytics != null) {
        App.instance
      }
      return
    }
    // Later shows return here, so tracking, onAdShown and request.load run once per banner
    // instance.
    if (adcolony.isFirstShow) {
      return
    }
    adcolony.isFirstShow = true
    if (AppConfigHolder.instance.analytics != null) {
      AdEventTracker.track(
        EncodedStrings.decode(5478212989597372384L), EncodedStrings.decode(5478212972417503200L),
        adcolony.page, EncodedStrings.decode(5478212950942666720L),
        PlatformName.getName(
          adcolony.adsStatus.name
        ),
        EncodedStrings.decode(5478212907992993760L), PlatformType.getName(adcolony.adsStatus.type),
        EncodedStrings.decode(5478212873633255392L), EncodedStrings.decode(5478212822093647840L)
      )
      AdEventReporter.report(
        adcolony.activity, adcolony.page, EncodedStrings.decode(5478212787733909472L),
        PlatformName.getName(adcolony.adsStatus.name),
        PlatformType.getName(adcolony.adsStatus.type), adcolony.adid
      )
    }
    adcolony.request.callback?.onAdShown(adcolony.page)
    adcolony.request.load()
  }

  override fun onClosed(ad: AdColonyAdView) {
    super.onClosed(ad)
    EncodedStrings.decode(5478212465611362272L)
    if (AppConfigHolder.instance.analytics != null) {
      App.instance
    }
    // Forwarded without checking whether the activity was destroyed; a null callback skips it.
    adcolony.request.callback?.onAdClosed(adcolony.page)
  }
}
