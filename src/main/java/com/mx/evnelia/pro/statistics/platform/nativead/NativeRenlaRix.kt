/*
 * Loads one native ad through the RenlaRixNativeAd SDK, builds its view from one of three layouts,
 * and reports its load, show and click events. load posts requestAd to the UI thread, and
 * requestAd creates the ad, attaches a listener and starts loading. Everything after that runs in
 * the listener callbacks. A load error, a no-fill result or a thrown exception destroys this
 * instance and hands the same request back to loader.loadAd. On load, the view is filled from the
 * ad's assets and passed to request.logCallback, and show and click events carry the chosen layout
 * number appended to the platform type.
 */
package com.mx.evnelia.pro.statistics.platform.nativead

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixNativeAd
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.statistics.StatisticsUtil
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.platform.base.BaseNativeUtils
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.mx.evnelia.pro.statistics.utils.AppConfig
import com.mx.evnelia.pro.statistics.utils.L
import com.mx.evnelia.pro.statistics.utils.LogRequest
import app.transport2.UrlClickListener
import app.stats.StatReporter
import app.strings2.StringTable
import java.util.ArrayList
import java.util.Random

/**
 * Passes its arguments to BaseNativeUtils, whose members activity, loader, request, adid,
 * adsStatus and senseName the listener below reads.
 */
