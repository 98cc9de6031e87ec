/*
 * Routes a callback to one captured target, picked by an integer type. In call(), type 0 hides the
 * splash ad and sends a SplashActivity on to its main screen, and any other type runs a wrapped
 * MiddleAction0. call(Object) ignores type and has an AlarmSoundChooseActivity run a task on its
 * UI thread.
 */
package app.action;

import alarmlist.MultiTaskRunnable;

import android.app.Activity;

import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmSoundChooseActivity;

import ads.splash.SplashAdHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunner implements Action0, Action1 {
    /**
     * Only call() reads this, and it must match the class of target. For example, 0 needs a
     * SplashActivity.
     */
    public final int type;
    public final Object target;

    public ActionRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void call() {
        // A target of the wrong class fails at the cast with ClassCastException, and a null target
        // fails the not-null check.
        switch (type) {
            case 0: {

                SplashActivity activity = ((SplashActivity) (target));
                int i = SplashActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SplashAdHelper.hideSplash();
                activity.goToMainActivity();

            }
            break;
            default: {

                MiddleAction0 successBack = ((MiddleAction0) (target));
                Intrinsics.checkNotNullParameter(successBack, "$successBack");
                successBack.call();


            }
            break;
        }
    }

    @Override
    public final void call(Object t1) {
        // A non-null argument that is not an Exception throws ClassCastException at the next cast.
        Activity activity = (AlarmSoundChooseActivity) target;
        Exception e = (Exception) t1;
        int i = AlarmSoundChooseActivity.initialIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The task is posted rather than run here, so it runs later on the activity's main thread.
        activity.runOnUiThread(new MultiTaskRunnable(activity, 5));
    }
}
