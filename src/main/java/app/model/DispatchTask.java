/*
 * Lets a festival response be shown later, from a handler or executor, by packing an activity, the
 * response and a kind code into a Runnable.
 */
package app.model;

import android.app.Activity;
import android.content.Intent;

import com.github.dranorix.activity.FestivalDialogActivity;
import com.github.dranorix.beans.ResponseFestival;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.time.TimeUtils;

/**
 * A deferred action chosen by kind (0: the festival popup). first and second must be the types that
 * the branch casts to.
 */
public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchTask(Object fst, Object snd, int knd) {
        kind = knd;
        first = fst;
        second = snd;
    }

    @Override
    public final void run() {
        int k = kind;
        // A kind other than 0 makes run do nothing.
        switch (k) {
            case 0: {
                dispatchFestival((Activity) first, (ResponseFestival) second);
                return;
            }
        }
    }

    private static final void dispatchFestival(Activity activity, ResponseFestival responseFestival) {
        // The messages for both null checks come from TimeUtils.formatDuration calls.
        Intrinsics.checkNotNullParameter(activity, TimeUtils.formatDuration(-68278901564544L));

        Objects.requireNonNull(FestivalDialogActivity.Companion);
        TimeUtils.formatDuration(-63580207342720L);

        // 检查 responseFestival 是否为 null
        Intrinsics.checkNotNullParameter(responseFestival, TimeUtils.formatDuration(-63404113683584L));

        Intent companionIntent = new Intent(activity, FestivalDialogActivity.class);
        // The response goes in as an extra under a key from TimeUtils.formatDuration, and the
        // receiving activity must read it under that same key.
        companionIntent.putExtra(TimeUtils.formatDuration(-63434178454656L), responseFestival);
        companionIntent.setFlags(268435456); // FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(companionIntent);
        // Zero for both animations suppresses the transition, so the dialog appears at once.
        activity.overridePendingTransition(0, 0);
    }
}
