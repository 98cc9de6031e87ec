/*
 * Appends both parts to the caller's builder, logs the resulting text as one event, then returns
 * the days-since-first-launch value.
 */
package com.applovin.exoplayer2.m;

import com.mx.evnelia.pro.statistics.utils.AppConfig;

import app.analytics.EventTracker;

public final class SubscribeEventLogger {
    public static long logEventAndGetDays(StringBuilder sb, String part1, String part2) {
        sb.append(part1);
        sb.append(part2);
        EventTracker.logEvent(sb.toString());
        return AppConfig.getDaysSinceFirstLaunch();
    }
}
