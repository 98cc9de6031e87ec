/*
 * Puts two callbacks behind one object. then mirrors a Play Services task outcome into a
 * TaskCompletionSource, and call either runs a wrapped Action0 or completes a successful Plan83
 * subscription purchase. The kind code picks call's branch only; then ignores it but still needs a
 * TaskCompletionSource target.
 */
package app.handlers;

import android.content.Intent;
import com.mx.evnelia.pro.statistics.utils.AppConfig;

import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83ABActivity;

import app.analytics.EventTracker;

public final class TaskContinuationAction implements Continuation, Action0 {
    public final int kind;
    public final Object target;


    public TaskContinuationAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) target;
        // The trySet variants leave an already completed source as it is instead of throwing; a
        // failure that carries no exception is not forwarded at all.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException()!=null) {
            source.trySetException(task.getException());
        }
        return null;
    }


   @Override
    public final void call() {
        switch (kind) {
            case 1:
                Action0 action0 = (Action0) target;
                DrawerLayout drawerLayout = MainActivity.drawerLayout;
                // A null action is skipped without error.
                if (action0 != null) {
                    action0.call();
                    return;
                }
                return;
            // Any kind other than 1 lands here, so the target must then be a
            // SubscribeVideoPlan83ABActivity.
            default:
                SubscribeVideoPlan83ABActivity subscribeVideoPlan83ABActivity = (SubscribeVideoPlan83ABActivity) target;
                int i = SubscribeVideoPlan83ABActivity.defaultIndex;
                // The purchase steps below run only while the page is alive and membership is
                // confirmed after billing resumes.
                subscribeVideoPlan83ABActivity.onResumeBilling(subscribeVideoPlan83ABActivity);
                if (subscribeVideoPlan83ABActivity.isDestroyed() || !App.isMember()) {
                    return;
                }
                // Day counts above 7 are logged as "8", e.g. 10 becomes DAY=8; lower values log
                // the count read from AppConfig.
                if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), subscribeVideoPlan83ABActivity.pageName, "_PAYOK") > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
                App.helper.getApp().refreshMemberState();
                subscribeVideoPlan83ABActivity.showToast(subscribeVideoPlan83ABActivity.getResources().getString(R.string.subscribe_paid));
            // A failure to open MainActivity is only printed, and the page still finishes below.
            try {
                Intent intent = new Intent(subscribeVideoPlan83ABActivity, MainActivity.class);
                intent.setFlags(603979776);
                subscribeVideoPlan83ABActivity.startActivity(intent);
                subscribeVideoPlan83ABActivity.overridePendingTransition(com.mx.evnelia.pro.R.anim.close_page_enter, com.mx.evnelia.pro.R.anim.close_page_exit);
            } catch (Exception e) {
                e.printStackTrace();
            }
           // Finishes whether or not the MainActivity start succeeded.
           subscribeVideoPlan83ABActivity.finish();
          return;
       }
    }
  }
