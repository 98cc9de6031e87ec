/*
 * Handles the subscribe button in a SubscribeDialog. If billing is not connected, it calls
 * startSubscribe with tag "b2" and shows a busy toast. Otherwise it starts a purchase whose
 * product key and style tag depend on App.isFeatureEnabled and the plan config, then logs click
 * events with a day count.
 */
package app.ads;

import android.view.View;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import android.widget.Toast;

import app.analytics.EventTracker;
import app.config.PlanConfigKt;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;

public final class SubscribeClickListener2 implements View.OnClickListener {

    public final SubscribeDialog page;
    public final SubscribeDialog.Builder plan;

    public SubscribeClickListener2(SubscribeDialog page, SubscribeDialog.Builder plan) {
        this.page = page;
        this.plan = plan;
    }

    @Override
    public final void onClick(View v) {
        SubscribeDialog dialog = page;
        SubscribeDialog.Builder builder = plan;
        // Not connected: startSubscribe still receives the dialog's delayed task and dismiss
        // action, a long toast asks the user to wait, and no click events are logged in this
        // branch.
        if (!builder.activity.billingConnected) {

            builder.activity.startSubscribe(builder.source, "b2", dialog.activity, dialog.delayedTask, builder.dismissAction);
            Toast.makeText(dialog.getContext(), "Billing System is busy, Please wait a moment.", Toast.LENGTH_LONG).show();

        } else {
            // Feature off: getWeekYearModePlan picks the tag, read again for each comparison; 0 to
            // 3 buy "yearSub", 4 and 5 buy "monthSub", and any other value starts no purchase but
            // still logs the click below.
            if (!App.isFeatureEnabled()) {

                if (PlanConfigKt.getWeekYearModePlan() == 0) {

                    dialog.options.activity.startSubscribeWithSource("yearSub", dialog.options.activity, "default_1");

                } else if (PlanConfigKt.getWeekYearModePlan() == 1) {

                    dialog.options.activity.startSubscribeWithSource("yearSub", dialog.options.activity, "week_style_1");

                } else if (PlanConfigKt.getWeekYearModePlan() == 2) {

                    dialog.options.activity.startSubscribeWithSource("yearSub", dialog.options.activity, "week_style_2");

                } else if (PlanConfigKt.getWeekYearModePlan() == 3) {

                    dialog.options.activity.startSubscribeWithSource("yearSub", dialog.options.activity, "week_style_3");

                } else if (PlanConfigKt.getWeekYearModePlan() == 4) {

                    dialog.options.activity.startSubscribeWithSource("monthSub", dialog.options.activity, "week_style_4");

                } else if (PlanConfigKt.getWeekYearModePlan() == 5) {

                    dialog.options.activity.startSubscribeWithSource("monthSub", dialog.options.activity, "week_style_5");

                }

            } else {

                // Feature on: plan 0 gives "plan83_a" and any other value "plan83_b", both for
                // "yearSub".
                if (PlanConfigKt.getSubPlan83() == 0) {

                    dialog.options.activity.startSubscribeWithSource("yearSub", dialog.options.activity, "plan83_a");

                } else {

                    dialog.options.activity.startSubscribeWithSource("yearSub", dialog.options.activity, "plan83_b");

                }

            }

            // source must be non-null here because equals is called on it; the extra start-page
            // event is logged only for "start_page".
            if (builder.source.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK_b2");
            }
            // A day count above 7 from the logger is reported as "8", so 12 days logs "8";
            // otherwise DAY comes from getDaysSinceFirstLaunch, not from the logger's value.
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), builder.source, "_CLICK") > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
        }
    }
}
