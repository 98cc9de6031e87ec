/*
 * Loads a Pangle native ad for one page slot and binds it into a layout that has title,
 * description, icon, call-to-action and media areas. load only posts a PangleLoadRunnable to the
 * UI thread, and the companion's initAndLoad makes the actual decision. It falls back to the
 * loader's next source, loads the ad at once if PAGSdk is already initialised, or initialises the
 * SDK first with PangleInitCallback. pangleParseAssets fills the views and registers clicks
 * through PangleInteractionListener, and onDestroy drops the held ad.
 */
package com.github.mitefen.nativead

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import base.AdBannerHost
import base.AdConfig2
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import config.AppConfigHolder
import strings.EncodedStrings
import tasks.PangleLoadRunnable

class NativePangle(
    activity: Activity, page: String, adid: String,
    adsStatus: AdsStatus,
    host: AdBannerHost,
    config: AdConfig2
) : BaseNativeUtils(activity, page, adid, adsStatus, host, config) {

    /**
     * Current Pangle ad for this slot; onDestroy resets it to null.
     */
    var pangleNativeAd: PAGNativeAd? = null

    override fun load() {
        // The load work runs as a runnable on the UI thread, not on the caller's thread.
        StatManager.getInstance()
            .postRunOnUiThread(PangleLoadRunnable(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base cleanup and drops the ad reference so this wrapper no longer keeps
        // the ad alive.
        pangleNativeAd = null
    }


    private fun pangleParseAssets(layout: ViewGroup?, pagNativeAd: PAGNativeAd?) {
        // With no layout or no ad, nothing is bound and no click listener is registered.
        if (layout == null || pagNativeAd == null) {
            return
        }
        // The layout must contain all five ids, because the results are used below without null
        // checks.
        val title = layout.findViewById<TextView>(R.id.ad_title)
        val des = layout.findViewById<TextView>(R.id.ad_description)
        val img = layout.findViewById<ImageView>(R.id.ad_icon)

        val call = layout.findViewById<Button>(R.id.ad_call_to_action)
        val ad_media = layout.findViewById<FrameLayout>(R.id.ad_media)

        val data: PAGNativeAdData = pagNativeAd.getNativeAdData()
        title.text = data.title
        des.text = data.description

//receive user click event list
        val clickViews = ArrayList<View>()

//cta button event set here
        call.setText(data.buttonText)
        // The call-to-action button is the first entry in the list of views that react to clicks.
        clickViews.add(call)

        val imageItem: PAGImageItem? = data.icon
        val imageUrl = imageItem?.imageUrl
        // The icon image is fetched through Glide only when the ad supplies a URL, but the icon
        // view is still registered as clickable on the next line.
        if (imageUrl != null) {  //load customized img by url
            Glide.with(activity)
                .load(imageUrl)
                .into(img)
        }
        clickViews.add(img)
        clickViews.add(title)

        val logo = data.adLogoView

        val mediaView = data.mediaView
        // The ad's media view takes the media frame; the ad logo view is shown there only when no
        // media view is given.
        if (mediaView != null) {
            ad_media.addView(mediaView as View)
        } else {
            ad_media.addView(logo)
        }

        // The same list is passed both as the clickable views and as the creative views, and null
        // is passed for the fourth argument.
        pagNativeAd.registerViewForInteraction(
            layout,
            clickViews,
            clickViews,
            null,
            PangleInteractionListener()
        )
    }

    companion object {
        @JvmStatic
        fun initAndLoad(thiz: NativePangle) {
            // An empty ad id skips Pangle entirely and hands the request to the next source.
            if (TextUtils.isEmpty(thiz.adid)) {
                EncodedStrings.decode(5478312503989620704L)
                if (AppConfigHolder.instance.viewProvider != null) {
                    App.instance
                }
                thiz.loader.loadNext(thiz.request)
            } else {
                // Without a view provider, this source gives up and passes the request on,
                // returning before any SDK work.
                if (AppConfigHolder.instance.viewProvider == null) {
                    EncodedStrings.decode(5478312388025503712L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    thiz.loader.loadNext(thiz.request)
                    return
                }

                // The config carries the launcher icon and turns debug logging off.
                val builder = PAGConfig.Builder()
                    .appId("")
                    .appIcon(R.mipmap.ic_launcher)
                App.instance
                val config = builder.debugLog(false)
                    .build()
                // If the SDK is already initialised, a fresh request is loaded at once with
                // PangleLoadListener; otherwise PAGSdk.init is called and PangleInitCallback
                // receives the result.
                val hadShow = PAGSdk.isInitSuccess()
                if (hadShow) {
                    val request: PAGNativeRequest = PAGNativeRequest()
                    PAGNativeAd.loadAd(
                        thiz.adid,
                        request, PangleLoadListener()
                    )
                } else {
                    PAGSdk.init(thiz.activity, config, PangleInitCallback())
                }
            }
        }
    }
}
