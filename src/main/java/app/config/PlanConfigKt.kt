/*
 * Assigns this install to a lasting variant for several features by making a weighted random pick
 * from comma-separated integer weights held in AppConstants. Each getter first reads its own
 * PrefsManager key, where -1 means no pick yet; it then parses the weights, draws a number and
 * stores the chosen index, so later calls return the same plan. A few getters log the first pick
 * through EventTracker. Most getters return 0 without storing anything when the weights are too
 * short or malformed, so the draw runs again on the next call. isNotificationEnabled reads on/off
 * flags the same way but caches nothing.
 */
@file:JvmName("PlanConfigKt")

package app.config

import app.analytics.EventTracker
import java.util.Random

/**
 * Returns 0, 1 or 2, drawing with weights from AppConstants.adPlanRate and storing the result
 * under KEY_AD_PLAN.
 */
fun getAdPlan(): Int {
    if (PrefsManager.getInstance().getInt("KEY_AD_PLAN", -1) == -1) {
        val ar: Array<String> =
            ( AppConstants.adPlanRate)
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Fewer than three weights gives 0 but stores nothing, so the list is parsed again on each
        // later call.
        if (ar.size < 3) return 0
        try {
            var sum = 0
            for (rate in ar) {
                sum += rate.toInt()
            }
            // weighted random pick: the first index whose cumulative rate reaches key
            var key: Int = Random().nextInt(sum) + 1
            for (i in ar.indices) {
                val rate: Int = ar[i].toInt()
                // A zero weight cannot take the pick, because key is still positive when that
                // entry is reached.
                if (rate == 0) continue
                key -= rate
                if (key <= 0) {
                    when (i) {
                        0 -> {
                            PrefsManager.getInstance().putInt("KEY_AD_PLAN", 0)
                            return 0
                        }
                        1 -> {
                            PrefsManager.getInstance().putInt("KEY_AD_PLAN", 1)
                            return 1
                        }
                        2 -> {
                            PrefsManager.getInstance().putInt("KEY_AD_PLAN", 2)
                            return 2
                        }
                    }
                    // Reached only when the chosen index is above 2, which happens when there are
                    // more than three weights. The method then returns 0 without storing.
                    break
                }
            }
        } catch (e: Exception) {
            // A non-numeric entry throws in toInt, and a sum of zero or less throws in nextInt.
            // Both end here as an uncached 0.
            return 0
        }
        return 0
    } else {
        return PrefsManager.getInstance().getInt("KEY_AD_PLAN", -1)
    }
}

/**
 * Makes a two-way pick from the first two weights of AppConstants.homeNativePlan. key runs from 0
 * to a+b-1, so plan 0 has an a/(a+b) chance. For "1,3", only key 0 gives plan 0, a 25% chance.
 */
fun getHomeNativePlan(): Int {
    if (PrefsManager.getInstance().getInt("KEY_HOME_NATIVE_PLAN", -1) == -1) {
        val adPlanRate: Array<String> =
            ( AppConstants.homeNativePlan)
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // There is no size check and no try here. Fewer than two entries, a non-number, or a+b of
        // zero or less throws to the caller.
        val a: Int = adPlanRate[0].toInt()
        val b: Int = adPlanRate[1].toInt()
        val sum = a + b
        val key: Int = Random().nextInt(sum)
        if (key < a) {
            PrefsManager.getInstance().putInt("KEY_HOME_NATIVE_PLAN", 0)
            return 0
        } else {
            PrefsManager.getInstance().putInt("KEY_HOME_NATIVE_PLAN", 1)
            return 1
        }
    } else {
        return PrefsManager.getInstance().getInt("KEY_HOME_NATIVE_PLAN", -1)
    }
}

/**
 * Uses the same two-way draw as getHomeNativePlan, with no guard against short or malformed input.
 * It also logs the chosen variant, and only on the first assignment, because the cached branch
 * logs nothing.
 */
