/*
 * Shows a full-screen ad from the FullMobfoxWeb held in the companion's currentWeb, which must be
 * set before this activity starts; if it is null, onCreate returns right after inflating the
 * layout and nothing is shown. onCreate hides the system bars and sizes the container. It adds a
 * CustomAdMediaView when the VAST data has a first media file URL, fills the title, description
 * and action button, and wires them all to one WebAdClickListener. It then sends the impression
 * URL as a GET and removes the ad from FullMobfoxWeb.cacheByAdId. onDestroy releases the ad and
 * clears currentWeb, so each launch needs a fresh assignment.
 */
package com.github.mitefen.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import callbacks.ImpressionResponseCallback
import com.github.mitefen.custom.CustomAdMediaView
import com.github.mitefen.full.FullMobfoxWeb
import com.github.draletro.okhttp.repository.utils.OkHttpUtils
import com.mx.evnelia.pro.R
import encoding.EncodedStrings
import java.io.File
import listeners.ActivityCloseListener
import listeners.CompleteListener
import listeners.ImpressionListener
import listeners.RequestMethod
import listeners.WebAdClickListener

class MobfoxFullActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mobfox_full_ad_activity_layout)
        //当前广告，没有则不展示
        var web = currentWeb ?: return
        //全屏
        val _window = window
        val decorView: View = _window.decorView
        // Immersive sticky mode keeps the status and navigation bars hidden; a swipe shows them
        // briefly and they hide again on their own.
        val option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = option
        //容器
        adContainer = findViewById(R.id.adContainer)
        adImage = findViewById(R.id.adImage)
        titleView = findViewById(R.id.titleView)
        descriptionView = findViewById(R.id.descriptionView)
        actionButton = findViewById(R.id.actionButton)
        //关闭按钮
        closeButton = findViewById(R.id.btnAdClose)
        // The listener is attached to the view found in the layout, and gets this activity and 0
        // as arguments.
        closeButton!!.setOnClickListener(ActivityCloseListener(this, 0))
        web.apply {
            //跳转点击
            var adOnClickListener = WebAdClickListener(web, 0)
            //调整自身尺寸
            val pT = (1.5 * activity.resources.displayMetrics.widthPixels).toInt()
            val lpT = adContainer!!.layoutParams ?: ViewGroup.LayoutParams(-1, pT)
            lpT.height = pT
            adContainer!!.layoutParams = lpT
            //视频播放
            if (null != vastData?.ad?.inLine?.creatives?.creativeList && vastData?.ad?.inLine?.creatives?.creativeList!!.isNotEmpty()) {
                if (vastData?.ad?.inLine?.creatives?.creativeList!![0].linear.mediaFiles.mediaFileList.isNotEmpty() && !TextUtils.isEmpty(
                        vastData?.ad?.inLine?.creatives?.creativeList!![0].linear.mediaFiles.mediaFileList[0].url
                    )) {
                    //视频地址
                    val fileUrl: String =
                        vastData?.ad?.inLine?.creatives?.creativeList!![0].linear.mediaFiles.mediaFileList[0].url
                    val mediaView = CustomAdMediaView(activity).apply {
                        //默认打开声音
                        mute = false
                        // urlMapping maps the remote media URL to a local path; when there is no
                        // mapping, the path falls back to a fixed string from EncodedStrings.
                        mediaSource = File(urlMapping?.get(fileUrl) ?: EncodedStrings.read(5478347177260601312L))
                        // The completion handler gets this activity and the ad, so it can act on
                        // both when playback ends.
                        completeListener = CompleteListener(this@MobfoxFullActivity, web)
                    }
                    adContainer?.addView(mediaView)
                }
            }
            adContainer?.setOnClickListener(adOnClickListener)

            adImage?.let {
                // The image is always hidden here but still gets the click listener.
                it.visibility = View.GONE
                it.setOnClickListener(adOnClickListener)
            }
            titleView?.let {
                it.text = vastData?.ad?.inLine?.adTitle
                it.setOnClickListener(adOnClickListener)
            }
            descriptionView?.let {
                // Falls back to fixed text from EncodedStrings when the VAST description is null.
                it.text = vastData?.ad?.inLine?.description ?: EncodedStrings.read(5478347172965634016L)
                it.setOnClickListener(adOnClickListener)
            }
            actionButton?.let {
                it.text = EncodedStrings.read(5478347168670666720L)
                it.visibility = View.VISIBLE
                it.setOnClickListener(adOnClickListener)
            }
            //发送曝光回调
            val impression = vastData?.ad?.inLine?.impression
            // Sent only when the VAST impression URL exists, with an empty header map; the
            // response goes to ImpressionResponseCallback, tagged as GET, which wraps an
            // ImpressionListener for this ad.
            if (null != impression) {
                val headerList: MutableMap<String, String> = HashMap<String, String>()
                val callback = ImpressionListener(web, 0)
                val webMethod = RequestMethod.GET
                OkHttpUtils.get(impression,
                    headerList, ImpressionResponseCallback(webMethod, callback))
            }
            // Removing the entry by ad id means this ad can no longer be looked up in that cache.
            FullMobfoxWeb.cacheByAdId.remove(adid)
        }
    }

    //销毁资源
    override fun onDestroy() {
        super.onDestroy()
        //释放广告
        currentWeb?.apply {
            // release receives the page only when the request has a callback; currentWeb is
            // cleared either way.
            request.callback?.let {
                adsStatus
                adid
                it.release(page)
            }
        }
        currentWeb = null
    }

    //设置关闭按钮
    fun setBtnAdClose(btnClose: View?) {
        closeButton = btnClose
    }

    companion object{
        /**
         * Shared across instances: the caller sets it before starting the activity, onCreate reads
         * it, and onDestroy sets it back to null.
         */
        var currentWeb: FullMobfoxWeb? = null
    }

    var adContainer: FrameLayout? = null
    var adImage: ImageView? = null
    var titleView : TextView? = null
    var descriptionView: TextView? = null
    var closeButton: View? = null
    var actionButton: TextView? = null
    var closed = false
}
