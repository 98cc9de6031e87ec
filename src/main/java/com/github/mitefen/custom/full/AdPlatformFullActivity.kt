/*
 * Shows a full-screen ad whose data comes in through the static currentCustom field, which must be
 * set before the activity starts. onCreate binds the layout views and fills them from the ad's
 * platformMessage. It loads the image or video and the icon from files in a cache subdirectory,
 * and sends taps on every content view to one AdClickListener. It then logs and reports the
 * impression, tells the request's listener the ad was shown and marks the request shown. onDestroy
 * reports the close and clears currentCustom, and the back button is ignored, so leaving goes
 * through the close button and its CloseClickListener.
 */
package com.github.mitefen.custom.full

import clicks.AdClickListener
import closing.CloseClickListener
import reporting.AdEventReporter
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.github.mitefen.custom.CustomAdMediaView
import com.github.mitefen.full.FullCustom
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import java.io.File
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings

@Keep
class AdPlatformFullActivity : Activity() {

    private var mediaContainer: FrameLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    /**
     * Unlike the other view fields this one is not private; it is assigned from R.id.closeButton
     * in onCreate.
     */
    var btnAdClose: View? = null
    private var ctaView: TextView? = null

    companion object {
        /**
         * Static handoff slot for the ad to display: onCreate reads it and onDestroy resets it to
         * null, so every launch needs a fresh assignment beforehand.
         */
        var currentCustom: FullCustom? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_platform_full_screen)

        // With no ad to show (a launch without one, or a recreation after onDestroy cleared it),
        // the activity finishes instead of staying open with the empty layout.
        currentCustom ?: return finish()

        // Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe from the edge shows
        // them only briefly before they hide again.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        mediaContainer = findViewById<FrameLayout>(R.id.mediaContainer)
        iconView = findViewById<ImageView>(R.id.iconView)
        titleView = findViewById<TextView>(R.id.titleView)
        descriptionView = findViewById<TextView>(R.id.descriptionView)
        ctaView = findViewById<TextView>(R.id.ctaView)
        btnAdClose = findViewById<View>(R.id.closeButton)

        val appConfigHolder = AppConfigHolder.getInstance()
        // Throws when the statistics config has not been set
        appConfigHolder.statConfig!!
        // Directory holding the ad's cached media files, a subdirectory of the app cache dir;
        // App.instance!! throws if the application instance has not been set.
        val adRoot = File(App.instance!!.cacheDir, EncodedStrings.decode(5478270902936391648L))

        // The close button gets its own listener, separate from the click listener shared by the
        // content views below.
        btnAdClose!!.setOnClickListener(CloseClickListener(this))

        currentCustom?.let { custom ->
            val onClickListener: View.OnClickListener = AdClickListener(custom, 1)
            // The media area is 1.5 times the screen width tall, e.g. a 1080 px wide screen gives
            // a 1620 px high container.
            val calculatedHeight = (custom.activity.resources.displayMetrics.widthPixels * 1.5).toInt()

            mediaContainer!!.apply {
                // Existing layout params are kept and only their height is replaced; a new
                // MATCH_PARENT-wide set is made only when the container has none yet.
                layoutParams = (layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    calculatedHeight
                )).apply { height = calculatedHeight }
            }

            // Type 0 shows an image and type 1 a video when mediaVideo is non-empty; any other
            // type, or type 1 with an empty video, leaves the container empty but still clickable.
            // platformMessage!! throws if the message is null.
            if (custom.platformMessage!!.mediaType == 0) {
                val imageView = ImageView(custom.activity)

                mediaContainer?.addView(imageView)

                // The message's mediaImage value is looked up in urlMapping and the result used as
                // a file name under adRoot; if the map is null or lacks the key, a fixed decoded
                // name takes its place.
                Glide.with(custom.activity).load(
                    File(
                        adRoot,
                        custom.urlMapping?.get(
                            custom.platformMessage!!.mediaImage
                        ) ?: EncodedStrings.decode(5478270610878615520L)
                    )
                ).into(imageView)

            } else if (custom.platformMessage!!.mediaType == 1 && !TextUtils.isEmpty(
                    custom.platformMessage!!.mediaVideo
                )
            ) {
                val adMediaView = CustomAdMediaView(custom.activity)

                adMediaView.isMute = false
                // Same lookup as for images, keyed by mediaVideo, with its own fallback file name;
                // the view is added after its source is set.
                adMediaView.setMediaSource(
                    File(
                        adRoot,
                        custom.urlMapping?.get(
                            custom.platformMessage!!.mediaVideo
                        ) ?: EncodedStrings.decode(5478270606583648224L)
                    )
                )
                mediaContainer?.addView(adMediaView)
            }

            mediaContainer?.setOnClickListener(onClickListener)

            iconView?.let {
                Glide.with(custom.activity).load(
                    File(
                        adRoot,
                        custom.urlMapping?.get(
                            custom.platformMessage!!.iconImage
                        ) ?: EncodedStrings.decode(5478270602288680928L)
                    )
                ).OooO0OO().into(it)
                it.setOnClickListener(onClickListener)
            }

            titleView?.let {
                it.setText(custom.platformMessage!!.title)
                it.setOnClickListener(onClickListener)
            }

            descriptionView?.let {
                it.setText(custom.platformMessage!!.description)
                it.setOnClickListener(onClickListener)
            }

            ctaView?.let {
                // When showCta is false the view is hidden, but it still gets its text and click
                // listener.
                it.setText(custom.platformMessage!!.ctaText.toString())
                it.visibility =
                    if (custom.platformMessage!!.showCta) View.VISIBLE else View.GONE

                it.setOnClickListener(onClickListener)
            }

            // Logs the show event and reports it with the page, the platform name and type
            // resolved from adsStatus, and the ad id.
            if ( appConfigHolder.statConfig != null ) {

                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478270597993713632L),
                    EncodedStrings.decode(5478270580813844448L),
                    custom.page,
                    EncodedStrings.decode(5478270559339007968L),
                    PlatformName.getName(custom.adsStatus.name),
                    EncodedStrings.decode(5478270516389335008L),
                    PlatformType.getName(custom.adsStatus.type),
                    EncodedStrings.decode(5478270482029596640L),
                    EncodedStrings.decode(5478270430489989088L)
                )

                AdEventReporter.report( custom.activity, custom.page, EncodedStrings.decode(5478270396130250720L)
                    ,PlatformName.getName(custom.adsStatus.name),
                    PlatformType.getName(custom.adsStatus.type), custom.adid )

            }
            // The listener hears of the show only after the views are filled and the event is
            // logged; markShown then records it on the request.
            custom.request.adListener?.onAdShow(
                custom.page
            )
            custom.request.markShown()
            // Decoded value is not used
            EncodedStrings.decode(5478270387540316128L)
            if ( appConfigHolder.statConfig != null) {
                val app = App.instance
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy while an ad is set, including a configuration change; in that
        // case the recreated activity finds currentCustom null and finishes.
        currentCustom?.let {
            it.request.adListener?.onAdClose(
                it.page
            )
        }
        currentCustom = null
    }

    override fun onBackPressed() { /* NO-OP */
    }
}
