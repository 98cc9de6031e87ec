/*
 * Loads an InMobi native ad for one placement and returns a filled-in layout through the request's
 * callback. load() makes sure the InMobi SDK is initialised, passing a GDPR consent object, and
 * only then calls loadRequest(), which builds an InMobiNative with an InmobiAdEventListener that
 * holds a back-reference to this object. From then on the listener drives everything. On success
 * it inflates a layout chosen by request.layoutType, fills in the icon, title, body,
 * call-to-action and media view, and passes the result to request.callback. On failure it destroys
 * the ad and calls loader.onLoadFailed. Clicks and impressions go to AdEventTracker and
 * AdEventReporter only when an adViewProvider is configured, and are then forwarded to the request
 * callback.
 */
package com.github.mitefen.nativead

import adclick.ClickListenerProvider

import adconfig.AppConfigHolder

import adcore.AdBannerHost
import adcore.AdConfig2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.ads.listeners.VideoEventListener
import com.inmobi.sdk.InMobiSdk
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R

import encoding.EncodedStrings

import java.util.Objects

import reporting.AdEventReporter

import tracking.AdEventTracker

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the ad that is currently live in inmobiNative, so that onDestroy can release it whether it
 * is called by the owner or by the listener on failure or on a late result.
 */
class NativeInmobi(activity: Activity, page:String, adid:String, adsStatus: AdsStatus, loader: AdBannerHost, request : AdConfig2) : BaseNativeUtils(activity,page, adid, adsStatus, loader, request) {
    var inmobiAdLoader: NativeAdEventListener? = null
    /**
     * Set twice: in loadRequest when the ad is built, and again in onAdLoadSucceeded with the
     * instance the SDK delivers.
     */
    var inmobiNative: InMobiNative? = null