fun getNotificationPlan(): Int {
    if (PrefsManager.getInstance().getInt("KEY_NOTIFICATION_PLAN", -1) == -1) {
        val adPlanRate: Array<String> =
            ( AppConstants.notificationRate )
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val a: Int = adPlanRate[0].toInt()
        val b: Int = adPlanRate[1].toInt()
        val sum = a + b
        val key: Int = Random().nextInt(sum)
        if (key < a) {
            PrefsManager.getInstance().putInt("KEY_NOTIFICATION_PLAN", 0)
            EventTracker.logEvent("S_NOTIFICARION_PLAN_0")
            return 0
        } else {
            PrefsManager.getInstance().putInt("KEY_NOTIFICATION_PLAN", 1)
            EventTracker.logEvent("S_NOTIFICARION_PLAN_1")
            return 1
        }
    } else {
        return PrefsManager.getInstance().getInt("KEY_NOTIFICATION_PLAN", -1)
    }
}

/**
 * Returns 0 to 3 from AppConstants.permissionGuidePlan81. Here the try also covers the split, and
 * there is no length check.
 */
fun getPermissionGuidePlan(): Int {
    if (PrefsManager.getInstance().getInt("KEY_PERMISSION_GUIDE_PLAN_81", -1) == -1) {
        try {
            val adPlanRate: Array<String> =
                ( AppConstants.permissionGuidePlan81)
                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var sum = 0
            for (rate in adPlanRate) {
                sum += rate.toInt()
            }
            var key: Int = Random().nextInt(sum) + 1
            for (i in adPlanRate.indices) {
                val rate: Int = adPlanRate[i].toInt()
                if (rate == 0) continue
                key -= rate
                if (key <= 0) {
                    when (i) {
                        0 -> {
                            PrefsManager.getInstance().putInt("KEY_PERMISSION_GUIDE_PLAN_81", 0)
                            return 0
                        }
                        1 -> {
                            PrefsManager.getInstance().putInt("KEY_PERMISSION_GUIDE_PLAN_81", 1)
                            return 1
                        }
                        2 -> {
                            PrefsManager.getInstance().putInt("KEY_PERMISSION_GUIDE_PLAN_81", 2)
                            return 2
                        }
                        3 -> {
                            PrefsManager.getInstance().putInt("KEY_PERMISSION_GUIDE_PLAN_81", 3)
                            return 3
                        }
                    }
                    // An index above 3 breaks out of the loop. The empty catch also falls through
                    // to the same uncached 0 below.
                    break
                }
            }
        } catch (e: Exception) {
        }
        return 0
    } else {
        return PrefsManager.getInstance().getInt("KEY_PERMISSION_GUIDE_PLAN_81", -1)
    }
}

/**
 * Needs at least two weights but can store up to index 2. Any weight list shorter than three can
 * only ever yield 0 or 1.
 */
fun getPlayPlan(): Int {
    if (PrefsManager.getInstance().getInt("KEY_PLAY_PLAN", -1) == -1) {
        val adPlanRate: Array<String> =
            ( AppConstants.playPlanRate )
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (adPlanRate.size < 2) return 0
        try {
            var sum = 0
            for (rate in adPlanRate) {
                sum += rate.toInt()
            }
            var key: Int = Random().nextInt(sum) + 1
            for (i in adPlanRate.indices) {
                val rate: Int = adPlanRate[i].toInt()
                if (rate == 0) continue
                key -= rate
                if (key <= 0) {
                    when (i) {
                        0 -> {
                            PrefsManager.getInstance().putInt("KEY_PLAY_PLAN", 0)
                            return 0
                        }
                        1 -> {
                            PrefsManager.getInstance().putInt("KEY_PLAY_PLAN", 1)
                            return 1
                        }
                        2 -> {
                            PrefsManager.getInstance().putInt("KEY_PLAY_PLAN", 2)
                            return 2
                        }
                    }
                    break
                }
            }
        } catch (e: Exception) {
            return 0
        }
        return 0
    } else {
        return PrefsManager.getInstance().getInt("KEY_PLAY_PLAN", -1)
    }
}

/**
 * The flow matches the other getters, but the cache check comes first as an early return.
 */
