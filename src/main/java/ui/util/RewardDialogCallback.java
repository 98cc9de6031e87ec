package ui.util;

import android.app.Activity;

import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import app.ad.splash.AdController2;
import app.ui.dialog.AdLoadingDialog;

/**
 * The rewarded loading dialog's callback (its wait ran out, or back was pressed): the rewarded ad
 * shows if one has loaded, else the meta's close action runs, as the full-screen loading dialog
 * does for full ads.
 */
public final class RewardDialogCallback implements Action1<Boolean> {
    public final AdLoadingDialog dialog;
    public final RewardAdMeta meta;
    public final Activity activity;

    public RewardDialogCallback(AdLoadingDialog dialog, RewardAdMeta meta, Activity activity) {
        this.dialog = dialog;
        this.meta = meta;
        this.activity = activity;
    }

    @Override
    public final void call(Boolean result) {
        if (!dialog.isShowing()) {
            return;
        }
        dialog.dismissSafely();
        if (meta.rewardedAd != null) {
            AdController2.showRewardAd(activity, meta);
        } else if (meta.close != null) {
            meta.close.call();
        }
        meta.canShow = false;
        meta.isRequesting = false;
    }
}
