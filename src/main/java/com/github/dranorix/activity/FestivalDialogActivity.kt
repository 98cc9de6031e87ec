/*
 * Shows a full-width festival pop-up for the ResponseFestival passed in the launching intent, and
 * closes at once if none is passed. onCreate sizes the content frame from the screen width, fills
 * the banner from FestivalUtils' dialog config with either a Lottie animation or a Glide image,
 * and raises this festival's stored show count. onResume closes the pop-up whenever the app
 * context reports a VIP user, and finish drops the exit transition.
 */
package com.github.dranorix.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.github.dranorix.R
import com.github.dranorix.beans.ResponseFestival
import app.host.AppBridge
import time.Strings
import ui.FestivalButtonClickListener
import ui.FestivalCardClickListener
import app.util4.FestivalUtils

class FestivalDialogActivity : AppCompatActivity() {
    var contentFrame: FrameLayout? = null
    var festival: ResponseFestival? = null
    var bannerContainer: ViewGroup? = null
    var btnClose: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_festival_dialog)
        // A missing extra casts to null, and the activity then ends before any view is touched.
        festival =
            intent.getSerializableExtra(Strings.formatDuration(-63434178454656L)) as ResponseFestival?
        if (festival == null) {
            finish()
            return
        }
        contentFrame = findViewById(R.id.fl_festival)
        val metrics = resources.displayMetrics
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            metrics
        )
        val layoutParams = contentFrame?.layoutParams
        // The dialog keeps 20dp free on each side. At 1080 px wide and density 3 the padding is 60
        // px, so the width is 960 px. The height is then 720 px for style 1, or 1706 px otherwise,
        // since toInt truncates.
        val availableWidth = metrics.widthPixels - (2 * paddingPx)
        // 样式 1 为 4:3 横向比例，其余为 9:16 竖向比例
        val ratio = if (festival!!.festivalDialogStyle == 1) { 0.75f } else { 16f / 9f }
        val dialogWidth = availableWidth
        val dialogHeight = dialogWidth * ratio
        layoutParams!!.width = dialogWidth.toInt()
        layoutParams.height = dialogHeight.toInt()
        contentFrame!!.layoutParams = layoutParams
        bannerContainer = findViewById(R.id.banner_container)
        btnClose = findViewById(R.id.btnClose)
        btnClose?.setOnClickListener { finish() }
        val container = bannerContainer!!
        // The banner content comes from FestivalUtils' current dialog config, not from the
        // intent's festival; when that config is null the container keeps its layout defaults.
        val festivalConfig = FestivalUtils.getDialogFestival()
        if (festivalConfig != null) {
            // Clearing the container first stops banners from stacking. Inflating with
            // attachToRoot true returns the container itself, which the two lookups below then
            // search.
            container.removeAllViews()
            val adView = LayoutInflater.from(this)
                .inflate(R.layout.layout_festival_banner, container, true)
            val imgBanner = adView.findViewById<ImageView>(R.id.img_banner)!!
            val animView = adView.findViewById<LottieAnimationView>(R.id.animation_banner)!!
            container.visibility = View.VISIBLE
            // Only the image and the animation respond to taps; each gets a different festival
            // listener.
            container.setOnClickListener(null)
            imgBanner.setOnClickListener(FestivalCardClickListener(this@FestivalDialogActivity, festivalConfig))
            animView.setOnClickListener(FestivalButtonClickListener(this@FestivalDialogActivity, festivalConfig))
            // Two file suffixes select the Lottie path. A failure there is only printed, and by
            // then the image is already hidden.
            val isAnimation =
                festivalConfig.festivalDialogPic.endsWith(Strings.formatDuration(-58864333251712L)) ||
                        festivalConfig.festivalDialogPic.endsWith(Strings.formatDuration(-58842858415232L))
            if (isAnimation) {
                try {
                    imgBanner.visibility = View.GONE
                    animView.visibility = View.VISIBLE
                    FestivalUtils.playCachedAnimation(this, animView, festivalConfig.festivalDialogPic)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                imgBanner.visibility = View.VISIBLE
                animView.visibility = View.GONE
                // A third suffix is loaded through Glide as a GIF; any other source is loaded as a
                // static image.
                if (festivalConfig.festivalDialogPic.endsWith(Strings.formatDuration(-58954527564928L))) {
                    Glide.with(this).asGif().load(festivalConfig.festivalDialogPic).into(imgBanner)
                } else {
                    Glide.with(this).load(festivalConfig.festivalDialogPic).into(imgBanner)
                }
            }
        }
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
        // Touches outside do not dismiss, so the pop-up ends only through the close button, the
        // VIP check or an early finish.
        setFinishOnTouchOutside(false)
        val counts = FestivalUtils.getDialogCounts()
        // A festival with no saved entry counts as 0, so the first-show log fires once per
        // festival while the saved counts persist.
        val currentCount = counts[festival!!.festivalId] ?: 0

        // 如果是第一次弹出，埋点
        if (currentCount == 0) {
            val hooks = AppBridge.getInstance().hooks
            hooks.saveLog(Strings.formatDuration(-62970321986688L))
        }

        // 计数+1
        val newCount = currentCount + 1
        Strings.formatDuration(-63030451528832L)
        counts[festival!!.festivalId] = newCount
        // This runs in onCreate, so a recreated activity increments the count again.
        FestivalUtils.saveCounts(counts)
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so a user who becomes VIP while away finds the pop-up
        // closed on return.
        if (AppBridge.getInstance().appContext.isVip()) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero animation resources apply to every exit, including the early finish on a missing
        // festival.
        overridePendingTransition(0, 0)
    }

    companion object {
        init {
            Strings.formatDuration(-62897307542656L)
        }
    }
}
