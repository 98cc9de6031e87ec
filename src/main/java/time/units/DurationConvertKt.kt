/*
 * Both functions convert a Long amount between DurationUnit values through their
 * java.util.concurrent.TimeUnit counterparts.
 */
package time.units

import kotlin.time.DurationUnit

/**
 * TimeUnit.convert truncates toward a coarser unit, so 1500 ms becomes 1 second, and clamps
 * overflow to Long.MIN_VALUE or Long.MAX_VALUE.
 */
@SinceKotlin("1.5")
internal inline fun convertDurationUnits(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

/**
 * [value] 를 [sourceUnit] 에서 [targetUnit] 으로 변환합니다.
 */
@SinceKotlin("1.5")
internal inline fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
