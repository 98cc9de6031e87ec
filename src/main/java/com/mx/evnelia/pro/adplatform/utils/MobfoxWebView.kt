/*
 * Provides an ad WebView that loads pages with JavaScript, DOM storage and no cache, and draws a
 * thin loading bar over its own content. The chrome client drives the bar from page-load progress.
 * It also forwards JavaScript console output to DebugUtils. A nested WebViewClient logs navigation
 * URLs and then defers to default handling. Touches are reported through onClickListener, and the
 * starting user-agent string is kept in defaultUA for callers.
 */
package com.mx.evnelia.pro.adplatform.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.ProgressBar
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.mx.evnelia.pro.statistics.utils.action.Action0
import app.ads.model.AdLoader3
import app.ads.model.AdDispatcher
import app.ads3.DebugUtils
import strings.StringDecoder

@SuppressLint("SetJavaScriptEnabled")
class MobfoxWebView(
    var activity: Activity,
    var page: String,
    var adid: String,
    var adsStatus: LogStatus,
    var loader: AdLoader3,
    var request: AdDispatcher
) : WebView(activity, null) {
    private val uiHandler = Handler(Looper.getMainLooper())
    private val progress: ProgressBar
    /**
     * This is 3 dp converted to pixels for the bar height; at a density of 2.0 it gives 6. It is
     * declared above init, so it is already set when init builds the bar.
     */
    private val DP_3: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        3f,
        context.resources.displayMetrics
    ).toInt()
    var onClickListener: Action0? = null
    var defaultUA: String? = null
    /**
     * Moves the bar to the current scroll offsets, so it stays pinned to the top-left of the
     * visible area instead of scrolling away with the content.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        (progress.layoutParams as AbsoluteLayout.LayoutParams).apply {
            x = l
            y = t
            progress.layoutParams = this
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * Fires the listener on ACTION_DOWN but still passes the event to WebView. A null event is not
     * allowed because of the !! operator.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN && onClickListener != null) {
            onClickListener!!.call()
        }
        return super.onTouchEvent(event)
    }

    init {
        progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        progress.layoutParams = AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, DP_3, 0, 0)
        addView(progress)
        // At 100 the bar is hidden. Any lower value shows it again, so a page reloaded after
        // finishing makes the bar reappear from its new progress.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) progress.visibility = View.GONE else {
                    if (progress.visibility == View.GONE) {
                        progress.visibility = View.VISIBLE
                    }
                    progress.progress = newProgress
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                DebugUtils.refreshDebugState(
                    StringDecoder.decode(-104782168684028L) + consoleMessage!!.message() +
                            StringDecoder.decode(-104825118356988L) + consoleMessage.lineNumber() +
                            StringDecoder.decode(-104889542866428L) + consoleMessage.sourceId()
                )
                // Returning true marks the message as handled by this client.
                return true
            }
        }
        // Captured before any change to the user agent, so it holds the WebView's default string.
        webViewClient =UrlLoggingWebViewClient()
        val settings = settings
        settings.javaScriptEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.defaultTextEncodingName = StringDecoder.decode(-105284679857660L)
        settings.userAgentString
        defaultUA = settings.userAgentString
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
    }

    /**
     * Both overrides only log and then return the default result, so loading behavior is
     * unchanged.
     */
    class UrlLoggingWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val url = request?.url.toString()
            // Only requests that the WebView reports as triggered by a user gesture are logged
            // here.
            if (request?.hasGesture() == true) {
                DebugUtils.refreshDebugState(StringDecoder.decode(-104928197572092L) + url)
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Every navigation that reaches this callback is logged, whether or not a gesture
            // triggered it.
            DebugUtils.refreshDebugState(StringDecoder.decode(-104911017702908L) + request?.url)
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
