/*
 * Holds one AdColony banner view for a page and ad id, loads it by posting a LoadTask to the UI
 * thread, and destroys the view on teardown.
 */
package com.github.mitefen.banner

import ads.AdBannerHost
import ads.AdConfig2
import android.app.Activity
import com.adcolony.sdk.AdColonyAdView
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import tasks.LoadTask

class BannerAdcolony(
  activity: Activity, page: String, adid: String, adsStatus: AdsStatus,
  host: AdBannerHost, request: AdConfig2,
) : BaseBannerUtils(activity, page, adid, adsStatus, host, request) {
  var banner: AdColonyAdView? = null
  /**
   * Set by the listener on the first onShow; it decides whether an unfilled request retries or
   * reports failure.
   */
  var isFirstShow = false

  override fun load() {
    StatManager.getInstance()!!.postRunOnUiThread(LoadTask(this, 1))
  }

  override fun onDestroy() {
    super.onDestroy()
    if (banner != null) {
      banner!!.destroy()
    }
    banner = null
  }
}
