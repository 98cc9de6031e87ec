/*
 * Builds a WebView for ad pages that carries the ad's context (activity, page, id, status, host
 * and config) and a thin horizontal progress bar laid over its top. The init block adds the bar
 * and installs a WebChromeClient that drives the bar from load progress. It also sets
 * MobfoxWebViewClient and configures JavaScript, DOM storage, no caching, mixed-content
 * compatibility and a text encoding read from EncodedStrings. The browser's default user agent is
 * saved in defaultUA. Every touch-down calls onClickListener before normal touch handling, so a
 * tap is reported even when the page consumes it.
 */
package com.github.mitefen.utils

import adcore.AdBannerHost
import adcore.AdConfig2
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.ProgressBar
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.action.Action0
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import encoding.EncodedStrings

@SuppressLint("SetJavaScriptEnabled")
class MobfoxWebView(
    var activity: Activity,
    var page: String,
    var adid: String,
    var adsStatus: AdsStatus,
    var loader: AdBannerHost,
    var request: AdConfig2
) : WebView(activity, null) {
    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    private val progress: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    var defaultUA: String? = null
    /**
     * Bar thickness is 3 dp in pixels, e.g. 9 pixels at density 3.0; it is declared before the
     * init block, so it is already set when the bar is laid out there.
     */
    private val DP_3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.resources.displayMetrics).toInt() // 进度条粗细
    var onClickListener: Action0? = null

    override fun onScrollChanged(x: Int, y: Int, i: Int, i1: Int) {
        // The bar is placed with absolute x and y, so moving it to the new scroll offset keeps it
        // pinned to the visible top-left instead of scrolling away with the content.
        val lp = progress.layoutParams as AbsoluteLayout.LayoutParams
        lp.x = x
        lp.y = y
        progress.layoutParams = lp
        super.onScrollChanged(x, y, i, i1)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Fires on every ACTION_DOWN rather than on a completed tap, and the WebView's own result
        // is still returned, so scrolling and links keep working.
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            onClickListener?.call()
        }
        return super.onTouchEvent(event)
    }

    init {
        // 设置进度条
        progress.layoutParams = AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, DP_3, 0, 0)
        addView(progress)
        setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar hides, and any lower value shows it again, so a new page load
                // restarts it.
                if (newProgress == 100) {
                    progress.visibility = View.GONE
                } else {
                    if (progress.visibility == View.GONE) {
                        progress.visibility = View.VISIBLE
                    }
                    progress.progress = newProgress
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val msg: String = EncodedStrings.read(5478275923753160672L) + consoleMessage!!.message() + EncodedStrings.read(
                    5478275880803487712L
                ) + consoleMessage.lineNumber() + EncodedStrings.read(5478275816378978272L) + consoleMessage.sourceId()
                if (null != AppConfigHolder.get().appConfig) {
                    val app = App.instance
                }
                // Returning true marks the console message as handled.
                return true
            }
        })
        webViewClient = MobfoxWebViewClient()
        val webSettings: WebSettings = settings
        //启用了JavaScript，可能会有安全方面的问题
        webSettings.javaScriptEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.defaultTextEncodingName = EncodedStrings.read(5478281739138879456L)
        webSettings.userAgentString
        // Read before any custom user agent is set, so it holds the WebView's default string.
        defaultUA = webSettings.userAgentString
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.domStorageEnabled = true
    }
}
