/*
 * Turns a loaded content string for a BannerMobfoxWeb into UI work, or into an error for the given
 * action.
 */
package com.github.mitefen.banner

import android.text.TextUtils
import codec.EncodedStrings
import com.common.statistics.api.StatManager
import com.common.statistics.utils.action.Action1
import handlers.ContentRunnable

class AdLoadedAction(private val action: Action1<Exception>, private val web: BannerMobfoxWeb) : Action1<String> {
    override fun call(s: String) {
        // An empty or null string goes to action as an Exception, and nothing is posted.
        if (TextUtils.isEmpty(s)) {
            action.call(Exception(EncodedStrings.get(5478205799822118880L)))
            return
        }
        // Non-empty content is handed to a ContentRunnable with the banner and index 0, which runs
        // on the UI thread.
        StatManager.getInstance().postRunOnUiThread(ContentRunnable(web, s, 0))
    }
}
