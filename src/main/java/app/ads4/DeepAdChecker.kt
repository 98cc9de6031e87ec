package app.ads4

import app.config.PrefsManager

/**
 * The sense-ad gate of UsageTracker: a user the app has marked as a deep ad user. The mark is the
 * "IS_AD_DEEP_USER" flag that the subscribe click listeners read from the same prefs; nothing in
 * the app writes it, so it stays at its default (false) unless a saved value is there.
 */
class DeepAdChecker private constructor() {
    fun isDeepAdUser(): Boolean = PrefsManager.getInstance().getBoolean("IS_AD_DEEP_USER", false)

    companion object {
        private val checker by lazy { DeepAdChecker() }

        @JvmStatic
        fun getInstance(): DeepAdChecker = checker
    }
}
