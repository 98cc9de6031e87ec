package alarmlist;

import android.view.View;

import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdcolony;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationActivity;

import java.util.Objects;

import app.misc.util.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches on kind to unrelated actions; target must have the type each case casts to, or the
 * cast throws. The other ad layer's banner case (statistics.platform), the keep-alive library's
 * TempService stop (kind 0) and the SDKs' own lambdas merged here (RenlaRix's and Unity's
 * internals) are left out with that layer, that library and those SDKs.
 */
public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 2:
                RewardedAdcolony.Companion.loadAd((RewardedAdcolony) target);
                return;
            case 3:
                ChargingAnimationActivity chargingAnimationActivity = (ChargingAnimationActivity) target;
                Intrinsics.checkNotNullParameter(chargingAnimationActivity, "this$0");
                View view = chargingAnimationActivity.progressBar;
                Intrinsics.checkNotNull(view);
                // 4 is View.INVISIBLE: the progress bar is hidden but keeps its space while the
                // failure toast shows.
                view.setVisibility(4);
                ToastHelper.showCustomToast(chargingAnimationActivity, "Download failed", false);
                return;
        }
    }

    public ViewTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
