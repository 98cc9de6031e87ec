/*
 * Handles render results from an ad dispatcher for the detail activity. A native ad replaces the
 * footer layout's contents and is kept in secondNativeAdUtils, and a banner replaces the header
 * layout's contents and is kept in secondBannerAdUtils. Any other loader is destroyed at once, and
 * all other callbacks do nothing.
 */
package app.news.detail

import android.view.View
import app.ads.model.AdLoader2
import app.ads3.AdCallback
import com.mx.evnelia.pro.adplatform.banner.BaseBannerUtils
import com.mx.evnelia.pro.adplatform.nativead.BaseNativeUtils
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity

class NewsAdLoadListenerOne(val activity: RingtoneInfoDetailActivity) : AdCallback {
    override fun onAdLoaded() {

    }

    override fun onAdLoadFailed(errorMessage: String?) {

    }

    override fun onAdRendered(adObject: AdLoader2?, adView: View?, debug: String?) {
        if (adObject is BaseNativeUtils) {
            activity.secondNativeAdUtils = adObject

            // Removing the old views first leaves just this ad in the layout; the stored loader
            // lets the subscriber destroy it before the next load.
            activity.footerLayout!!.removeAllViews()
            activity.footerLayout!!.addView(adView)
            activity.footerLayout!!.invalidate()
        } else if (adObject is BaseBannerUtils) {
            activity.secondBannerAdUtils = adObject

            activity.headerLayout!!.removeAllViews()
            activity.headerLayout!!.addView(adView)
            activity.headerLayout!!.invalidate()
        } else {
            // No field keeps a loader of another type, so it is destroyed here.
            adObject?.onDestroy()
        }
    }

    override fun onAdDisplayed() {

    }

    override fun onAdHidden() {

    }

    override fun onAdClicked() {

    }

    override fun onAdDisplayFailed(errorMessage: String?) {

    }
}
