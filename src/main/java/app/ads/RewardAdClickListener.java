/*
 * Handles clicks that start a fresh rewarded-ad load for the dialog. It shows a loading dialog
 * whose callback is RewardAdDismissAction and discards any current ad. It then registers a new
 * AdDispatcher in the controller's pendingLoads under a key tied to the current request id.
 */
package app.ads;

import android.view.View;

import app.ad.splash.AppOpenAdUtils;
import app.ads.model.AdDispatcher;
import app.analytics.EventTracker;
import app.ui.rewarded.RewardedAdDialog;
import app.ui.rewarded.RewardedAdListener2;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ui.dialog.RewardAd.RewardAdLoadingDialog;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import java.util.Objects;

public final class RewardAdClickListener implements View.OnClickListener {
    public final RewardedAdDialog controller;
    public final RewardedAdDialog.Builder placement;

    public RewardAdClickListener(RewardedAdDialog rewardedAdDialog, RewardedAdDialog.Builder builder) {
        this.controller = rewardedAdDialog;
        this.placement = builder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RewardedAdDialog controller = this.controller;
        RewardedAdDialog.Builder placement = this.placement;
        Objects.requireNonNull(controller);
        if (App.isMember()) {
            return;
        }
        EventTracker.logEvent(placement.rewardKey + "_AD");
        RewardAdLoadingDialog.Builder builder = new RewardAdLoadingDialog.Builder(controller.getContext());
        builder.adCallback = new RewardAdDismissAction(controller, placement);
        controller.loadingDialog = new RewardAdLoadingDialog(builder.context, builder);
        controller.loadingDialog.show();
        controller.destroyAd();
        AppOpenAdUtils.adPosition = AD_POSITION.NONE;
        // Bumping requestId gives each click its own key: id 4 becomes 5, and the load is stored
        // as "rewarded5", the key RewardAdDismissAction later looks up.
        controller.requestId++;
        AdDispatcher dispatcher = new AdDispatcher(controller.activity, "rewarded");
        // The callback is attached before loadAds, so it is in place when loading starts.
        dispatcher.callback = new RewardedAdListener2(controller);
        dispatcher.loadAds();
        controller.pendingLoads.put(new StringBuilder().append("rewarded").append(controller.requestId).toString(), dispatcher);
    }
}
