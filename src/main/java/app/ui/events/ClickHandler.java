/*
 * Handles clicks by action code, casting the stored target at click time. Code 0 sends non-members
 * from a RingtoneTabFragment to the subscribe page, and 1 forwards the click to an ImageView. Code
 * 2 closes an AlarmListActivity, and any other code opens a link from a SubscribeVideoActivity.
 */
package app.ui.events;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity;

import java.util.Objects;

import app.config.SubscribeHelper;

import kotlin.jvm.internal.Intrinsics;

import app.ui5.RingtoneTabFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickHandler(Object targetObj, int flag) {
        action = flag;
        target = targetObj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Fragment fragment = (RingtoneTabFragment) target;
                int i = RingtoneTabFragment.DEFAULT_INDEX;
                Objects.requireNonNull(fragment);
                // Members get no response from this click; only non-members reach the subscribe
                // page, with source "home_sub".
                if (!App.isMember()) {
                    SubscribeHelper.launchSubscribePage(fragment.getActivity(), false, "home_sub");
                    return;
                }
                return;
            case 1:
                ImageView btn = (ImageView) target;
                // performClick runs whatever click listener the ImageView has, so this view shares
                // that behaviour.
                btn.performClick();
                return;
            case 2:
                Activity alarmlist = (AlarmListActivity) target;
                int i3 = AlarmListActivity.defaultState;
                Intrinsics.checkNotNullParameter(alarmlist, "this$0");
                alarmlist.finish();
                return;
            default:
                SubscribeVideoActivity activity = (SubscribeVideoActivity) target;
                int i4 = SubscribeVideoActivity.ZERO;
                // The link opened is the permissionDesc string resource, read through the
                // activity's own resources.
                activity.openUrl(activity.getResources().getString(R.string.permissionDesc));
                return;
        }
    }
}
