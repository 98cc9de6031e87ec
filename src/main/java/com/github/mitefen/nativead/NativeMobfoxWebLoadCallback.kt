/*
 * Turns a JSON response into MobfoxNativeData with Gson and copies its link, trackers and assets
 * into the NativeMobfoxWeb. It then posts the view binding to the UI thread. Empty input, a parse
 * failure, a non-empty error field or an exception while copying each report one exception to
 * action and stop. Success never calls action.
 */
package com.github.mitefen.nativead

import android.text.TextUtils
import com.common.statistics.api.StatManager
import com.common.statistics.utils.action.Action1
import com.github.mitefen.beans.MobfoxNativeData
import com.google.gson.Gson
import strings.EncodedStrings

class NativeMobfoxWebLoadCallback(
    private val action: Action1<Exception>, private val web: NativeMobfoxWeb
) : Action1<String> {
    override fun call(data: String) {
        if (TextUtils.isEmpty(data)) {
            // Covers both null and empty strings, since TextUtils.isEmpty checks both.
            action.call(Exception(EncodedStrings.decode(5478317301468090336L)))
            return
        }
        val nativeData: MobfoxNativeData
        nativeData = try {
            Gson().fromJson(
                data,
                MobfoxNativeData::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            action.call(e)
            return
        }
        // A non-empty error rejects the response even when assets are present.
        if (!TextUtils.isEmpty(nativeData.error)) {
            action.call(Exception(nativeData.error))
            return
        }
        try {
            // The safe-call chain yields null when any level is missing, so earlier values are
            // overwritten with null.
            web.linkUrl = nativeData.adm?.nativeE?.link?.url
            web.clickTrackers = nativeData.adm?.nativeE?.link?.clicktrackers
            web.impTrackers = nativeData.adm?.nativeE?.imptrackers
            // Asset ids of the native response
            if (nativeData.adm?.nativeE?.assets != null) for (assets in nativeData.adm?.nativeE?.assets!!) {
                // Null entries and unmatched ids are skipped. If an id repeats, the last asset
                // wins.
                when (assets?.id) {
                    29901L -> web.title = assets.title?.text
                    29902L -> web.icon = assets.img?.url
                    29903L -> web.main = assets.img?.url
                    29904L -> web.desc = assets.data?.value
                    299014L -> web.ctaText = assets.data?.value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            action.call(e)
            return
        }
        // parentLayout is read when the posted block runs, not when it is posted.
        StatManager.getInstance().postRunOnUiThread { web.parentLayout?.let { web.mobfoxParseAssets(it) } }
    }
}
