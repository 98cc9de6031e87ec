package com.mx.evnelia.pro.utils

import app.config.AppConstants
import app.config.PrefsManager

/**
 * The rules on rewarded unlocks and on networks. A user may earn AppConstants.maxItems rewards a
 * day (counted up from 0 under "key_user_has_rewarded"; RewardedAdDialog shows maxItems less that
 * count as the rewards left); past that the dialog offers the subscription instead.
 */
object AdRulesUtils {
    private const val KEY_REWARD_COUNT = "key_user_has_rewarded"
    private const val KEY_REWARD_DAY = "key_user_has_rewarded_day"

    private fun today(): Int = (System.currentTimeMillis() / 86_400_000L).toInt()

    /** Starts the count again on a new day. */
    private fun resetIfNewDay() {
        val prefs = PrefsManager.getInstance()
        if (prefs.getInt(KEY_REWARD_DAY, -1) != today()) {
            prefs.putInt(KEY_REWARD_DAY, today())
            prefs.putInt(KEY_REWARD_COUNT, 0)
        }
    }

    @JvmStatic
    fun hasReachedDailyLimit(): Boolean {
        resetIfNewDay()
        return PrefsManager.getInstance().getInt(KEY_REWARD_COUNT, 0) >= AppConstants.maxItems
    }

    @JvmStatic
    fun incrementRewardCount() {
        resetIfNewDay()
        val prefs = PrefsManager.getInstance()
        prefs.putInt(KEY_REWARD_COUNT, prefs.getInt(KEY_REWARD_COUNT, 0) + 1)
    }

    /**
     * Whether the rules lock this network (StatisticsApi.isLocked asks here, and AdLoader3 then
     * skips it). No rule locks a network.
     */
    @JvmStatic
    fun isPlatformUnlocked(platformName: String?): Boolean = false
}
