/*
 * Shows a full-screen ad under the "news_more" placement as soon as the activity is created.
 */
package com.mx.evnelia.pro.ui.activity.news

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import app.ad.splash.AdController2
import app.handlers.UiActionCallback
import org.apache.commons.base.BaseActivity

class RingtoneInfoMoreActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    @JvmField var webView: WebView? = null
    @JvmField var emptyView: View? = null
    @JvmField var url: String? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var isLoading = false

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        // A new AdController2 is made on each creation, and the callback built from this activity
        // and 3 is handed to it. The method returns at once and does not wait for the ad.
        AdController2().loadThenShowFull(this, "news_more", UiActionCallback(this, 3))
    }
}
