/*
 * Receives rewarded-ad callbacks for one RewardedAdDialog and writes its shared state. A rendered
 * rewarded ad is stored, and is shown only if its load is still pending. The reward is settled
 * after both onAdDisplayed and onAdLoadFailed have fired, in either order. Settling sets handled,
 * increments the reward count, dismisses the dialog and runs the builder's onComplete.
 */
package app.ui.rewarded;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.utils.AdRulesUtils;

import app.ads.model.AdLoader2;

import app.ads3.AdCallback;

/**
 * 激励广告事件桥接。
 */
public final class RewardedAdListener2 implements AdCallback {
    public final RewardedAdDialog dialog;
    public final String adTypeKey;

    public RewardedAdListener2(RewardedAdDialog ad) {
        this.dialog = ad;
        // Key prefix used to drop the pending load in onAdHidden.
        this.adTypeKey = "rewarded";
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String pid) {
        if (ad instanceof BaseRewardedAdUtils) {
            dialog.rewardedAd = (BaseRewardedAdUtils) ad;
            // The ad is stored even when not shown, so destroyAd can still release it.
            if (dialog.pendingLoads.containsKey(pid + dialog.requestId)) {
                dialog.rewardedAd.show();
            }
        } else if (ad != null) {
            // Ads of any other type are destroyed instead of kept.
            ad.onDestroy();
        }
        // The key is removed in every case, so a second render for the same load is never shown.
        dialog.pendingLoads.remove(pid + dialog.requestId);
    }

    @Override
    public final void onAdDisplayed() {
        Log.d("devtag", "isReward -- isClose = " + dialog.adClosed);
        dialog.rewarded = true;
        // 广告关闭与奖励回调任一先到另一方触发结算。
        if (dialog.adClosed && !dialog.handled) {
            Activity activity = dialog.activity;
            // If the host activity is gone, handled stays false and nothing is settled.
            if (activity != null && !activity.isDestroyed()) {
                dialog.handled = true;
                AdRulesUtils.incrementRewardCount();
                dialog.dismissIfAlive();
                if (dialog.config.onComplete != null) dialog.config.onComplete.call();
            }
        }
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdHidden() {
        Toast.makeText(dialog.getContext(), "onCustomFail", Toast.LENGTH_SHORT).show();
        // Closes the loading dialog and removes the rewarded pending key, so an ad rendering after
        // this is not shown.
        if (dialog.loadingDialog != null) dialog.loadingDialog.dismiss();
        dialog.pendingLoads.remove(adTypeKey + dialog.requestId);
    }

    @Override
    public final void onAdDisplayFailed(@Nullable String reason) {
        if (dialog.loadingDialog != null) dialog.loadingDialog.dismiss();
    }

    @Override
    public final void onAdLoadFailed(@Nullable String reason) {
        // Records the close side of the pair; settlement waits for onAdDisplayed if it has not run
        // yet.
        dialog.adClosed = true;
        // 广告关闭与奖励回调任一先到另一方触发结算。
        if (dialog.rewarded && !dialog.handled) {
            Activity activity = dialog.activity;
            if (activity != null && !activity.isDestroyed()) {
                dialog.handled = true;
                AdRulesUtils.incrementRewardCount();
                dialog.dismissIfAlive();
                if (dialog.config.onComplete != null) dialog.config.onComplete.call();
            }
        }
    }
}
