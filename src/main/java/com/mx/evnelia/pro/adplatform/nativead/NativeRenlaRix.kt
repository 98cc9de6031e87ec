/*
 * Wraps one RenlaRix native ad so it can run as a BaseNativeUtils subclass. load() creates the SDK
 * ad inside StatManager.postRunOnUiThread, attaches a listener and starts loading. When the ad
 * loads, it picks and inflates a layout based on the request, sets up the close button, binds the
 * ad assets through parseAssets, and hands the view to request.callback. Render and click events
 * are written to the platform log and StatReporter, while errors and no-fill clear the ad and pass
 * the same request back to loader.loadAd. The shared nativeAd field is set by load() and cleared
 * by onDestroy().
 */
package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixNativeAd
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

import app.ads.model.AdLoader3
import app.ads.model.AdDispatcher
import app.core.AdManager
import app.ads3.DebugUtils
import app.stats.StatReporter
import strdecoder.StringDecoder

/**
 * RenlaRix 平台原生广告
 */
class NativeRenlaRix(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {

    @JvmField
    var nativeAd: RenlaRixNativeAd? = null

    /**
     * Fills the inflated layout with whatever assets the ad reports as present, then registers
     * views for interaction. The layout must contain the popup_ad_* ids: the icon, title, source
     * and description views are unwrapped with !! when building the clickable list, even if their
     * asset was absent.
     */
    private fun parseAssets(views: ViewGroup?, nativeAd: RenlaRixNativeAd) {

        val iconView = views?.findViewById<ImageView>(R.id.popup_ad_logo)

        //Optional Assets (these can be null)
        if (nativeAd.hasIcon()) {
            nativeAd.iconView
            val drawable = nativeAd.iconDrawable
            iconView?.setImageDrawable(drawable)
        }

        val titleView = views?.findViewById<TextView>(R.id.popup_ad_title)

        if (nativeAd.hasTitle()) {
            // Each optional text getter receives a decoded string argument; the result goes into
            // the matching view only when the has* check passed, so absent assets leave whatever
            // text the layout already holds.
            val title = nativeAd.getTitle(StringDecoder.decode(-63735166236156L))
            titleView?.text = title
        }

        val adv = views?.findViewById<TextView>(R.id.popup_ad_source)
        if (nativeAd.hasSponsoredText()) {
            val sponsoredText = nativeAd.getSponsoredText(StringDecoder.decode(-63782410876412L))
            adv?.text = sponsoredText

        }

        val tvDescription = views?.findViewById<TextView>(R.id.popup_ad_desc)


        if (nativeAd.hasDescriptionText()) {
            val descriptionText = nativeAd.getDescriptionText(StringDecoder.decode(-63846835385852L))
            tvDescription?.text = descriptionText
        }

        val mediaView = views?.findViewById<FrameLayout>(R.id.popup_ad_image)

        val contentView = nativeAd.mainContentView

        val mediaContentLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The SDK's main content view is added to the popup_ad_image frame with MATCH_PARENT in
        // both directions, so it fills the media area.
        mediaView?.addView(contentView, mediaContentLayoutParams)


        val actionView = views?.findViewById<Button>(R.id.popup_ad_action)

        if (nativeAd.hasCtaButtonText()) {
            val ctaButtonText = nativeAd.getCtaButtonText(StringDecoder.decode(-63919849829884L))
            actionView?.text = ctaButtonText
        }


        // When a display URL exists, the action button opens it with an ACTION_VIEW intent through
        // the host activity; without one the button keeps only its text.
        if (nativeAd.hasDisplayUrl()) {
            val displayUrl = nativeAd.getDisplayUrl(StringDecoder.decode(-63958504535548L))
            // open the advertiser's display URL
            actionView?.setOnClickListener {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(displayUrl)))
            }
        }


        // The icon, title, source and description views are registered as clickable together with
        // contentView; the action button is not in this list and relies on its own listener set
        // above.
        val clickableViews = java.util.ArrayList<View?>()

        clickableViews.add(iconView!!)

        clickableViews.add(titleView!!)

        clickableViews.add(adv!!)

        clickableViews.add(tvDescription!!)



        nativeAd.registerViewForInteraction(contentView!!, clickableViews)
    }

    override fun load() {
        // Creation, listener setup and loadAd all run inside the block posted through StatManager,
        // and any exception from them lands in the outer catch below.
        StatManager.getInstance().postRunOnUiThread {

            try {
                // A new SDK object is built for every load() call from the host activity and adid,
                // replacing any previous reference.
                nativeAd = RenlaRixNativeAd(activity, adid)

                nativeAd?.setListener(object : RenlaRixNativeAd.Listener {

                    override fun onAdLoaded() {

                        val adName = StringDecoder.decode(-62347891799548L)

                        val instance = AdManager.getInstance()
                        val mAdPlatform = instance.platform
                        if (mAdPlatform?.isDebug() == true) {

                        }

                        // If the host activity is gone or the isDestroy flag inherited from
                        // BaseNativeUtils is set, the ad is torn down and nothing is inflated.
                        if (activity.isDestroyed || isDestroy) {
                            onDestroy()

                            StringDecoder.decode(-62450971014652L)
                            if (AdManager.getInstance().platform?.isDebug() == true) {

                            }
                            return
                        }

                        val inflate = LayoutInflater.from(activity)
                        var ad_layout: RelativeLayout? = null

                        // A non-zero layoutIdFifth overrides the built-in layouts. Otherwise
                        // showCount 0, 1 and 2 pick the default, v1 and v2 RenlaRix layouts.
                        if (request.layoutIdFifth == 0) {

                            // For example, layoutIdFifth 0 with showCount 1 inflates
                            // ad_native_item_renlarix_v1; a showCount outside 0 to 2 matches no
                            // branch and ad_layout stays null.
                            when (request.showCount) {

                                0 -> {
                                    ad_layout = inflate.inflate(R.layout.ad_native_item_renlarix, null, false) as RelativeLayout
                                }

                                1 ->
                                    ad_layout = inflate.inflate(R.layout.ad_native_item_renlarix_v1, null, false) as RelativeLayout

                                2 ->
                                    ad_layout = inflate.inflate(R.layout.ad_native_item_renlarix_v2, null, false) as RelativeLayout

                            }
                        } else {
                            // A custom layout is cast to RelativeLayout, so its root must be one,
                            // and it must contain iv_close and the ids that parseAssets looks up.
                            ad_layout = inflate.inflate(request.layoutIdFifth, null, false) as RelativeLayout
                        }


                        // the close button is shown only when the platform supplies a click listener for it
                        AdManager.getInstance().platform?.let {

                            // getClickListener is called twice, once to test for null and once to
                            // attach it; the close button is made VISIBLE only on the non-null
                            // path.
                            if (it.getClickListener(activity) == null) {
                                ad_layout!!.findViewById<View>(R.id.iv_close)!!.visibility = View.INVISIBLE
                            } else {
                                ad_layout!!.findViewById<View>(R.id.iv_close)!!.visibility = View.VISIBLE
                                ad_layout.findViewById<View>(R.id.iv_close)!!.setOnClickListener(it.getClickListener(activity))
                            }

                        }


                        //Bind Assets to your UI when populating your native ad view
                        parseAssets(ad_layout, nativeAd!!)

                        //render native ad
                        request.callback?.onAdRendered(this@NativeRenlaRix, ad_layout, page)
                    }

                    // Runs on the SDK's render event. It logs the impression and reports through
                    // request.callback, then counts the show on the request.
                    override fun onAdRendered() {
                        val adName = StringDecoder.decode(-62644244542972L)

                        val instance = AdManager.getInstance()
                        val mAdPlatform = instance.platform
                        if (mAdPlatform?.isDebug() == true) {

                        }

                        // Unlike onAdLoaded, this only checks activity.isDestroyed and not the
                        // isDestroy flag, so a render after onDestroy() still reaches logging if
                        // the activity is alive.
                        if (activity.isDestroyed) {
                            "${activity.javaClass}${StringDecoder.decode(-62747323758076L)}"
                            if (AdManager.getInstance().platform?.isDebug() == true) {

                            }
                            return
                        }

                        // Both the saveLog entry and the StatReporter event run only when
                        // AdManager has a platform; the platform name and type come from
                        // adsStatus, and adid is passed only to StatReporter.
                        AdManager.getInstance().platform?.let {
                            it.saveLog(
                                StringDecoder.decode(-62777388529148L),
                                StringDecoder.decode(-62794568398332L),
                                page,
                                StringDecoder.decode(-62816043234812L),
                                PlatformName.getName(adsStatus.name),
                                StringDecoder.decode(-62858992907772L),
                                PlatformType.getName(
                                    adsStatus.type
                                ),
                                StringDecoder.decode(-62893352646140L),
                                StringDecoder.decode(-62944892253692L)
                            )

                            StatReporter.recordEventBasic(
                                activity,
                                page,
                                StringDecoder.decode(-62979251992060L),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type),
                                adid
                            )
                        }

                        request.callback?.onAdDisplayFailed(page)

                        // recordShow is called after the callback regardless of whether a platform
                        // was present for logging.
                        request.recordShow()
                    }

                    // Click handling mirrors the render path: a saveLog entry and a StatReporter
                    // event when a platform exists, then the click is forwarded to
                    // request.callback.
                    override fun onAdClicked() {

                        val adName = StringDecoder.decode(-62987841926652L)

                        val instance = AdManager.getInstance()
                        val mAdPlatform = instance.platform
                        if (mAdPlatform?.isDebug() == true) {

                        }

                        AdManager.getInstance().platform?.let {
                            it.saveLog(
                                StringDecoder.decode(-63082331207164L),
                                StringDecoder.decode(-63099511076348L),
                                page,
                                StringDecoder.decode(-63120985912828L),
                                PlatformName.getName(adsStatus.name),
                                StringDecoder.decode(-63163935585788L),
                                PlatformType.getName(
                                    adsStatus.type
                                ),
                                StringDecoder.decode(-63198295324156L),
                                StringDecoder.decode(-63249834931708L)
                            )

                            StatReporter.recordEventBasic(
                                activity,
                                page,
                                StringDecoder.decode(-63275604735484L),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type),
                                adid
                            )
                        }

                        request.callback?.onAdClicked()
                    }

                    override fun onAdNotFilled() {
                        DebugUtils.log(StringDecoder.decode(-62541165327868L))
                        // No-fill is routed into onAdError with NO_FILL, so it gets the same
                        // teardown and reload as any other error.
                        onAdError(AdError.NO_FILL)
                    }

                    // Expiry is only logged; the ad is neither destroyed nor reloaded here.
                    override fun onAdExpired() {
                        DebugUtils.log(StringDecoder.decode(-63284194670076L))
                    }

                    override fun onAdError(error: AdError) {
                        DebugUtils.log(StringDecoder.decode(-63443108460028L) + error.errorMessage)
                        // This calls this class's onDestroy, which clears nativeAd before the
                        // request goes back to loader.loadAd; the inner catch keeps loader
                        // exceptions inside the SDK callback.
                        onDestroy()
                        try {
                            loader.loadAd(request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                })

                // Loading starts only after the listener is attached, so every SDK event reaches
                // the handlers above.
                nativeAd!!.loadAd()

            } catch (e: Exception) {
                // A failure while creating or starting the ad passes the request to loader.loadAd,
                // as onAdError does, but without calling onDestroy() first.
                e.printStackTrace()

                try {
                    loader.loadAd(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }


    }

    /**
     * Base teardown runs first, then the SDK reference is dropped; load() creates a fresh object,
     * so the class can be loaded again afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAd = null
    }

}
