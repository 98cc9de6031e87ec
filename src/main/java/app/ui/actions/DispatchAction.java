/*
 * Runs an action on a target object whose type depends on kind. In both branches the cast happens
 * inside the case, so a target of the wrong type fails there with a ClassCastException.
 */
package app.ui.actions;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

import kotlin.jvm.internal.Intrinsics;
import app.subscribe.pager.BaseSubscribeFragment;

import java.util.Iterator;

/**
 * kind 1 launches the full-screen settings launcher; every other kind, 0 included, refreshes
 * subscription prices. (Its role as a media time converter belonged to the player library and is
 * left to it.)
 */
public final class DispatchAction implements Action0 {
    public final int kind;
    public final Object target;

    @Override
    public final void call() {
        // Only 1 has its own case, so any value other than 1 falls to default, negative ones
        // included.
        switch (this.kind) {
            case 1:
                AlarmListActivity activity = (AlarmListActivity) this.target;
                int state = AlarmListActivity.defaultState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any exception from getting or launching the launcher is caught and its stack
                // trace printed, so call never throws from this branch.
                try {
                    activity.getFullScreenSettingsLauncher().launch(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                SubscribeVideoQuaroTorActivity activity2 = (SubscribeVideoQuaroTorActivity) this.target;
                int value = SubscribeVideoQuaroTorActivity.NO_VALUE;
                // A destroyed activity is skipped entirely. Otherwise refreshPrices is called on
                // each fragment in the order the list iterates them, and an empty list does
                // nothing.
                if (!activity2.isDestroyed()) {
                    Iterator it = activity2.fragments.iterator();
                    while (it.hasNext()) {
                        ((BaseSubscribeFragment) it.next()).refreshPrices();
                    }
                }
                return;
        }
    }

    public DispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
