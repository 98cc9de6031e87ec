/*
 * Handles the subscribe button click in SvipDialog. If billing is not connected, it starts
 * connecting and shows a toast instead of buying. Otherwise it starts a subscription flow chosen
 * by the dialog's hideExtras value. It then logs click events keyed by the plan's source and by
 * days since first launch.
 */
package app.media2;

import android.view.View;
import android.widget.Toast;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.ui.activity.subscribe.bean.SvipBean;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SvipDialog;

import java.util.Objects;

import app.analytics.EventTracker;
import app.config.PrefsManager;

public final class SubscribeClickListener implements View.OnClickListener {
   public final SvipDialog view;
   public final BaseBillingActivity activity;
   public final SvipDialog.DialogParams plan;

   public SubscribeClickListener(SvipDialog dialog, BaseBillingActivity activity, SvipDialog.DialogParams plan) {
      this.view = dialog;
      this.activity = activity;
      this.plan = plan;
   }

   public final void onClick(View v) {
      SvipDialog dialog = this.view;
      BaseBillingActivity activity = this.activity;
      SvipDialog.DialogParams plan = this.plan;
      Objects.requireNonNull(dialog);
      // The click only triggers connectBilling and a long toast, so the user has to tap again to
      // buy.
      if (!activity.billingConnected) {
         activity.connectBilling(plan.source, "b2", dialog.activity, dialog.dismissHandler, plan.secondaryAction, plan.primaryAction);
         Toast.makeText(dialog.getContext(), "Billing System is busy, Please wait a moment.", 1).show();
      } else {
         // hideExtras 0 selects product "yearSub2"; any other value selects "svipSub" with the
         // flag set to true.
         if (dialog.hideExtras == 0) {
            dialog.activity.startSubscribeFlow("yearSub2", dialog.params.activity);
         } else if (PrefsManager.getInstance().getInt("KEY_SVIP_PLAN", 1) != SvipBean.SUB_INDEX && App.isMember()) {
            dialog.activity.startSubscribeWithFlag("svipSub", dialog.params.activity, true);
         } else {
            dialog.activity.startSubscribeWithFlag("svipSub", dialog.params.activity, true);
         }

         if (plan.source.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_CLICK_b2");
         }

         EventTracker.logEvent(plan.source + "_CLICK");
         EventTracker.logEvent("S_SUB_CLICK_WEEK");
         // The day value is capped: 7 days or fewer logs the actual number, and anything above 7
         // logs "8".
         if (AppConfig.getDaysSinceFirstLaunch() > 7L) {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
         } else {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
         }
      }
   }
}
