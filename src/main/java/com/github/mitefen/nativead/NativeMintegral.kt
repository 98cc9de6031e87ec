/*
 * Shows a Mintegral native ad within the shared native-ad flow of BaseNativeUtils. load() posts a
 * MintegralLoadTask to the UI thread, and MintegralAdListener then handles the SDK results for its
 * NativeMintegral. On success it inflates one of three layouts chosen by request.layoutType and
 * fills it from the first Campaign. It registers the clickable views with mNativeHandle and passes
 * the view to the request callback. On an error or an empty result it releases the handler and
 * asks the loader to try the next source. Clicks and impressions are tracked and reported only
 * when an adViewProvider is configured, and they reach the request callback when one is set.
 */
package com.github.mitefen.nativead

import adcallback.AdCallback
import adcore.AdBannerHost
import adcore.AdConfig
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import appconfig.AppConfigHolder
import clickhandlers.ClickListenerProvider
import com.bumptech.glide.Glide
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.widget.MBAdChoice
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import eventtracking.AdEventTracker
import reporting.AdEventReporter
import runnables.MintegralLoadTask
import textcodec.EncodedStrings

class NativeMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    bannerAdHost: AdBannerHost,
    config: AdConfig,
) :
    BaseNativeUtils(activity, page, adid, adsStatus, bannerAdHost, config) {
    /**
     * Handler for this ad's Mintegral requests. onDestroy releases it. onAdLoaded dereferences it
     * with !!, so it must be set before the SDK reports a loaded ad.
     */
    var mNativeHandle: MBNativeHandler? = null

    /**
     * onAdLoadError and the destroyed-activity branch of onAdLoaded also call this, in addition to
     * the normal lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the handler but leaves the field pointing at it.
        if (mNativeHandle != null) {
            mNativeHandle!!.release()
        }
    }

    override fun load() {
        // Loading is deferred to a MintegralLoadTask that receives this instance and runs on the
        // UI thread through StatManager.
        StatManager.getInstance().postRunOnUiThread(MintegralLoadTask(this, 2))
    }

    class MintegralTrackingListener : NativeListener.NativeTrackingListener {
        override fun onDismissLoading(campaign: Campaign?) {
            EncodedStrings.decode(5478295843811479520L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        override fun onDownloadFinish(campaign: Campaign?) {
            EncodedStrings.decode(5478296505236443104L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        override fun onDownloadProgress(i: Int) {
            EncodedStrings.decode(5478296354912587744L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        override fun onDownloadStart(campaign: Campaign?) {
            EncodedStrings.decode(5478296651265331168L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        override fun onFinishRedirection(campaign: Campaign?, str: String) {
            EncodedStrings.decode(5478296814474088416L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        /**
         * Returns false, so this listener does not take over the SDK's default loading dialog.
         */
        override fun onInterceptDefaultLoadingDialog(): Boolean {
            EncodedStrings.decode(5478296195998797792L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
            return false
        }

        override fun onRedirectionFailed(campaign: Campaign?, str: String?) {
            EncodedStrings.decode(5478296994862714848L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        override fun onShowLoading(campaign: Campaign?) {
            EncodedStrings.decode(5478295981250432992L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        override fun onStartRedirection(campaign: Campaign?, str: String?) {
            EncodedStrings.decode(5478297153776504800L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }
    }

    class MintegralAdListener(@JvmField val mintegral: NativeMintegral) : NativeListener.NativeAdListener {

        override fun onAdClick(campaign: Campaign?) {
            EncodedStrings.decode(5478301070786678752L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
            // Tracking and reporting run only when an adViewProvider is configured. The click is
            // still forwarded to the callback below either way.
            if (AppConfigHolder.config()
                    .adViewProvider != null
            ) run {
                AdEventTracker.track(
                    EncodedStrings.decode(5478300980592365536L),
                    EncodedStrings.decode(5478300963412496352L),
                    mintegral.page,
                    EncodedStrings.decode(5478300941937659872L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    EncodedStrings.decode(5478300898987986912L),
                    PlatformType.getName(mintegral.adsStatus.type),
                    EncodedStrings.decode(5478300864628248544L),
                    EncodedStrings.decode(5478300813088640992L)
                )
                // Reports the click with the activity, the page, the platform name and type
                // derived from adsStatus, and the ad id.
                AdEventReporter.report(
                    mintegral.activity,
                    mintegral.page, EncodedStrings.decode(5478300787318837216L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    PlatformType.getName(mintegral.adsStatus.type), mintegral.adid
                )
            }

            // Skipped only when the request has no callback.
            val callback: AdCallback? = mintegral.request.callback
            if (callback != null) {
                callback.onAdClicked()
            }
        }

        override fun onAdFramesLoaded(list: List<Frame?>?) {
            EncodedStrings.decode(5478300778728902624L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }
        }

        override fun onAdLoadError(s: String?) {
            val message = EncodedStrings.decode(5478301173865893856L) + s
            if (AppConfigHolder.config()
                    .adViewProvider != null
            ) {
                val app = App.instance
            }
            // Releases this instance first, then hands the same request to the loader so the next
            // source can try. Any exception from loadNext is printed and swallowed.
            mintegral.onDestroy()
            try {
                mintegral.loader.loadNext(mintegral.request)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onAdLoaded(list: List<Campaign>?, i: Int) {
            // Only the first campaign is shown. For example, a list of three campaigns uses
            // list[0] and ignores the other two. A null or empty list goes to onAdLoadError in the
            // else branch.
            if (list != null && list.size > 0) {
                val campaign = list[0]
                campaign.getVideoLength()
                val layoutType: Int = mintegral.request.layoutType
                // layoutType 0, 1 and 2 each select a layout resource. Any other value gives 0.
                val layoutId = when (layoutType) {
                    0 -> 2131558680
                    1 -> 2131558681
                    2 -> 2131558678
                    else -> {
                        0
                    }
                }
                // Inflated without a parent, so the view is not attached to any hierarchy here.
                val view = LayoutInflater.from(mintegral.activity)
                    .inflate(layoutId, null)

                // 应用名称
                val titleTextView = view.findViewById<View>(R.id.tv_ad_title) as TextView
                titleTextView.setText(campaign.appName)

                // 描述
                val descDetail = view.findViewById<TextView>(R.id.tv_ad_desc)
                descDetail.text = campaign.appDesc

                val catView = view.findViewById<TextView>(R.id.tv_ad_price)
                val iconImg = view.findViewById<ImageView>(R.id.iv_icon)
                // Glide loads the icon asynchronously into iv_icon, with the request tied to the
                // activity's lifecycle.
                Glide.with(mintegral.activity).load(campaign.iconUrl).into(iconImg)
                val imgContent =
                    view.findViewById<View>(R.id.layoutContainer) as FrameLayout
                // The main image view is added only when the campaign has an image URL. In that
                // case the whole inflated view is also registered with the handler for this
                // campaign.
                if (!TextUtils.isEmpty(campaign.getImageUrl())) {
                    val imageView = ImageView(
                        mintegral.activity
                    )
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imgContent.addView(
                        imageView, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    Glide.with(mintegral.activity).load(campaign.getImageUrl()).into(imageView)
                    mintegral.mNativeHandle!!.registerView(view, campaign)
                }
                // The media view is added after any image view, so the FrameLayout draws it on
                // top. It is added even when there is no image URL.
                val mediaView: MBMediaView = MBMediaView(mintegral.activity)
                imgContent.addView(
                    mediaView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                mediaView.setNativeAd(campaign)
                val adChoice = view.findViewById<View?>(R.id.mb_ad_choice) as MBAdChoice
                val adChoiceParam = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // The ad-choice badge takes its exact height and width from the campaign,
                // replacing the WRAP_CONTENT values set just above.
                adChoiceParam.height = campaign.getAdchoiceSizeHeight()
                adChoiceParam.width = campaign.getAdchoiceSizeWidth()
                adChoice.setLayoutParams(adChoiceParam)
                adChoice.setCampaign(campaign)

                val actionButton = view.findViewById<TextView>(R.id.action_button)
                actionButton.text = campaign.adCall

                // The root view, the title and the action button all become click targets for this
                // campaign.
                val clickViewList = ArrayList<View?>()
                clickViewList.add(view)
                clickViewList.add(titleTextView)
                EncodedStrings.decode(5478301410089095136L)
                clickViewList.add(actionButton)
                // Registered against the title view, together with the full click list.
                mintegral.mNativeHandle!!.registerView(titleTextView, clickViewList, campaign)

                EncodedStrings.decode(5478301392909225952L)
                if (AppConfigHolder.config()
                        .adViewProvider != null
                ) {
                    val app = App.instance
                }

                // If the activity or this ad was destroyed while loading, the handler is released
                // and the ad is dropped without calling onAdReady.
                if (mintegral.activity.isDestroyed() || mintegral.isDestroy) {
                    mintegral.onDestroy()
                    EncodedStrings.decode(5478301294124978144L)
                    if (AppConfigHolder.config()
                            .adViewProvider != null
                    ) {
                        val app = App.instance
                    }
                    return
                }
                val adViewProvider = AppConfigHolder.config().adViewProvider
                if (adViewProvider != null) {
                    // The configured provider must also implement ClickListenerProvider, or this
                    // cast throws ClassCastException.
                    val clickListenerProvider = adViewProvider as ClickListenerProvider
                    val closeButton: View? =
                        view.findViewById(R.id.img_close)
                    // The close button is optional in the layout. When present, it is made visible
                    // and wired to the listener the provider creates for this activity.
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE)
                    }
                    if (closeButton != null) {
                        closeButton.setOnClickListener(
                            clickListenerProvider.createClickListener(mintegral.activity)
                        )
                    }
                }

                val callback: AdCallback? = mintegral.request.callback
                if (callback != null) {
                    // Hands the finished view, together with this ad and its page, to the
                    // requester.
                    callback.onAdReady(
                        mintegral,
                        view,
                        mintegral.page
                    )
                }
            } else {
                // An empty result takes the same failure path: release the handler, then try the
                // next loader.
                onAdLoadError(EncodedStrings.decode(5478301208225632224L))
            }
        }

        override fun onLoggingImpression(i: Int) {
            EncodedStrings.decode(5478300628405047264L)
            if (AppConfigHolder.config().adViewProvider != null) {
                val app = App.instance
            }

            // An impression logged after the activity is destroyed gets no tracking, no report and
            // no callback.
            if (mintegral.activity.isDestroyed) {
                mintegral.activity.javaClass.toString()
                EncodedStrings.decode(5478300529620799456L)
                if (AppConfigHolder.config()
                        .adViewProvider != null
                ) {
                    val app = App.instance
                }
                return
            }
            // As with clicks, tracking and reporting depend on a configured adViewProvider, while
            // the callback and the impression record below do not.
            if (AppConfigHolder.config()
                    .adViewProvider != null
            ) run {
                AdEventTracker.track(
                    EncodedStrings.decode(5478300499556028384L),
                    EncodedStrings.decode(5478300482376159200L),
                    mintegral.page,
                    EncodedStrings.decode(5478300460901322720L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    EncodedStrings.decode(5478300417951649760L),
                    PlatformType.getName(mintegral.adsStatus.type),
                    EncodedStrings.decode(5478300383591911392L),
                    EncodedStrings.decode(5478300332052303840L)
                )
                AdEventReporter.report(
                    mintegral.activity,
                    mintegral.page,
                    EncodedStrings.decode(5478300297692565472L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    PlatformType.getName(mintegral.adsStatus.type),
                    mintegral.adid
                )
            }

            val callback: AdCallback? = mintegral.request.callback
            // The callback hears of the impression before the request records it.
            callback?.onAdImpression(
                mintegral.page
            )
            // Runs even when the request has no callback.
            mintegral.request.recordImpression()
        }
    }
}
