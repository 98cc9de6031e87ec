/*
 * Keeps navigation inside the WebView and hides the activity's progress bar when a page finishes
 * loading.
 */
package app.news.detail

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoMoreActivity

class InfoMoreWebViewClient(val activity: RingtoneInfoMoreActivity) : WebViewClient() {

    /**
     * Loading the URL here and returning true keeps the link out of any other app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.progressBar?.visibility = View.GONE
    }
}