    override fun load() {
        // When the SDK is not yet initialised, loadRequest runs only from the init callback and
        // only if init reports no error.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            val consent = JSONObject()
            // A JSONException is caught and printed, so a failed put leaves the consent object
            // partly filled and init still goes ahead with it.
            try {
                consent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consent.put(EncodedStrings.decode(5478304648494436320L), EncodedStrings.decode(5478304627019599840L))
                consent.put(InMobiSdk.IM_GDPR_CONSENT_IAB, EncodedStrings.decode(5478304618429665248L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val applicationContext = activity.applicationContext
            // The ad view provider must be configured before the SDK is initialised
            AppConfigHolder.getProvider().adViewProvider!!
            InMobiSdk.init(
                applicationContext,
                "YOUR_INMOBI_ACCOUNT_ID",
                consent
            ) { error ->
                if (error != null) {
                    EncodedStrings.decode(5478302496715821024L) + error.message
                    if (AppConfigHolder.getProvider().adViewProvider != null) {
                        App.instance
                    }
                    try {
                        // On an init error the loader is told the request failed; exceptions
                        // thrown by the loader are swallowed so they never reach the SDK's
                        // callback.
                        loader.onLoadFailed(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    EncodedStrings.decode(5478302436586278880L)
                    if (AppConfigHolder.getProvider().adViewProvider != null) {
                        App.instance
                    }
                    loadRequest()
                }
            }
        }
    }

    /**
     * Base cleanup runs first; the safe call makes the InMobi step do nothing when no ad has been
     * built yet.
     */
    override fun onDestroy() {
        super.onDestroy()
        inmobiNative?.destroy()
    }

    fun loadRequest() {
        // The block is posted through StatManager's UI-thread helper, so the InMobiNative is built
        // and loaded there even when load() continues from the SDK init callback.
        StatManager.getInstance().postRunOnUiThread {
            val inmobiAdLoader: NativeAdEventListener =
                InmobiAdEventListener(this@NativeInmobi)
            // adid must parse as a Long; a non-numeric id throws NumberFormatException inside the
            // posted block, before any listener callback can run.
            inmobiNative = InMobiNative(activity, adid.toLong(), inmobiAdLoader)
            // The video listener only reacts to audio, completion and skip events and changes no
            // state here.
            inmobiNative?.setVideoEventListener(InmobiVideoListener())
            inmobiNative?.load()
        }
    }

    /**
     * Reaches page, adsStatus, adid, activity, request and loader through the NativeInmobi it is
     * given, so it keeps that object reachable for as long as the SDK holds the listener.
     */
    class InmobiAdEventListener(val inmobi: NativeInmobi) : NativeAdEventListener() {
        override fun onAdClicked(ad: InMobiNative) {
            super.onAdClicked(ad)
            EncodedStrings.decode(5478307165345271776L)
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                App.instance
            }
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                // Tracking and reporting depend on the provider being set, but the request's click
                // callback below runs in either case.
                AdEventTracker.logEvent(EncodedStrings.decode(5478307088035860448L),
                    EncodedStrings.decode(5478307070855991264L),
                    inmobi.page,
                    EncodedStrings.decode(5478307049381154784L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    EncodedStrings.decode(5478307006431481824L),
                    PlatformType.getName(inmobi.adsStatus.type),
                    EncodedStrings.decode(5478306972071743456L),
                    EncodedStrings.decode(5478306920532135904L))
                AdEventReporter.report(inmobi.activity,
                    inmobi.page,
                    EncodedStrings.decode(5478306894762332128L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    PlatformType.getName(inmobi.adsStatus.type),
                    inmobi.adid)
            }
            inmobi.request.callback?.onAdClicked()
        }

        override fun onAdImpression(ad: InMobiNative) {
            super.onAdImpression(ad)
            EncodedStrings.decode(5478307504647688160L)
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                App.instance
            }
            // If the activity is already destroyed, the impression is neither tracked nor
            // forwarded, and request.onImpression is not called.
            if (inmobi.activity.isDestroyed) {
                inmobi.activity.javaClass.toString()
                EncodedStrings.decode(5478307418748342240L)
                if (AppConfigHolder.getProvider().adViewProvider != null) {
                    App.instance
                }
            } else {
                if (AppConfigHolder.getProvider().adViewProvider != null) {
                    AdEventTracker.logEvent(
                        EncodedStrings.decode(5478307388683571168L),
                        EncodedStrings.decode(5478307371503701984L),
                        inmobi.page,
                        EncodedStrings.decode(5478307350028865504L),
                        PlatformName.getName(inmobi.adsStatus.name),
                        EncodedStrings.decode(5478307307079192544L),
                        PlatformType.getName(inmobi.adsStatus.type),
                        EncodedStrings.decode(5478307272719454176L),
                        EncodedStrings.decode(5478307221179846624L))
                    AdEventReporter.report(inmobi.activity, inmobi.page,
                        EncodedStrings.decode(5478307186820108256L),
                        PlatformName.getName(inmobi.adsStatus.name),
                        PlatformType.getName(inmobi.adsStatus.type),
                        inmobi.adid)
                }
                // The callback is notified first, then the request itself records the impression.
                inmobi.request.callback?.onAdImpression(inmobi.page)
                inmobi.request.onImpression()
            }
        }

        override fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {
            super.onAdLoadFailed(ad, status)
            EncodedStrings.decode(5478307607726903264L)
            Objects.toString(status.statusCode)
            status.message
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                App.instance
            }
            // The ad is released before the loader hears of the failure, so any retry the loader
            // starts does not overlap with this instance.
            inmobi.onDestroy()
            try {
                inmobi.loader.onLoadFailed(inmobi.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAdLoadSucceeded(ad: InMobiNative, info: AdMetaInfo) {
            super.onAdLoadSucceeded(ad, info)
            EncodedStrings.decode(5478309420203102176L)
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                App.instance
            }

            // Stored before the destroyed check so that onDestroy in the next branch releases the
            // delivered ad rather than the one built in loadRequest.
            inmobi.inmobiNative = ad

            // A result that arrives after the activity or this object was destroyed is released
            // and nothing is delivered.
            if (inmobi.activity.isDestroyed || inmobi.isDestroy) {
                inmobi.onDestroy()
                EncodedStrings.decode(5478309334303756256L)
                if (AppConfigHolder.getProvider().adViewProvider != null) {
                    App.instance
                }
            } else {
                val res = inmobi.request.let {
                    // Maps the request's layout type to a layout resource; for example layoutType
                    // 2 selects the video layout, while 0 selects the content layout.
                    when (it.layoutType) {
                        0 -> R.layout.ad_native_type_layout_content_v2
                        1 -> R.layout.ad_native_type_layout_app_store_ad_v2
                        2 -> R.layout.ad_native_type_layout_app_video_ad_v2
                        else -> 0
                    }
                }
                val nativeLayout =
                    LayoutInflater.from(inmobi.activity).inflate(res, null) as RelativeLayout
                val ad_icon = nativeLayout.findViewById<ImageView>(R.id.ad_icon)
                AppConfigHolder.getProvider().adViewProvider!!
                // The media view is requested with nativeLayout as both container and parent,
                // sized to the width the layout reports at this point.
                val pv = ad.getPrimaryViewOfWidth(
                    App.instance,
                    nativeLayout,
                    nativeLayout,
                    nativeLayout.width
                )
                // Glide loads the icon asynchronously, with the request tied to the activity's
                // lifecycle.
                Glide.with(inmobi.activity).load(ad.adIconUrl).into(ad_icon)
                val ad_header_tv = nativeLayout.findViewById<TextView>(R.id.ad_header_tv)
                ad_header_tv.text = ad.adTitle
                val ad_body_tv = nativeLayout.findViewById<TextView>(R.id.ad_body_tv)
                ad_body_tv.text = ad.adDescription
                val ad_call_to_action_btn = nativeLayout.findViewById<TextView>(R.id.ad_call_to_action_btn)
                ad_call_to_action_btn.text = ad.adCtaText
                // When the SDK supplies no primary view, the media container stays empty and the
                // text fields are still shown.
                if (pv != null) {
                    val ad_media_view_content_layout = nativeLayout.findViewById<RelativeLayout>(R.id.ad_media_view_content_layout)
                    ad_media_view_content_layout.addView(pv)
                }
                val adViewProvider = AppConfigHolder.getProvider().adViewProvider
                if (adViewProvider != null) {
                    inmobi.activity
                    // The cast throws ClassCastException if the configured provider does not
                    // implement ClickListenerProvider.
                    val clickListenerProvider = adViewProvider as ClickListenerProvider
                    // Show the extra button of the layout and hook up the provider's click listener
                    nativeLayout.findViewById<View>(2131362070)?.visibility = View.VISIBLE
                    // The safe calls leave layouts that lack this view unchanged instead of
                    // failing.
                    nativeLayout.findViewById<View>(2131362070)
                        ?.setOnClickListener(clickListenerProvider.createClickListener(inmobi.activity))
                }
                if (inmobi.inmobiNative != null) {
                    // Passes this NativeInmobi together with the layout and page, so the receiver
                    // gets the object whose onDestroy releases the ad.
                    inmobi.request.callback?.onAdLoaded(
                        inmobi,
                        nativeLayout,
                        inmobi.page
                    )
                } else {
                    try {
                        // Loader exceptions are caught here for the same reason as in the init
                        // callback.
                        inmobi.loader.onLoadFailed(inmobi.request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Each callback only decodes a string and touches App.instance when a provider is set;
     * playback events change no ad or request state.
     */
    class InmobiVideoListener : VideoEventListener() {
        override fun onAudioStateChanged(ad: InMobiNative, audioEnabled: Boolean) {
            super.onAudioStateChanged(ad, audioEnabled)
            EncodedStrings.decode(5478313491832098784L)
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                App.instance
            }
        }

        override fun onVideoCompleted(ad: InMobiNative) {
            super.onVideoCompleted(ad)
            EncodedStrings.decode(5478313869789220832L)
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                App.instance
            }
        }

        override fun onVideoSkipped(ad: InMobiNative) {
            super.onVideoSkipped(ad)
            EncodedStrings.decode(5478313676515692512L)
            if (AppConfigHolder.getProvider().adViewProvider != null) {
                App.instance
            }
        }
    }
}
