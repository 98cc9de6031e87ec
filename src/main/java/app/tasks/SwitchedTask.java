/*
 * Runs a UI step on a payload object whose type depends on kind. Kind 2 treats it as a preview
 * activity and shows a loaded reward ad, or retries later. Kind 3 treats it as a NativeRenlaRix
 * and sends one of two broadcasts chosen by its senseName. Any other kind leaves the switch
 * without doing anything.
 */
package app.tasks;

import android.content.Intent;

import androidx.activity.ActivityUiRunnable;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.statistics.constant.TableName;
import com.mx.evnelia.pro.statistics.platform.nativead.NativeRenlaRix;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringTable;

/**
 * kind picks how payload is cast; kinds 2 and 3 have their own branches. (Kinds 0, 1 and the
 * default belonged to Google's DataTransport, IronSource and BidMachine's renderer, and are left to
 * those libraries.)
 */
public final class SwitchedTask implements Runnable {

    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        // The payload cast happens inside each case, so a payload that does not match its kind
        // fails there with a ClassCastException.
        switch (this.kind) {
            case 2:
                ChargingAnimationPreviewActivity activity = (ChargingAnimationPreviewActivity) this.payload;
                int mode = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RewardAdMeta meta = activity.rewardAdMeta;
                Intrinsics.checkNotNull(meta);
                // The meta is marked showable before the ad check, so it is set even when no ad is
                // loaded yet.
                meta.canShow = true;
                RewardAdMeta checked = activity.rewardAdMeta;
                Intrinsics.checkNotNull(checked);
                // With a rewarded ad already loaded it is shown at once. Otherwise a delayed
                // follow-up is posted, unless noAd is set.
                if (checked.rewardedAd != null) {
                    AdController2.showRewardAd(activity, activity.rewardAdMeta);
                } else {
                    RewardAdMeta noAdCheck = activity.rewardAdMeta;
                    Intrinsics.checkNotNull(noAdCheck);
                    if (!noAdCheck.noAd) {
                        // The delay is the loading-over time times 1000, minus 2000, but never
                        // below 100. A value of 5 gives 3000, and a value of 2 gives 0, which
                        // becomes 100.
                        activity.handler.postDelayed(new ActivityUiRunnable(activity, 1), Math.max(100L, AppOpenAdUtils.getLoadingOverTime(1) * 1000L - 2000));
                    }
                }
                return;
            case 3:
                NativeRenlaRix fuse = (NativeRenlaRix) this.payload;
                Intrinsics.checkNotNullParameter(fuse, StringTable.lookup(-4123033877374L));
                // Table 1 is checked before table 3. A name passing the first check never reaches
                // the second, and a name passing neither sends no broadcast.
                if (TableName.checkTable(fuse.senseName, 1)) {
                    fuse.activity.sendBroadcast(new Intent(StringTable.lookup(-4153098648446L)));
                } else if (TableName.checkTable(fuse.senseName, 3)) {
                    fuse.activity.sendBroadcast(new Intent(StringTable.lookup(-4200343288702L)));
                }
                return;
        }
    }

    public SwitchedTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
