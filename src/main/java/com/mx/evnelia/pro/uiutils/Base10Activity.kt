package com.mx.evnelia.pro.uiutils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * The page that the out-of-app popup layer (the "effect" events and the news dialog page) runs
 * over other apps; [helper] holds what the app asks of that layer. The layer is an ad service and
 * not part of this build, so it reports itself off: [Helper.isEnabled] and [Helper.isFeatureEnabled]
 * answer false and the callers take their branch that only records the time.
 */
open class Base10Activity : Activity() {
    companion object Helper {
        @JvmField
        val helper: Helper = this

        fun isEnabled(): Boolean = false

        fun isFeatureEnabled(): Boolean = false

        fun showToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        /** Starts [intent] from [context]; a context that is not an Activity needs NEW_TASK set. */
        fun startActivity(context: Context, intent: Intent) {
            context.startActivity(intent)
        }
    }
}
