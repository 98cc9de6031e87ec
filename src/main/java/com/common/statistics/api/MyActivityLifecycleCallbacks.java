/*
 * Turns each activity lifecycle callback into a broadcast Intent, so other components can follow
 * activity changes without holding a reference to any activity. Every callback builds a fresh
 * Intent whose action and extra key come from StringDecryptor.decrypt, stores the activity's fully
 * qualified class name under that key and sends it through the activity itself. The create and
 * save-instance-state callbacks also copy the given Bundle into the Intent and limit delivery to
 * the app's own package, but only when that Bundle is non-null. The public constants are decoded
 * from keys different from those the callbacks use.
 */
package com.common.statistics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import strings.StringDecryptor;

public class MyActivityLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Each constant is decoded once, when the class is initialised; the callbacks below never read
     * these fields and decode their own keys on every call instead.
     */
    public final static String APP_EXTRA_CLS=StringDecryptor.decrypt(-90854740994061L);
    public final static String APP_ON_ACTION_ACTIVITY_CREATED=StringDecryptor.decrypt(-90914870536205L);
    public final static String APP_ON_ACTIVITY_STARTED=StringDecryptor.decrypt(-91048014522381L);
    public final static String APP_ON_ACTIVITY_RESUMED=StringDecryptor.decrypt(-91151093737485L);
    public final static String APP_ON_ACTIVITY_PAUSED=StringDecryptor.decrypt(-91254172952589L);
    public final static String APP_ON_ACTIVITY_STOPPED=StringDecryptor.decrypt(-91352957200397L);
    public final static String APP_ON_ACTIVITY_SAVE_INSTANCE_STATE=StringDecryptor.decrypt(-91456036415501L);
    public final static String APP_ON_ACTIVITY_DESTROYED=StringDecryptor.decrypt(-91610655238157L);

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Intent intent = new Intent(StringDecryptor.decrypt(-89626380347405L));
        intent.putExtra(StringDecryptor.decrypt(-89759524333581L), activity.getClass().getName());
        // On a fresh start savedInstanceState is null, so the Intent carries only the class name
        // and, with no package set, its delivery is not limited to this app.
        if (savedInstanceState!=null){
            // putExtras copies every entry of the saved state after the class name was put, so a
            // saved entry with the same key as the class-name extra would replace it.
            intent.putExtras(savedInstanceState);
            intent.setPackage(activity.getPackageName());
        }
        // The broadcast is sent through the activity's Context, and sendBroadcast returns without
        // waiting for any receiver.
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroy, pause, resume, start and stop events carry only the class name and never set a
        // package.
        Intent intent = new Intent(StringDecryptor.decrypt(-90682942302221L));
        intent.putExtra(StringDecryptor.decrypt(-90794611451917L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Intent intent = new Intent(StringDecryptor.decrypt(-90146071390221L));
        intent.putExtra(StringDecryptor.decrypt(-90244855638029L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Intent intent = new Intent(StringDecryptor.decrypt(-89982862632973L));
        intent.putExtra(StringDecryptor.decrypt(-90085941848077L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Intent intent = new Intent(StringDecryptor.decrypt(-90468193937421L));
        intent.putExtra(StringDecryptor.decrypt(-90622812760077L), activity.getClass().getName());
        // Same rule as onActivityCreated: the state being saved is copied in and delivery is
        // limited to this package only when the Bundle is non-null.
        if (outState!=null){
            intent.putExtras(outState);
            intent.setPackage(activity.getPackageName());
        }
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Intent intent = new Intent(StringDecryptor.decrypt(-89819653875725L));
        intent.putExtra(StringDecryptor.decrypt(-89922733090829L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Intent intent = new Intent(StringDecryptor.decrypt(-90304985180173L));
        intent.putExtra(StringDecryptor.decrypt(-90408064395277L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }
}
