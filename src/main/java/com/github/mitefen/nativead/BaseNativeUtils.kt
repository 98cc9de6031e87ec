/*
 * Abstract base for native ad instances: it passes all six constructor arguments unchanged to
 * AdInstance and adds onPause and onResume hooks that do nothing unless a subclass overrides them.
 */
package com.github.mitefen.nativead

import android.app.Activity
import com.common.statistics.repository.beans.AdsStatus
import adbase.AdBannerHost
import adbase.AdConfig2
import adbase.AdInstance

abstract class BaseNativeUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    host: AdBannerHost,
    builder: AdConfig2
) : AdInstance(
    activity,
    page,
    adid,
    adsStatus,
    host,
    builder
) {
    open fun onPause() {
        // Ignore
    }

    open fun onResume() {
        // Ignore
    }
}
