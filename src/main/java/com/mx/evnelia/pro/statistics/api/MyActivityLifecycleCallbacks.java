/*
 * Turns each of the seven overridden activity lifecycle callbacks into a broadcast Intent sent
 * from that activity. Each callback builds an Intent whose action comes from a StringTable lookup
 * and puts the activity's class name under a looked-up extra key. The created and
 * save-instance-state callbacks also copy the activity's Bundle into the Intent. StatManager.init
 * registers one instance on the Application for each time it runs. The public static strings are
 * filled in static blocks at class load, in the order they appear.
 */
package com.mx.evnelia.pro.statistics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings2.StringTable;

public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final String APP_EXTRA_CLS;
    static {
        APP_EXTRA_CLS = StringTable.lookup(-12893357095806L);
    }

    public static final String APP_ON_ACTION_ACTIVITY_CREATED;
    static {
        APP_ON_ACTION_ACTIVITY_CREATED = StringTable.lookup(-12953486637950L);
    }

    public static final String APP_ON_ACTIVITY_STARTED;
    static {
        APP_ON_ACTIVITY_STARTED = StringTable.lookup(-13086630624126L);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The class name goes in as an extra so that a receiver can tell which activity changed
        // state. The Intent names no component, so which receivers get it depends on who registers
        // for the action.
        Intent intent = new Intent(StringTable.lookup(-11664996449150L));
        intent.putExtra(StringTable.lookup(-11798140435326L), activity.getClass().getName());
        // When a saved Bundle exists, its entries are merged into the extras and setPackage limits
        // delivery to this app. On a first creation the Bundle is null, so no package is set and
        // only the class-name extra is sent.
        if (savedInstanceState != null) {
            intent.putExtras(savedInstanceState);
            intent.setPackage(activity.getPackageName());
        }
        activity.sendBroadcast(intent);
    }

    public static final String APP_ON_ACTIVITY_RESUMED;
    static {
        APP_ON_ACTIVITY_RESUMED = StringTable.lookup(-13189709839230L);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Started, resumed, paused, stopped and destroyed follow one pattern: action plus class
        // name, with no Bundle and no package set.
        Intent intent = new Intent(StringTable.lookup(-11858269977470L));
        intent.putExtra(StringTable.lookup(-11961349192574L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    public static final String APP_ON_ACTIVITY_PAUSED;
    static {
        APP_ON_ACTIVITY_PAUSED = StringTable.lookup(-13292789054334L);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Intent intent = new Intent(StringTable.lookup(-12021478734718L));
        intent.putExtra(StringTable.lookup(-12124557949822L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    public static final String APP_ON_ACTIVITY_STOPPED;
    static {
        APP_ON_ACTIVITY_STOPPED = StringTable.lookup(-13391573302142L);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Intent intent = new Intent(StringTable.lookup(-12184687491966L));
        intent.putExtra(StringTable.lookup(-12283471739774L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    public static final String APP_ON_ACTIVITY_SAVE_INSTANCE_STATE;
    static {
        APP_ON_ACTIVITY_SAVE_INSTANCE_STATE = StringTable.lookup(-13494652517246L);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Intent intent = new Intent(StringTable.lookup(-12343601281918L));
        intent.putExtra(StringTable.lookup(-12446680497022L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    public static final String APP_ON_ACTIVITY_DESTROYED;
    static {
        APP_ON_ACTIVITY_DESTROYED = StringTable.lookup(-13649271339902L);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Intent intent = new Intent(StringTable.lookup(-12506810039166L));
        intent.putExtra(StringTable.lookup(-12661428861822L), activity.getClass().getName());
        // outState is annotated @NonNull, so this branch normally runs: its entries are merged and
        // delivery is limited to the app package.
        if (outState != null) {
            intent.putExtras(outState);
            intent.setPackage(activity.getPackageName());
        }
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Intent intent = new Intent(StringTable.lookup(-12721558403966L));
        intent.putExtra(StringTable.lookup(-12833227553662L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }
}
