/*
 * Loads a RenlaRix native ad, inflates one of three layouts chosen by request.layoutType, fills it
 * with the ad's assets and hands it to request.callback. load posts a LoadRunnable to the UI
 * thread. InitListener handles the SDK init result: success sets AppConfigHolder.sdkReady and
 * calls loadAd, and failure passes the request to loader.loadNext. loadAd creates the ad and
 * attaches a listener whose callbacks handle click tracking, error fallback, building the layout
 * on load, and on render the reporting and request.complete(). nativeAd is the shared state, and
 * onDestroy clears it; onDestroy is called from the error path and from a stale load.
 */
package com.github.mitefen.nativead

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import base.AdBannerHost
import base.AdConfig2
import callbacks.LoadRunnable
import callbacks.UrlClickListener
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixNativeAd
import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import config.AppConfigHolder
import providers.ClickListenerProvider
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

/**
 * Native ad backed by RenlaRixNativeAd. Whenever a load fails, the request goes back to
 * loader.loadNext so the next source can be tried.
 */
class NativeRenlaRix(
        activity: Activity,
        page: String,
        adid: String,
        adsStatus: AdsStatus,
        host: AdBannerHost,
        config: AdConfig2
) : BaseNativeUtils(activity, page, adid, adsStatus, host, config) {
    /**
     * Created anew on each loadAd call, which replaces any earlier reference; onDestroy resets it
     * to null.
     */
    var nativeAd: RenlaRixNativeAd? = null

    override fun load() {
        // Posting through StatManager keeps SDK calls on the UI thread.
        StatManager.getInstance().postRunOnUiThread(LoadRunnable(this, 0))
    }

    /**
     * Receives the SDK init result on behalf of one NativeRenlaRix instance.
     */
    class InitListener(val fuse: NativeRenlaRix) : SdkInitListener {
        /**
         * Init failure attempts no load here, and the request moves on to the next source.
         */
        override fun onInitError() {
            EncodedStrings.decode(5478313006500794336L)

            if (AppConfigHolder.instance.viewProvider != null) {
                App.instance
            }

            // An exception from loadNext is caught and printed, so it does not escape into the
            // SDK's callback.
            try {
                fuse.loader.loadNext(fuse.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onInitSuccess() {
            // The flag is set globally before loading, so other code can see that the SDK came up.
            AppConfigHolder.sdkReady = true
            fuse.loadAd()
        }
    }

    fun loadAd() {
        try {
            nativeAd = RenlaRixNativeAd(activity, adid)
            nativeAd!!.setListener(object : RenlaRixNativeAd.Listener {
                override fun onAdClicked() {
                    EncodedStrings.decode(5478305395818745824L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }

                    // Tracking and reporting run only when a view provider exists; both send the
                    // page and the platform name and type derived from adsStatus.
                    if (AppConfigHolder.instance.viewProvider != null) {
                        AdEventTracker.trackEvent(
                                EncodedStrings.decode(5478305301329465312L),
                                EncodedStrings.decode(5478305284149596128L), page,
                                EncodedStrings.decode(5478305262674759648L), PlatformName.getName(adsStatus.name),
                                EncodedStrings.decode(5478305219725086688L), PlatformType.getName(adsStatus.type),
                                EncodedStrings.decode(5478305185365348320L), EncodedStrings.decode(5478305133825740768L)
                        )
                        AdEventReporter.report(
                                activity, page, EncodedStrings.decode(5478305108055936992L),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type), adid
                        )
                    }

                    // The request's callback is told of the click whether or not tracking ran.
                    val callback = request.callback
                    if (callback != null) {
                        adsStatus
                        page
                        adid
                        callback.onAdClicked()
                    }
                }

                override fun onAdError(adError: AdError) {
                    EncodedStrings.decode(5478304940552212448L) + adError.errorMessage
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    // This ad is released before the next source is tried, so the wrapper keeps no
                    // reference to a failed ad.
                    onDestroy()

                    try {
                        // A failure inside loadNext is only printed, so the error callback never
                        // throws.
                        loader.loadNext(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Expiry is only noted; it triggers no reload and no fallback.
                override fun onAdExpired() {
                    EncodedStrings.decode(5478305099466002400L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                }

                override fun onAdLoaded() {
                    EncodedStrings.decode(5478306035768872928L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }

                    // If the activity is gone or this wrapper was destroyed, the ad is torn down
                    // and no layout is built or delivered. The request is not completed on this
                    // path.
                    if (activity.isDestroyed || isDestroy) {
                        onDestroy()
                        EncodedStrings.decode(5478305932689657824L)
                        if (AppConfigHolder.instance.viewProvider != null) {
                            App.instance
                        }
                        return
                    }

                    val inflater = LayoutInflater.from(activity)
                    // tạo view nè: layout variant chosen by the request's layout type
                    val layout: RelativeLayout? = when (request.layoutType) {
                        0 -> inflater.inflate(2131558692, null, false) as RelativeLayout
                        1 -> inflater.inflate(2131558693, null, false) as RelativeLayout
                        2 -> inflater.inflate(2131558690, null, false) as RelativeLayout
                        else -> null
                    }

                    // show the close view and wire it to the provider's listener
                    val viewProvider = AppConfigHolder.instance.viewProvider
                    // The close view is shown and wired only when a provider exists. The provider
                    // must implement ClickListenerProvider, or the cast throws ClassCastException.
                    if (viewProvider != null) {
                        activity
                        val provider = viewProvider as ClickListenerProvider
                        layout!!.findViewById<View>(2131362070).visibility = View.VISIBLE
                        layout.findViewById<View>(2131362070).setOnClickListener(provider.createClickListener(activity))
                    }

                    // Assets are bound before the callback receives the layout, so the caller gets
                    // a filled view.
                    parseAssets(layout, nativeAd!!)

                    val callback = request.callback
                    if (callback != null) {
                        adsStatus
                        adid
                        // The callback receives this wrapper, the built layout and the page name.
                        callback.onLayoutReady(this@NativeRenlaRix, layout, page)
                    }
                }

                override fun onAdNotFilled() {
                    EncodedStrings.decode(5478305842495344608L)

                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    // No-fill reuses onAdError with AdError.NO_FILL, so it takes the same path of
                    // destroying the ad and falling back.
                    this.onAdError(AdError.NO_FILL)
                }

                override fun onAdRendered() {
                    EncodedStrings.decode(5478305739416129504L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    // đã render thành công, chỗ này dùng để thống kê
                    if (activity.isDestroyed) {
                        // A render reported after the activity is destroyed skips tracking, the
                        // callback and request.complete().
                        activity.javaClass.toString()
                        EncodedStrings.decode(5478305636336914400L)
                        if (AppConfigHolder.instance.viewProvider != null) {
                            App.instance
                        }
                        return
                    }

                    // This is the second tracking point, with the same fields as the click event
                    // plus the activity-level report.
                    if (AppConfigHolder.instance.viewProvider != null) {
                        AdEventTracker.trackEvent(
                                EncodedStrings.decode(5478305606272143328L),
                                EncodedStrings.decode(5478305589092274144L), page,
                                EncodedStrings.decode(5478305567617437664L), PlatformName.getName(adsStatus.name),
                                EncodedStrings.decode(5478305524667764704L), PlatformType.getName(adsStatus.type),
                                EncodedStrings.decode(5478305490308026336L), EncodedStrings.decode(5478305438768418784L)
                        )
                        AdEventReporter.report(
                                activity, page, EncodedStrings.decode(5478305404408680416L),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type), adid
                        )
                    }

                    // After the callback hears of the render, request.complete() marks the request
                    // done; in this class that happens only here.
                    val callback = request.callback
                    if (callback != null) {
                        adsStatus
                        adid
                        callback.onAdRendered(page)
                    }
                    // báo đã xong
                    request.complete()
                }

            })
            // The listener is set first, so every callback triggered by this load reaches it.
            nativeAd!!.loadAd()
        } catch (e: Exception) {
            // If constructing the ad, setting the listener or starting the load throws, the
            // request moves on to the next source. The inner try keeps a failing loadNext from
            // propagating.
            e.printStackTrace()
            try {
                loader.loadNext(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each text view is set only when the matching has* check is true; otherwise it keeps whatever
     * the inflated layout holds.
     */
    private fun parseAssets(layout: ViewGroup?, nativeAd: RenlaRixNativeAd) {
        val icon = layout?.findViewById<ImageView>(R.id.ad_icon)
        if (nativeAd.hasIcon()) {
            val renlaRixIconView = nativeAd.iconView
            val renlaRixIcon: Drawable? = nativeAd.iconDrawable
            icon?.setImageDrawable(renlaRixIcon)
        }

        val title = layout?.findViewById<TextView>(R.id.ad_title)
        if (nativeAd.hasTitle()) {
            val originalAdTitle = EncodedStrings.decode(5478312018658316256L)
            // Each SDK getter here is given a value from EncodedStrings along with the request for
            // the field.
            val renlaRixAdTitle = nativeAd.getTitle(originalAdTitle)
            title?.text = renlaRixAdTitle
        }

        val attr = layout?.findViewById<TextView>(R.id.ad_attribution)
        if (nativeAd.hasSponsoredText()) {
            val originalSponsor = EncodedStrings.decode(5478311971413676000L)
            val renlaRixSponsoredText = nativeAd.getSponsoredText(originalSponsor)
            attr?.text = renlaRixSponsoredText
        }

        val description = layout?.findViewById<TextView>(R.id.ad_description)
        if (nativeAd.hasDescriptionText()) {
            val originalDescriptionText =
                EncodedStrings.decode(5478311906989166560L)
            val renlaRixDescriptionText = nativeAd.getDescriptionText(originalDescriptionText)
            description?.text = renlaRixDescriptionText
        }

        val layoutMedia = layout?.findViewById<FrameLayout>(R.id.ad_media)

        val renlaRixMainContentView = nativeAd.mainContentView
        // The ad's main content view fills the media frame in both directions.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutMedia?.addView(renlaRixMainContentView, layoutParams)

        val cta = layout?.findViewById<Button>(R.id.ad_call_to_action)
        if (nativeAd.hasCtaButtonText()) {
            val originalCtaButtonText = EncodedStrings.decode(5478311833974722528L)
            val renlaRixCtaButtonText = nativeAd.getCtaButtonText(originalCtaButtonText)
            cta?.text = renlaRixCtaButtonText
        }

        // The call-to-action gets a UrlClickListener only when a display URL exists. It is not in
        // the list registered with the SDK below.
        if (nativeAd.hasDisplayUrl()) {
            val displayUrl = EncodedStrings.decode(5478311795320016864L)
            val url = nativeAd.getDisplayUrl(displayUrl)
            cta?.setOnClickListener(UrlClickListener(url, this, 0))
        }

        // Icon, title, attribution and description must all be present; the !! throws
        // NullPointerException if any is missing or the layout is null. They are registered
        // against the main content view.
        val clickableViews = ArrayList<View>()
        clickableViews.add(icon!!)
        clickableViews.add(title!!)
        clickableViews.add(attr!!)
        clickableViews.add(description!!)
        nativeAd.registerViewForInteraction(renlaRixMainContentView!!, clickableViews)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called from onAdError and from a stale onAdLoaded, so later code must not assume
        // nativeAd is still set.
        nativeAd = null
    }
}
