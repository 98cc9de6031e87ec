/*
 * Displays a full-screen VAST video ad that the caller places in the static pendingAd before
 * starting the activity. onCreate reads that ad, sizes the container, and plays the first media
 * file of the first creative from a local path looked up by its mime type. It also fills in the
 * text views and sends the impression request, whose success callback reports the impression.
 * Every ad view forwards clicks to the ad's _performClick, and the close button finishes the
 * activity. onDestroy sends the close event through the request's callback and clears pendingAd,
 * so each launch uses up the staged ad.
 */
package com.common.statistics.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.common.statistics.R
import com.common.statistics.platform.full.FullMobfox
import com.common.statistics.utils.AdsUtils
import com.common.statistics.utils.CustomAdMediaView
import com.common.statistics.utils.action.Action0

import java.io.File

import kotlin.jvm.JvmField

import network.HttpRequests
import strings.StringDecryptor

class MobfoxFullActivity : Activity() {

    private var adContainer: FrameLayout? = null
    private var adImage: ImageView? = null
    private var titleText: TextView? = null
    private var descriptionText: TextView? = null
    private var actionText: TextView? = null
    var btnAdClose: View? = null
    /**
     * Set to true when the media view's completion listener runs.
     */
    private var finished = false

    @SuppressLint("WrongConstant")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_mobfox)
        // With no staged ad, onCreate stops after setting the layout, so no views are bound and
        // the close button has no listener.
        val ad = pendingAd ?: return
        val decorView = window.decorView
        // hide the system bars
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) // bars only show transiently after a swipe
        adContainer = findViewById(R.id.ad_select_detail)
        adImage = findViewById(R.id.hm_ad_select_detail_icon)
        titleText = findViewById(R.id.hm_ad_select_detail_text_header)
        descriptionText = findViewById(R.id.hm_ad_select_detail_text_body)
        actionText = findViewById(R.id.hm_ad_select_detail_action_button)
        btnAdClose = findViewById(R.id.iv_ad_close)
        btnAdClose!!.setOnClickListener { v -> finish() }
        val clickListener = View.OnClickListener {
            ad._performClick()
        }
        // The height is 1.5 times the screen width, read from the loader's context resources. For
        // example, a width of 1080 px gives a container 1620 px tall.
        val height = (ad.loader.context.resources.displayMetrics.widthPixels * 1.5).toInt()
        // Fresh params with match-parent width are built only when the container has none; the
        // height is overwritten in both cases.
        val lp = adContainer!!.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        lp.height = height
        adContainer!!.layoutParams = lp
        // Each level is checked in turn: the creative list, then the first creative's media file
        // list, then that file's mime type. If any of them is empty, no video view is added and
        // only the text views are filled.
        if (ad.vastData?.ad?.inLine?.creatives?.creativeList?.isNotEmpty() == true) {
            if (ad.vastData?.ad?.inLine?.creatives?.creativeList?.get(0)?.linear?.mediaFiles?.mediaFileList?.isNotEmpty() == true
            ) {
                if (!TextUtils.isEmpty(ad.vastData?.ad?.inLine?.creatives?.creativeList!![0].linear.mediaFiles.mediaFileList[0].mimeType)) {
                    val mimeType = ad.vastData?.ad?.inLine?.creatives?.creativeList!![0].linear.mediaFiles.mediaFileList[0].mimeType
                    val adMediaView =
                        CustomAdMediaView(ad.loader.context, null, 0)
                    adMediaView.isMute = false
                    // The file comes from the ad's pendingVideos map, keyed by mime type; a fixed
                    // decrypted path is used when there is no entry.
                    val path = ad.pendingVideos?.get(mimeType) ?: StringDecryptor.decrypt(-359780067341L)
                    adMediaView.setMediaSource(File(path))
                    adMediaView.completeListener = object : Action0 {
                        override fun call() {
                            finished = true
                        }
                    }
                    adContainer?.addView(adMediaView)
                }
            }
        }
        // The container, image, title, description and action views share one listener, so a tap
        // on any of them reports a click on the ad.
        adContainer?.setOnClickListener(clickListener)
        if (adImage != null) {
            // The image stays hidden but still has the click listener.
            adImage!!.visibility = View.GONE
            adImage!!.setOnClickListener(clickListener)
        }
        if (titleText != null) {
            titleText!!.text = ad.vastData?.ad?.inLine?.adTitle
            titleText!!.setOnClickListener(clickListener)
        }
        if (descriptionText != null) {
            // A decrypted default text is shown when the VAST data has no description.
            descriptionText!!.text = ad.vastData?.ad?.inLine?.description ?: StringDecryptor.decrypt(-364075034637L)
            descriptionText!!.setOnClickListener(clickListener)
        }
        if (actionText != null) {
            actionText!!.text = StringDecryptor.decrypt(-368370001933L)
            actionText!!.visibility = View.VISIBLE
            actionText!!.setOnClickListener(clickListener)
        }
        // The impression URL is requested only when the VAST inline data has one. On success, the
        // response's venderName is reported together with the ad's callback, status, request and
        // id. Failures are ignored.
        val impression = ad.vastData?.ad?.inLine?.impression
        if (impression != null) {
            HttpRequests.get(
                impression,
                HashMap(),
                { bean ->
                    val venderName: String = bean.venderName
                    AdsUtils.reportImpress(
                        venderName,
                        ad.request.adsCallback,
                        ad.adsStatus,
                        ad.request,
                        ad.adid
                    )
                },
                { }
            )
        }
        // Only the activeAds entry is dropped here; pendingAd keeps the ad until onDestroy.
        FullMobfox.activeAds.remove(ad.adid) // clean up static refs
    }

    @SuppressLint("WrongConstant")
    public override fun onDestroy() {
        super.onDestroy()
        // The close event is sent only while pendingAd is still set and the request has a
        // callback.
        pendingAd?.let {
            it.request.adsCallback
                ?.onAdClose(it, it.adsStatus, it.senseName, it.adid)
        }

        // Cleared so that a later launch needs a newly staged ad.
        pendingAd = null
    }

    companion object {
        /**
         * Exposed as a plain static field, so Java callers can assign it directly.
         */
        @JvmField
        var pendingAd: FullMobfox? = null
    }
}
