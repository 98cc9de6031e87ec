/*
 * Shows a full-screen custom rewarded ad built from the RewardedCustom that is placed in the
 * companion field before launch, then runs a countdown before the ad can be closed. onCreate loads
 * the cached image or video and the icon from a cache subdirectory using file names from
 * urlMapping, fills the text views, and gives every view one shared CustomClickListener. It then
 * logs and reports the impression and starts a CountDownTimer of rewardedTime seconds. The close
 * button appears partway through the countdown and again at the end, when onAdDisplayed is called.
 * onDestroy cancels the timer and clears the companion field, so each launch needs that field set
 * again.
 */
package com.mx.evnelia.pro.adplatform.custom.rewarded

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.mx.evnelia.pro.adplatform.custom.CustomAdMediaView
import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

import java.io.File

import app.core.AdManager

import app.stats.StatReporter

import app.strings2.StringDecoder2

import app.crash.ActivityClickListener
import app.click.CustomClickListener

import org.apache.commons.R

/* 激励视频活动 */
class AdPlatformRewardedActivity : Activity() {
    private var mediaContainer: FrameLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var ctaView: TextView? = null
    private var timer: CountDownTimer? = null
    private var countdownView: TextView? = null
    private var closeView: ImageView? = null
    /**
     * Set to true only in onFinish, once the countdown has run to its end.
     */
    private var finished: Boolean = false
    /**
     * Seconds already watched, recomputed on each tick as rewardedTime minus the whole seconds
     * still remaining.
     */
    private var secondsLeft: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_platform_rewarded)
        // If nothing was handed over through the companion field, finish, because every later
        // step dereferences rewardedCustom with !! and the empty layout would have no way out.
        if (rewardedCustom == null) return finish()
        val decorView = window.decorView
        // Immersive sticky mode hides the status and navigation bars; a swipe shows them only for
        // a moment before they hide again.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        mediaContainer = findViewById(R.id.media_container)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
        ctaView = findViewById(R.id.cta_button)
        closeView = findViewById(R.id.close_button)
        countdownView = findViewById(R.id.countdown_text)
        val manager = AdManager.getInstance().platform!!

        val cacheDir = manager.application!!.cacheDir
        // Cached ad assets are read from this subdirectory of the application cache, under the
        // file names that urlMapping gives for each asset URL.
        val cacheSubDir = File(cacheDir, StringDecoder2.decode(-26862871999996L))

        // The close button stays hidden until the countdown's onTick or onFinish reveals it.
        closeView!!.visibility = View.GONE
        closeView!!.setOnClickListener(ActivityClickListener(this, 0))
        val customClickListener = CustomClickListener(rewardedCustom!!, 0)
        /* 图片的比例 */
        var imageRatio: Double
        /* 广告的高度 */
        var mediaHeight: Int
        val displayMetrics = rewardedCustom!!.activity.resources.displayMetrics
        imageRatio = 1.5
        // The height is 1.5 times the screen width, so a 1080 px wide screen gives a 1620 px tall
        // media area.
        mediaHeight = (displayMetrics.widthPixels * imageRatio).toInt()
        val mediaContainer = mediaContainer!!
        var containerLayoutParams = mediaContainer.layoutParams
        // A container without layout params gets new full-width ones; in either case the height is
        // then overwritten with mediaHeight.
        if (containerLayoutParams == null) {
            containerLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaHeight)
        }
        containerLayoutParams.height = mediaHeight


        mediaContainer.layoutParams = containerLayoutParams

        /*广告素材类型\r\n0: 图片，1: 视频\r\n*/
        if (rewardedCustom!!.platformMessage!!.mediaType == 0) {
            val imageView = ImageView(rewardedCustom!!.activity)
            this.mediaContainer?.addView(imageView)
            // The image file name comes from the urlMapping entry for mediaImage; if the mapping
            // is null or lacks that key, a fixed fallback name is used.
            Glide.with(rewardedCustom!!.activity)
                .load(File(cacheSubDir, rewardedCustom!!.urlMapping?.get(rewardedCustom!!.platformMessage!!.mediaImage)
                    ?: StringDecoder2.decode(-27154929776124L)))
                .into(imageView)
        } else if (rewardedCustom!!.platformMessage!!.mediaType == 1) {
            // Video is shown only when mediaVideo is non-empty; the file itself is looked up by
            // mediaVideo. Other media types add no view.
            if (!TextUtils.isEmpty(rewardedCustom!!.platformMessage!!.mediaVideo)) {
                val mediaView = CustomAdMediaView(rewardedCustom!!.activity)
                // The video plays with sound.
                mediaView.isMute = false
                mediaView.setMediaSource(File(cacheSubDir, rewardedCustom!!.urlMapping?.get(rewardedCustom!!.platformMessage!!.mediaVideo)
                    ?: StringDecoder2.decode(-27159224743420L)))
                this.mediaContainer?.addView(mediaView)
            }
        }
        // The container and each content view share one listener, so a click anywhere on the ad is
        // handled the same way.
        mediaContainer.setOnClickListener(customClickListener)
        iconView?.let {
            Glide.with(rewardedCustom!!.activity)
                .load(File(cacheSubDir, rewardedCustom!!.urlMapping?.get(rewardedCustom!!.platformMessage!!.iconImage)
                    ?: StringDecoder2.decode(-27163519710716L)))
                .centerCrop()
                .into(it)
            it.setOnClickListener(customClickListener)
        }
        titleView?.let {
            it.text = rewardedCustom!!.platformMessage!!.title
            it.setOnClickListener(customClickListener)
        }
        descriptionView?.let {
            it.text = rewardedCustom!!.platformMessage!!.description
            it.setOnClickListener(customClickListener)
        }
        ctaView?.let {
            it.text = rewardedCustom!!.platformMessage!!.ctaText.toString()
            // The CTA button is shown only when showCta is set, although its text and listener are
            // always applied.
            it.visibility = if (rewardedCustom!!.platformMessage!!.showCta) View.VISIBLE else View.GONE
            it.setOnClickListener(customClickListener)
        }
        // 统计
        val platform = AdManager.getInstance().platform
        // The impression is logged and reported only when a platform is present. saveLog receives
        // the page and the platform name and type mapped from adsStatus, interleaved with fixed
        // strings.
        if (platform != null) {
            platform.saveLog(
                StringDecoder2.decode(-27167814678012L), StringDecoder2.decode(-27184994547196L),
                rewardedCustom!!.page, StringDecoder2.decode(-27206469383676L),
                PlatformName.getName(rewardedCustom!!.adsStatus.name), StringDecoder2.decode(-27249419056636L),
                PlatformType.getName(rewardedCustom!!.adsStatus.type), StringDecoder2.decode(-27283778795004L),
                StringDecoder2.decode(-27335318402556L)
            )
            StatReporter.addStatistics(rewardedCustom!!.activity, rewardedCustom!!.page, StringDecoder2.decode(-27369678140924L), PlatformName.getName(rewardedCustom!!.adsStatus.name), PlatformType.getName(rewardedCustom!!.adsStatus.type), rewardedCustom!!.adid)
        }
        rewardedCustom!!.request.callback?.onAdDisplayFailed(rewardedCustom!!.page)
        rewardedCustom!!.request.recordShow()

        countdownView?.let { it.text = StringDecoder2.decode(-27378268075516L) + rewardedCustom!!.platformMessage!!.rewardedTime }
        countdownView?.visibility = View.VISIBLE
        // The timer runs for rewardedTime seconds and ticks every second; for example,
        // rewardedTime 15 gives a 15000 ms countdown.
        timer = object : CountDownTimer(rewardedCustom!!.platformMessage!!.rewardedTime * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                countdownView?.text = StringDecoder2.decode(-26738317948412L) + seconds
                try {
                    secondsLeft = (rewardedCustom!!.platformMessage!!.rewardedTime - seconds).toInt()
                } catch (e: Exception) {
                    // If reading rewardedTime throws, a 15-second ad is assumed for this tick.
                    secondsLeft = (15 - seconds).toInt()
                    e.printStackTrace()
                }
                // With rewardedTime 15, the close button appears once 8 seconds remain (15 − 8 =
                // 7), so a user can close after about 7 seconds of watching.
                if (secondsLeft >= 7) {
                    closeView?.visibility = View.VISIBLE
                }
            }

            override fun onFinish() {
                // onAdDisplayed is reached only here, when the countdown completes.
                rewardedCustom?.request?.callback?.onAdDisplayed()
                finished = true
                countdownView?.visibility = View.GONE
                closeView?.visibility = View.VISIBLE
            }
        }
        timer?.start()

        StringDecoder2.decode(-27429807683068L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardedCustom?.request?.callback?.onAdLoadFailed(rewardedCustom!!.page)
        // Cancelling the timer stops later ticks from touching views of the destroyed activity.
        timer?.cancel()
        /* 回收 */
        rewardedCustom = null
    }

    /* 禁用返回键 */
    override fun onBackPressed() {
    }

    companion object {
        /**
         * Hand-off slot for the ad to show; it must be set before the activity starts, and
         * onDestroy resets it to null.
         */
        var rewardedCustom: RewardedCustom? = null;
    }
}
