/*
 * Runs as the rewarded-ad loading dialog's callback. It closes the loading dialog when no ad is
 * available, and shows the ad if the load for the current request id is still pending.
 */
package app.ads;


import app.ui.rewarded.RewardedAdDialog;

import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

public final class RewardAdDismissAction implements Action0 {
    public final RewardedAdDialog controller;
    public final RewardedAdDialog.Builder placement;

    public RewardAdDismissAction(RewardedAdDialog rewardedAdDialog, RewardedAdDialog.Builder builder) {
        this.controller = rewardedAdDialog;
        this.placement = builder;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        RewardedAdDialog controller = this.controller;
        RewardedAdDialog.Builder placement = this.placement;
        // When an ad is present, the loading dialog is not dismissed here.
        if (controller.rewardedAd == null && !placement.activity.isDestroyed()) {
            controller.loadingDialog.dismiss();
        }
        if (controller.pendingLoads.containsKey("rewarded" + controller.requestId)) {
            // The entry is removed before the ad is shown, so a second call for the same request
            // id finds no key and shows nothing.
            controller.pendingLoads.remove("rewarded" + controller.requestId);
            BaseRewardedAdUtils rewardedAd = controller.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show();
            }
        }
    }
}
