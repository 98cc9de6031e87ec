package app.model;

import android.app.Activity;

import com.github.dranorix.beans.ResponseFestival;


import app.time.TimeUtils;

import app.util4.FestivalUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Runnable picked by kind (0: open the festival page). first and second must have the types that
 * case casts them to, or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Activity activity = (Activity) first;
                ResponseFestival response = (ResponseFestival) second;
                Intrinsics.checkNotNullParameter(activity, TimeUtils.decode(-68098512938112L));
                FestivalUtils.openFestival(activity, response);
                break;
        }
    }

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

}