fun getPlanCatchNew(): Int {
    val plan: Int = PrefsManager.getInstance().getInt("KEY_PLAN_CATCH_NEW", -1)
    if (plan != -1) return plan
    val adPlanRate: Array<String> =
        ( AppConstants.planCatchNew )
            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (adPlanRate.size < 3) return 0
    try {
        var sum = 0
        for (rate in adPlanRate) {
            sum += rate.toInt()
        }
        var key: Int = Random().nextInt(sum) + 1
        for (i in adPlanRate.indices) {
            val rate: Int = adPlanRate[i].toInt()
            if (rate == 0) continue
            key -= rate
            if (key <= 0) {
                when (i) {
                    0 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_CATCH_NEW", 0)
                        return 0
                    }
                    1 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_CATCH_NEW", 1)
                        return 1
                    }
                    else -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_CATCH_NEW", 2)
                        return 2
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
        return 0
    }
    return 0
}

/**
 * Needs at least six weights from AppConstants.weekYearModePlan. The chosen index 0 to 5 is stored
 * under KEY_PLAN_64.
 */
fun getWeekYearModePlan(): Int {
    val plan: Int = PrefsManager.getInstance().getInt("KEY_PLAN_64", -1)
    if (plan != -1) return plan
    val adPlanRate: Array<String> =
        ( AppConstants.weekYearModePlan )
            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (adPlanRate.size < 6) return 0
    try {
        var sum = 0
        for (rate in adPlanRate) {
            sum += rate.toInt()
        }
        var key: Int = Random().nextInt(sum) + 1
        for (i in adPlanRate.indices) {
            val rate: Int = adPlanRate[i].toInt()
            if (rate == 0) continue
            key -= rate
            if (key <= 0) {
                when (i) {
                    0 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_64", 0)
                        return 0
                    }
                    1 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_64", 1)
                        return 1
                    }
                    2 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_64", 2)
                        return 2
                    }
                    3 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_64", 3)
                        return 3
                    }
                    4 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_64", 4)
                        return 4
                    }
                    5 -> {
                        PrefsManager.getInstance().putInt("KEY_PLAN_64", 5)
                        return 5
                    }
                }
                // Reached only with more than six weights, when a later index wins. The result is
                // then an uncached 0.
                break
            }
        }
    } catch (e: java.lang.Exception) {
        return 0
    }
    return 0
}

/**
 * The first flag must be exactly "1". When ap is true, the second flag must also be "1".
 * Whitespace or any other text counts as off.
 */
fun isNotificationEnabled(
    ap: Boolean
): Boolean {
    try {
        val rates: Array<String> =
            ( AppConstants.notificationSwitch)
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // A missing entry, for example rates[1] when only one flag is set, throws an index error
        // that the catch turns into false.
        val sdkNoti: Boolean = "1" == rates[0]
        return if (ap) {
            val apNoti: Boolean = "1" == rates[1]
            sdkNoti && apNoti
        } else {
            sdkNoti
        }
    } catch (e: java.lang.Exception) {
    }
    return false
}

/**
 * Parses AppConstants.cacheFileName as the weight list for a two-way pick stored under
 * KEY_PLAN_83.
 */
fun getSubPlan83(): Int {
    val plan: Int = PrefsManager.getInstance().getInt("KEY_PLAN_83", -1)
    if (plan != -1) return plan
    val adPlanRate: Array<String> =
        ( AppConstants.cacheFileName )
            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (adPlanRate.size < 2) return 0
    try {
        var sum = 0
        for (rate in adPlanRate) {
            sum += rate.toInt()
        }
        var key: Int = Random().nextInt(sum) + 1
        for (i in adPlanRate.indices) {
            val rate: Int = adPlanRate[i].toInt()
            if (rate == 0) continue
            key -= rate
            if (key <= 0) {
                when (i) {
                    0 -> {
                        // The event is logged before storing, and only when a new pick is made.
                        // Later calls return from the cache without logging.
                        EventTracker.logEvent("AB_0")
                        PrefsManager.getInstance().putInt("KEY_PLAN_83", 0)
                        return 0
                    }
                    1 -> {
                        EventTracker.logEvent("AB_1")
                        PrefsManager.getInstance().putInt("KEY_PLAN_83", 1)
                        return 1
                    }
                }
                // Any index of 2 or more breaks out of the loop and returns 0 without storing it.
                break
            }
        }
    } catch (e: java.lang.Exception) {
        return 0
    }
    return 0
}
