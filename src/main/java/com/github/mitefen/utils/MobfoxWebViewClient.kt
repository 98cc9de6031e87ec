/*
 * WebViewClient for MobfoxWebView that looks at each resource request and each navigation and
 * builds a text message from an EncodedStrings prefix and the URL. It leaves loading unchanged by
 * returning the superclass results.
 */
package com.github.mitefen.utils

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import encoding.EncodedStrings

class MobfoxWebViewClient: WebViewClient() {
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url.toString()
        //请求由页面里的点击动作触发时
        if (request != null && request.hasGesture()) {
            val msg: String = EncodedStrings.read(5478276168566296544L) + url
            if (null != AppConfigHolder.get().appConfig) {
                val app = App.instance
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val msg: String = EncodedStrings.read(5478276185746165728L) + request?.url
        if (null != AppConfigHolder.get().appConfig) {
            val app = App.instance
        }

        // Returning the superclass result lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
