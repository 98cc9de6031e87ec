/*
 * Shows a full-screen rewarded ad handed over through the static currentCustom field, filling its
 * views the same way as the full-screen ad. Taps on the media, icon, title, description and
 * call-to-action all go to one RewardClickListener. After logging the impression and notifying the
 * listener, it starts a countdown of rewardedTime seconds that updates a label each second. The
 * hidden close button appears once seven seconds have passed or when the countdown ends, and only
 * the end of the countdown calls onReward. onDestroy reports the close, cancels the timer and
 * clears the shared field, while the back button is ignored.
 */
package com.github.mitefen.custom.rewarded

import clicks.RewardClickListener
import rewardclosing.RewardCloseListener
import reporting.AdEventReporter
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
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
import com.github.mitefen.rewarded.RewardedCustom
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import java.io.File
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings

@Keep
class AdPlatformRewardedActivity : Activity() {

    private var mediaContainer: FrameLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var closeButton: ImageView? = null
    private var ctaView: TextView? = null
    private var rewardedTimeView: TextView? = null
    /**
     * Holds the seconds already elapsed, computed on each tick as rewardedTime minus the whole
     * seconds remaining.
     */
    private var secondsLeft: Int = 0
    /**
     * Set to true once the countdown completes and the reward has been sent.
     */
    private var rewardFinished: Boolean = false
    /**
     * Kept so onDestroy can cancel it; after a cancel, no more ticks touch the views and onFinish
     * does not run, so no reward is sent.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        var currentCustom: RewardedCustom? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_platform_rewarded)

        // With no ad to show (a launch without one, or a recreation after onDestroy cleared it),
        // the activity finishes instead of staying open with the empty layout.
        currentCustom ?: return finish()

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        mediaContainer = findViewById<FrameLayout>(R.id.mediaContainer)
        iconView = findViewById<ImageView>(R.id.iconView)
        titleView = findViewById<TextView>(R.id.titleView)
        descriptionView = findViewById<TextView>(R.id.descriptionView)
        ctaView = findViewById<TextView>(R.id.ctaView)
        closeButton = findViewById<ImageView>(R.id.closeButton)
        rewardedTimeView = findViewById<TextView>(R.id.rewardedTimeView)

        val appConfigHolder = AppConfigHolder.getInstance()
        // Throws when the statistics config has not been set
        appConfigHolder.statConfig!!
        val adRoot = File(App.instance!!.cacheDir, EncodedStrings.decode(5478264808377798624L))

        // The close button starts hidden; only the countdown callbacks make it visible.
        closeButton!!.visibility = View.GONE
        closeButton!!.setOnClickListener(RewardCloseListener(this,0))

        currentCustom?.let { custom ->
            val clickBase: View.OnClickListener = RewardClickListener(custom, 1)
            // The media area is 1.5 times the screen width tall, e.g. 1080 px wide gives 1620 px.
            val calculatedHeight = (custom.activity.resources.displayMetrics.widthPixels * 1.5).toInt()

            mediaContainer!!.apply {
                layoutParams = (layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    calculatedHeight
                )).apply { height = calculatedHeight }

            }

            // Type 0 loads an image and type 1 a non-empty video; any other case leaves the
            // container empty but clickable.
            if (custom.platformMessage!!.mediaType == 0) {
                val imageView = ImageView(custom.activity)

                mediaContainer?.addView(imageView)

                // The urlMapping lookup turns the mediaImage value into a file name under adRoot;
                // a fixed decoded name is used when the map is null or lacks the key.
                Glide.with(custom.activity).load(
                    File(
                        adRoot,
                        (custom.urlMapping?.get(
                            custom.platformMessage!!.mediaImage
                        )) ?: EncodedStrings.decode(5478264516320022496L)
                    )
                ).into(imageView)

            } else if (custom.platformMessage!!.mediaType == 1 && !TextUtils.isEmpty(
                    custom.platformMessage!!.mediaVideo
                )
            ) {
                val adMediaView = CustomAdMediaView(custom.activity)
                adMediaView.isMute = false
                adMediaView.setMediaSource(
                    File(adRoot, custom.urlMapping?.get(custom.platformMessage!!.mediaVideo) ?: EncodedStrings.decode(5478264512025055200L))
                )
                mediaContainer?.addView(adMediaView)

            }

            mediaContainer?.setOnClickListener(clickBase)


            iconView?.let {
                Glide.with(custom.activity).load(
                    File(adRoot, (custom.urlMapping?.get(
                        custom.platformMessage!!.iconImage
                    )) ?: EncodedStrings.decode(5478264507730087904L))
                ).OooO0OO().into(it)
                it.setOnClickListener(clickBase)
            }
            titleView?.let {
                it.setText(custom.platformMessage!!.title)
                it.setOnClickListener(clickBase)
            }

            descriptionView?.let {
                it.setText(custom.platformMessage!!.description)
                it.setOnClickListener(clickBase)
            }

            ctaView?.let {
                it.setText(custom.platformMessage!!.ctaText.toString())
                it.visibility =
                    if (custom.platformMessage!!.showCta) View.VISIBLE else View.GONE

                it.setOnClickListener(clickBase)
            }

            // Logs and reports the impression with the page, the platform name and type from
            // adsStatus, and the ad id.
            if ( appConfigHolder.statConfig != null ) {

                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478264503435120608L),
                    EncodedStrings.decode(5478264486255251424L),
                    custom.page,
                    EncodedStrings.decode(5478264464780414944L),
                    PlatformName.getName(custom.adsStatus.name),
                    EncodedStrings.decode(5478264421830741984L),
                    PlatformType.getName(custom.adsStatus.type),
                    EncodedStrings.decode(5478264387471003616L),
                    EncodedStrings.decode(5478264335931396064L)
                )

                AdEventReporter.report( custom.activity, custom.page, EncodedStrings.decode(5478264301571657696L)
                    ,PlatformName.getName(custom.adsStatus.name),
                    PlatformType.getName(custom.adsStatus.type), custom.adid )

            }
            custom.request.adListener?.onAdShow(
                custom.page
            )
            custom.request.markShown()

            // The label shows a decoded prefix followed by the full reward time before the first
            // tick replaces it.
            rewardedTimeView?.setText(EncodedStrings.decode(5478264292981723104L) + custom.platformMessage!!.rewardedTime)
            rewardedTimeView?.visibility = View.VISIBLE

            // The duration is converted to milliseconds with one-second ticks, e.g. rewardedTime
            // 15 gives 15000 ms; a rewardedTime of 0 makes the timer finish almost at once and
            // grant the reward.
            countDownTimer = object : CountDownTimer(custom.platformMessage!!.rewardedTime * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so a tick at 8700 ms remaining reads as 8.
                    val second = millisUntilFinished / 1000L

                    rewardedTimeView?.let {
                        it.setText(EncodedStrings.decode(5478264932931850208L) + second)
                    }
                    try {
                        // For example, with rewardedTime 15 and 8 seconds left, secondsLeft is 7.
                        // If reading the message throws, the catch uses 15 as the total instead.
                        secondsLeft = (custom.platformMessage!!.rewardedTime - second).toInt()
                    } catch ( e: Exception ) {
                        secondsLeft = (15 - second).toInt();
                        e.printStackTrace()
                    }
                    // With a rewardedTime below 7 this threshold is never reached during ticks, so
                    // the button then appears only in onFinish.
                    if ( secondsLeft >= 7) {
                        closeButton?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFinish() {
                    
                    // The reward is granted only here; closing before the countdown ends destroys
                    // the activity, which cancels the timer, so onReward is never called.
                    custom.request.adListener?.onReward()
                    rewardFinished = true
                    rewardedTimeView?.let {
                        it.visibility = View.GONE
                    }
                    closeButton?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }

            countDownTimer?.start()

            // Decoded value is not used
            EncodedStrings.decode(5478264241442115552L)
            if ( appConfigHolder.statConfig != null) {
                val app = App.instance
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentCustom?.let {
            it.request.adListener?.onAdClose(
                it.page
            )
        }
        // Cancelled after the close callback so a pending tick or finish cannot run against the
        // destroyed activity.
        countDownTimer?.cancel()
        // Clearing the static field drops the reference to the ad, so a later launch without a new
        // value finishes at once.
        currentCustom = null
    }

    override fun onBackPressed() { /* NO-OP */
    }
}