class NativeRenlaRix(activity: Activity, page: String, adid: String, logStatus: LogStatus
                       , loader: StatisticsUtil, request: LogRequest): BaseNativeUtils(activity, page, adid, logStatus, loader, request) {
   var nativeAd: RenlaRixNativeAd? = null
   /**
    * Layout used for the current ad: 0 for the type-0 layout, 1 for the big layout and 2 for the
    * standard one. It stays -1 until onAdLoaded picks a layout.
    */
   private var layoutVariant: Int = -1

   override fun onDestroy() {
      super.onDestroy()
      // Clears the SDK ad reference; it is reached from the error path, the delayed click path and
      // a load that arrives after the activity or this instance was destroyed.
      nativeAd = null
   }

   override fun load() {
      // Loading is deferred to the UI thread through StatManager, whose getInstance is asserted
      // non-null here.
      StatManager.getInstance()!!.postRunOnUiThread {requestAd()}
   }

   fun requestAd() {
      try {
         // The ad is built with the loader's context rather than the activity, and each call
         // replaces any previous ad object.
         nativeAd = RenlaRixNativeAd(loader.context, adid)
         nativeAd!!.setListener(object : RenlaRixNativeAd.Listener {

            override fun onAdRendered() {
               L.log(
                  StringTable.lookup(-3616227736446L)
               )
               // A render after the activity is gone is only logged, so no show event or callback
               // is sent.
               if (activity.isDestroyed) {
                  L.log(
                     (activity.javaClass
                        .toString()
                        + StringTable.lookup(-3719306951550L))
                  )
                  return
               }
               StatReporter.recordEventBasic(
                  activity,
                  senseName,
                  StringTable.lookup(-3749371722622L),
                  PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type) + "_" + layoutVariant,
                  adid
               )
               // The show callback is optional and is skipped when the request has none.
               if (request.logCallback != null) request.logCallback.onAdShow(adsStatus, senseName, adid)
            }

            override fun onAdNotFilled() {
               L.log(StringTable.lookup(-3513148521342L))
               // A no-fill result is handled exactly like an error, so it also destroys the ad and
               // triggers the fallback load.
               onAdError(AdError.NO_FILL)
            }

            override fun onAdClicked() {
               L.log(StringTable.lookup(-3757961657214L))
               StatReporter.recordEventBasic(
                  activity,
                  senseName,
                  StringTable.lookup(-3852450937726L),
                  PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type) + "_" + layoutVariant,
                  adid
               )
               if (request.logCallback != null) request.logCallback.onAdClicked(adsStatus, senseName, adid)
               try {
                  // Destruction and the loader's click logging wait 1500 ms on the main thread, so
                  // the ad object stays alive briefly after the click is reported; a failure to
                  // post is only printed.
                  Handler(Looper.getMainLooper()).postDelayed({
                     onDestroy()
                     loader.logClickEvent(request)
                  }, 1500)
               } catch (e: Exception) {
                  e.printStackTrace()
               }
            }

            override fun onAdError(adError: AdError) {
               L.log(
                  StringTable.lookup(-4019954662270L) + adError.errorMessage
               )
               // The ad is torn down before the same request is handed back to the loader, and any
               // exception from that retry is only printed.
               onDestroy()
               try {
                  loader.loadAd(request)
               } catch (e: Exception) {
                  e.printStackTrace()
               }
            }

            override fun onAdExpired() {
               L.log(StringTable.lookup(-3861040872318L))
            }

            override fun onAdLoaded() {
               L.log(StringTable.lookup(-3319874993022L))
               // isDestroy comes from the base class; if either it or the activity is gone, the
               // loaded ad is released without building a view.
               if (activity.isDestroyed || isDestroy) {
                  onDestroy()
                  L.log(StringTable.lookup(-3422954208126L))
                  return
               }

               var mInflatedNativeAdView: ViewGroup
               val inflater = LayoutInflater.from(loader.context)

               // Platform type 0 always uses its own layout, and other types choose between the
               // big and standard layouts using the rate below.
               if(adsStatus.type == 0)
               {
                  mInflatedNativeAdView = inflater.inflate(R.layout.native_admob_lr, null) as ViewGroup
                  layoutVariant = 0
               }
               else {
                  // fl_type_rate from 1 to 10 is the chance in tenths of the big layout. For
                  // example, a rate of 3 picks big when nextInt(10) returns 0, 1 or 2, so 30% of
                  // the time. A rate of 0 or below never picks big, and a rate above 10 always
                  // does.
                  val layoutChoice =
                     if (AppConfig.fl_type_rate > 0 && AppConfig.fl_type_rate <= 10) {
                        if (Random().nextInt(10) < AppConfig.fl_type_rate)
                           1
                        else 2
                     } else if(AppConfig.fl_type_rate <= 0)
                        2
                     else
                        1
                  // Choice 1 maps to the big layout and variant 1, and any other value maps to the
                  // standard layout and variant 2.
                  if (layoutChoice == 1) {
                     mInflatedNativeAdView = inflater.inflate(R.layout.native_admob_big, null) as ViewGroup
                     layoutVariant = 1

                  }
                  else {
                     mInflatedNativeAdView = inflater.inflate(R.layout.native_admob, null) as ViewGroup
                     layoutVariant = 2
                  }
               }

               // Each text or icon asset is set only when the ad reports having it, so a missing
               // asset leaves the layout's own content in that view.
               nativeAd!!.let {
                  val iconView = mInflatedNativeAdView.findViewById<ImageView>(R.id.ad_app_icon)
                  if (it.hasIcon()) {
                     it.iconView
                     val iconDrawable = it.iconDrawable
                     iconView?.setImageDrawable(iconDrawable)
                  }

                  // Set the title.
                  val titleView = mInflatedNativeAdView.findViewById<TextView>(R.id.ad_headline);
                  if (it.hasTitle()) {
                     val title = it.getTitle(StringTable.lookup(-4518170868606L))
                     titleView?.text = title
                  }

                  // Set the advertiser.
                  val advertiserView = mInflatedNativeAdView.findViewById<TextView>(R.id.ad_advertiser)
                  if (it.hasSponsoredText()) {
                     val sponsoredText = it.getSponsoredText(
                        StringTable.lookup(-4565415508862L)
                     )
                     advertiserView?.text = sponsoredText
                  }

                  // Set the description.
                  val bodyView = mInflatedNativeAdView.findViewById<TextView>(R.id.ad_body)
                  if (it.hasDescriptionText()) {
                     val descriptionText = it.getDescriptionText(
                        StringTable.lookup(-4629840018302L)
                     )
                     bodyView?.text = descriptionText
                  }

                  // Set the main content view.
                  val mainImageView = mInflatedNativeAdView.findViewById<FrameLayout>(R.id.fl_mainAdLayout)
                  val mainRenlaRixContentView = it.mainContentView
                  val mainImageParams =
                     FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                     )
                  // The SDK's main content view fills the layout's frame, with MATCH_PARENT in
                  // both directions.
                  mainImageView?.addView(mainRenlaRixContentView, mainImageParams)

                  // Set the CTA.
                  val callToActionView = mInflatedNativeAdView.findViewById<Button>(R.id.ad_call_to_action);
                  if (it.hasCtaButtonText()) {
                     val ctaButtonText = it.getCtaButtonText(StringTable.lookup(-4702854462334L))
                     callToActionView?.text = ctaButtonText
                  }
                  if (it.hasDisplayUrl()) {
                     val clickUrl = it.getDisplayUrl(StringTable.lookup(-4741509167998L))
                     // The CTA button gets a UrlClickListener for the display URL only when the ad
                     // has one; otherwise this code sets no click handler on it.
                     callToActionView?.setOnClickListener(UrlClickListener(clickUrl, this@NativeRenlaRix))
                  }
                  // Icon, title, advertiser and body are registered with the SDK as clickable
                  // alongside the main content view, and the CTA button is not in this list. Each
                  // of the four views is asserted non-null, so all must exist in whichever layout
                  // was inflated.
                  val clickableViews = ArrayList<View>()
                  clickableViews.add(iconView!!)
                  clickableViews.add(titleView!!)
                  clickableViews.add(advertiserView!!)
                  clickableViews.add(bodyView!!)
                  it.registerViewForInteraction(mainRenlaRixContentView!!, clickableViews)
               }

               // The finished view goes to the request's callback together with this instance; no
               // show event is recorded here, since that waits for onAdRendered.
               request.logCallback.onAdLoadWithAdid(this@NativeRenlaRix, mInflatedNativeAdView, adsStatus, senseName, adid)
            }
         })
         // Loading starts only after the listener is attached, so each SDK outcome reaches the
         // callbacks above.
         nativeAd!!.loadAd()
      } catch (e: Exception) {
         // Any exception while creating or starting the ad falls back to loader.loadAd with the
         // same request, as onAdError does, and a second exception is only printed.
         e.printStackTrace()
         try {
            loader.loadAd(request)
         } catch (e: Exception) {
            e.printStackTrace()
         }
      }
   }
}
