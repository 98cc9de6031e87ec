/*
 * Holds the fields of one native ad and draws them into a layout. A load callback fills linkUrl,
 * the tracker lists and the text and image fields. It then calls mobfoxParseAssets on the UI
 * thread with parentLayout, so those fields must be set before the views are bound. load hands the
 * inherited loading to StatManager to run on the UI thread.
 */
package com.github.mitefen.nativead

import adsupport.AdBannerHost
import adsupport.AdConfig2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.views.VisibilityContainer

class NativeMobfoxWeb(
    activity: Activity,
    unitId: String,
    placement: String,
    status: AdsStatus,
    adHost: AdBannerHost,
    adConfig: AdConfig2
) : BaseNativeUtils(activity, unitId, placement, status, adHost, adConfig) {

    var linkUrl: String? = null
    /**
     * The callback binds into this layout only if it is non-null when its posted block runs.
     * Otherwise the parsed fields stay unbound.
     */
    var parentLayout: VisibilityContainer? = null
    var clickTrackers: List<String?>? = null
    var impTrackers: List<String?>? = null

    override fun load() {
        // Runs the base class load through StatManager's UI-thread poster instead of calling it
        // directly.
        StatManager.getInstance().postRunOnUiThread { super.load() }
    }

    var title: String? = null
    var main: String? = null
    var icon: String? = null
    var desc: String? = null
    var ctaText: String? = null

    var loadStartTime: Long = 0

    // Binds the parsed assets to the views of the native ad layout (raw resource ids)
    internal fun mobfoxParseAssets(group: ViewGroup?) {
        // group must be non-null, or the !! throws. The views are found by raw numeric ids, so
        // group must hold views with these ids. A missing id gives null, and the later
        // setOnClickListener call on it throws.
        val iconView = group!!.findViewById<ImageView>(2131361905)
        if (icon != null) {
            Glide.with(activity).load(icon).into(iconView)
        }
        val titleView = group.findViewById<TextView>(2131361912)
        // Copying the mutable property into a local lets it be smart-cast to non-null for the
        // assignment.
        val titleText = title
        if (titleText != null) {
            titleView.text = titleText
        }
        val descView = group.findViewById<TextView>(2131361904)
        val descText = desc
        if (descText != null) {
            descView.text = descText
        }
        val mainLayout = group.findViewById<FrameLayout>(2131362634)
        if (main != null) {
            // Each call adds a new image to mainLayout and removes nothing, so binding twice
            // stacks two images.
            val mainView = ImageView(activity)
            mainView.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(activity).load(main).into(mainView)
            // -1 for both sizes means MATCH_PARENT, so the image fills the frame.
            mainLayout.addView(mainView, LinearLayout.LayoutParams(-1, -1))
        }
        val ctaView = group.findViewById<TextView>(2131361903)
        val ctaLabel = ctaText
        if (ctaLabel != null) {
            ctaView.text = ctaLabel
        }
        // One listener is shared by all five views. It does nothing while linkUrl is null and
        // otherwise opens the URL with an ACTION_VIEW intent.
        val clickListener = View.OnClickListener {
            linkUrl?.let { url -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        iconView.setOnClickListener(clickListener)
        titleView.setOnClickListener(clickListener)
        descView.setOnClickListener(clickListener)
        mainLayout.setOnClickListener(clickListener)
        ctaView.setOnClickListener(clickListener)
    }

}
