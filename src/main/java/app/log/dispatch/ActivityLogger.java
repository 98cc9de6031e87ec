/*
 * Checks that six arguments of a dispatch call are non-null, each paired with a long key whose
 * decoded text becomes the failure message; nothing is logged or dispatched here.
 */
package app.log.dispatch;

import android.app.Activity;

import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;

import app.ads.model.AdDispatcher;
import app.ads.model.AdLoader3;

import kotlin.jvm.internal.Intrinsics;

import app.strings2.StringDecoder2;

public final class ActivityLogger {
    // 逐个校验参数非空，每个参数配有对应的消息 key。
    public static void dispatchLogs(long activityKey, Activity activity, long firstKey, String first, long secondKey, String second, long statusKey, LogStatus status, long loaderKey, AdLoader3 loader, long dispatcherKey, AdDispatcher dispatcher) {
        // Checks run in parameter order, and the first null throws, so later arguments go
        // unchecked; each key is decoded before its check runs, even when the value is present.
        Intrinsics.checkNotNull(activity, StringDecoder2.decode(activityKey));
        Intrinsics.checkNotNull(first, StringDecoder2.decode(firstKey));
        Intrinsics.checkNotNull(second, StringDecoder2.decode(secondKey));
        Intrinsics.checkNotNull(status, StringDecoder2.decode(statusKey));
        Intrinsics.checkNotNull(loader, StringDecoder2.decode(loaderKey));
        Intrinsics.checkNotNull(dispatcher, StringDecoder2.decode(dispatcherKey));
    }
}
