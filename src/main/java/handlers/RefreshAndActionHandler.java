/*
 * One class serves three callback interfaces, and the entry point and kind decide what target must
 * be. onRefresh treats it as a LikedFragment and schedules a DeferredTask on the UI thread that
 * reloads favourite rings, refreshes the adapter and stops the spinner. onActivityResult treats it
 * as an AlarmListActivity and asks it to dismiss its full-screen dialog. call either updates a
 * subscription price label or completes a subscription flow.
 */
package handlers;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

import app.analytics.EventTracker;
import app.liked.LikedFragment;

public final class RefreshAndActionHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, Action0 {
    public final int kind;
    public final Object target;

    public RefreshAndActionHandler(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void call() {
        switch (kind) {
            case 2:
                // Kind 2 expects a SubscribeVideoBActivity; all other kinds expect a
                // SubscribeVideoQuaroTorActivity.
                SubscribeVideoBActivity activity = (SubscribeVideoBActivity) this.target;
                // Skips the label update once the activity is destroyed.
                if (activity.isDestroyed()) {
                    return;
                }
                activity.priceText.setText(String.format(activity.getString(R.string.new_club_price000), activity.getTypePrice("priceByPage", "default_1", false)));
                return;
            default:
                SubscribeVideoQuaroTorActivity svipActivity = (SubscribeVideoQuaroTorActivity) this.target;
                int i2 = SubscribeVideoQuaroTorActivity.NO_VALUE;
                svipActivity.onResumeBilling(svipActivity);
                if (svipActivity.isDestroyed()) {
                    return;
                }
                if (App.isMember()) {
                    EventTracker.logEvent("S_SVIP_SUB_PAYOK");
                }
                // Non-members stop here; members get purchase events, a member-state refresh, a
                // toast and a return to the main screen.
                if (!App.isMember()) {
                    return;
                }
                EventTracker.logEvent(svipActivity.pageName + "_PAYOK");
                EventTracker.logEvent("S_SUB_PAYOK_WEEK");
                // Days since first launch are sent as-is up to 7; anything later is reported as 8.
                if (AppConfig.getDaysSinceFirstLaunch() > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
                App.helper.getApp().refreshMemberState();
                svipActivity.showToast(svipActivity.getResources().getString(R.string.save_successfully));
                svipActivity.goToMainAndFinish();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        AlarmListActivity activity = (AlarmListActivity) this.target;
        ((Boolean) result).booleanValue();
        AlarmListActivity.dismissFullScreenDialogIfAllowed(activity);
    }

    @Override
    public final void onRefresh() {
        LikedFragment likedFragment = (LikedFragment) this.target;
        // Kind 0 makes the task reload the list and update this adapter.
        likedFragment.requireActivity().runOnUiThread(new DeferredTask(likedFragment, likedFragment.adapter, 0));
    }
}
