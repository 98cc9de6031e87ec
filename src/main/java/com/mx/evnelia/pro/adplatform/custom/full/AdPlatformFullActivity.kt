/*
 * Shows a full-screen custom ad whose data arrives through the static adData, which must be set
 * before the Activity starts. onCreate binds the layout's views, fills them from
 * adData.platformMessage with media files from a cache subdirectory, and gives all of them one
 * shared click listener. It then logs and reports the impression. onDestroy notifies the request's
 * callback and clears adData, so each launch needs fresh data.
 */
package com.mx.evnelia.pro.adplatform.custom.full

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.adplatform.custom.CustomAdMediaView
import com.mx.evnelia.pro.adplatform.full.FullCustom
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.core.AdManager
import app.crash.PageActionClickListener
import app.stats.StatReporter
import app.strings2.StringDecoder2
import java.io.File

class AdPlatformFullActivity : Activity() {
    /**
     * These view references stay null until onCreate looks them up, and the null checks below
     * guard against a layout that lacks one of them.
     */
    @JvmField
    var mediaContainer: FrameLayout? = null
    @JvmField
    var iconView: ImageView? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var descriptionView: TextView? = null
    @JvmField
    var ctaView: TextView? = null
    @JvmField
    var btnAdClose: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ads_fullscreen_custom)

        // The ad is handed over through the static adData, which must be set before launch.
        // Without it (a launch without one, or a recreation after onDestroy cleared it) the screen
        // finishes, as the empty layout would have no way out.
        if (adData == null) {
            finish()
            return
        }

        val decorView = window.decorView
        // IMMERSIVE_STICKY brings the bars back only briefly after a swipe, so the ad keeps the
        // whole screen.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide nav bar

        mediaContainer = findViewById<FrameLayout>(R.id.ad_media)
        iconView = findViewById(R.id.ad_app_icon)
        titleView = findViewById(R.id.ad_headline)
        descriptionView = findViewById(R.id.ad_body)
        ctaView = findViewById(R.id.ad_call_to_action)
        btnAdClose = findViewById(R.id.ad_close_btn)

        // The double-bang throws if the AdManager has no platform or application yet, so one must
        // be set up before this screen opens.
        val adPlatform = AdManager.getInstance().platform!!
        val adDir = File(adPlatform.application!!.cacheDir, StringDecoder2.decode(-25716115731964L))

        btnAdClose!!.setOnClickListener { finish() }

        var data = adData

        if (data != null) {
            // This single listener is attached to the media, icon, title, description and CTA, so
            // a tap on any of them leads to the same action.
            val action = PageActionClickListener(data, 0)

            var width = data.activity.resources.displayMetrics.widthPixels
            // The media area is 1.5 times the screen width, for example 1080 px wide gives 1620 px
            // tall.
            val height = (width * 1.5).toInt()

            var lp = mediaContainer!!.layoutParams
            // A view not yet attached can have no layout params, so new ones are made before the
            // height is set.
            if (lp == null) {
                lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
            lp.height = height
            mediaContainer!!.layoutParams = lp
            // Type 0 shows an image, and type 1 with a non-empty video URL shows a video. Any
            // other case leaves the container empty, but it still gets the click listener.
            if (data.platformMessage!!.mediaType == 0) {
                val adImg = ImageView(data.activity)
                if (mediaContainer != null) {
                    mediaContainer!!.addView(adImg)
                }
                // urlMapping maps the remote media URL to a cached file name under adDir. If the
                // map or the entry is missing, the decoded constant is used as the file name.
                Glide.with(data.activity).load(File(adDir, data.urlMapping?.get(data.platformMessage!!.mediaImage)
                        ?: StringDecoder2.decode(-26008173508092L))).into(adImg)
            } else if (data.platformMessage!!.mediaType == 1 && !TextUtils.isEmpty(data.platformMessage!!.mediaVideo)) {
                val adVideoView = CustomAdMediaView(data.activity)
                adVideoView.isMute = false
                adVideoView.setMediaSource(File(adDir, data.urlMapping?.get(data.platformMessage!!.mediaVideo)
                        ?: StringDecoder2.decode(-26012468475388L)))
                if (mediaContainer != null) {
                    mediaContainer!!.addView(adVideoView)
                }
            }
            if (mediaContainer != null) {
                mediaContainer!!.setOnClickListener(action)
            }

            val icon = iconView
            if (icon != null) {
                Glide.with(data.activity)
                    .load(File(adDir, data.urlMapping?.get(data.platformMessage!!.iconImage)
                        ?: StringDecoder2.decode(-26016763442684L))).centerCrop().into(icon)
                icon.setOnClickListener(action)
            }

            val title = titleView
            if (title != null) {
                title.setText(data.platformMessage!!.title)
                title.setOnClickListener(action)
            }
            val description = descriptionView
            if (description != null) {
                description.setText(data.platformMessage!!.description)
                description.setOnClickListener(action)
            }

            val cta = ctaView
            if (cta != null) {
                // toString turns a null ctaText into the text "null" rather than failing; showCta
                // only changes visibility, and the listener is attached either way.
                cta.setText(data.platformMessage!!.ctaText.toString())
                cta.visibility = if (data.platformMessage!!.showCta) View.VISIBLE else View.GONE
                cta.setOnClickListener(action)
            }

            // The log and stat reports are skipped when no platform is set, but the impression
            // callback below still runs.
            val platform = AdManager.getInstance().platform
            if (platform != null) {
                platform.saveLog(
                    StringDecoder2.decode(-26021058409980L),
                    StringDecoder2.decode(-26038238279164L),
                    data.page,
                    StringDecoder2.decode(-26059713115644L),
                    PlatformName.getName(data.adsStatus.name),
                    StringDecoder2.decode(-26102662788604L),
                    PlatformType.getName(data.adsStatus.type),
                    StringDecoder2.decode(-26137022526972L),
                    StringDecoder2.decode(-26188562134524L)
                )
                StatReporter.recordEventBasic(data.activity, data.page, StringDecoder2.decode(-26222921872892L), PlatformName.getName(data.adsStatus.name), PlatformType.getName(data.adsStatus.type), data.adid)
            }

            // The impression is signalled and the show recorded once for each onCreate that finds
            // adData.
            data.request.callback?.onAdImpression(data.page)
            data.request.recordShow()

            // debug flag lookup; the result is not used
            StringDecoder2.decode(-26231511807484L)
            AdManager.getInstance().platform?.isDebug()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs whenever the screen is destroyed, whether through the close button or the
        // system.
        val data = adData
        if (data != null) {
            data.request.callback?.onAdLoadFailed(data.page)
        }
        // Clearing the static field drops this ad and the Activity it holds. A later launch
        // without new data then finishes at once.
        adData = null
    }

    /**
     * Not calling super leaves the close button as the only in-app way to finish.
     */
    override fun onBackPressed() {
        //禁止点返回退出
    }

    /**
     * This only swaps the reference. The finish listener is attached in onCreate to the view found
     * there, so a view passed here gets no listener.
     */
    fun setBtnAdClose(btnAdClose: View?) {
        this.btnAdClose = btnAdClose
    }

    companion object {
        /**
         * This is shared by every instance and holds the ad and its Activity until onDestroy
         * clears it.
         */
        @JvmField
        var adData: FullCustom? = null
    }
}
