package reward;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.ui.dialog.UnlockCategoryDialog;

import app.ads.model.AdLoader2;
import app.ads3.AdCallback;

/**
 * The rewarded ad of the unlock-category dialog: a loaded ad is kept on the dialog and shown at
 * once; when the ad closes after its reward, the dialog answers RESULT_OK, which unlocks the
 * category on the category page, and closes. An ad closed without the reward, or no ad at all,
 * leaves the category locked.
 */
public final class UnlockRewardCallback implements AdCallback {
    public final UnlockCategoryDialog dialog;
    public boolean rewarded;

    public UnlockRewardCallback(UnlockCategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String error) {
        if (ad instanceof BaseRewardedAdUtils && !dialog.isDestroyed()) {
            dialog.rewardedAdUtils = (BaseRewardedAdUtils) ad;
            dialog.rewardedAdUtils.show();
        } else if (ad != null) {
            ad.onDestroy();
        }
    }

    /** The ad was shown: the loading dialog goes. */
    @Override
    public void onAdDisplayFailed(@Nullable String error) {
        dismissLoading();
    }

    /** The reward was earned. */
    @Override
    public void onAdDisplayed() {
        rewarded = true;
    }

    /** The ad closed. */
    @Override
    public void onAdLoadFailed(@Nullable String error) {
        dismissLoading();
        if (rewarded && !dialog.isDestroyed()) {
            dialog.setResult(Activity.RESULT_OK);
            dialog.finish();
        }
    }

    /** No network had an ad. */
    @Override
    public void onAdHidden() {
        dismissLoading();
        dialog.adCanceled = false;
    }

    @Override
    public void onAdClicked() {
    }

    private void dismissLoading() {
        if (dialog.loadingDialog != null && !dialog.isDestroyed()) {
            try {
                dialog.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
