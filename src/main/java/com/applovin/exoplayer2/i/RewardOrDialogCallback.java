package com.applovin.exoplayer2.i;


import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdmob;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.ads.model.AdLoader2;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads3.AdCallback;


import app.strings2.StringDecoder2;


import kotlin.jvm.internal.Intrinsics;

/**
 * Same dispatch pattern: each callback always casts target to its own fixed type, so one
 * instance fits just one of them. The player libraries' own lambdas merged here (decoder buffers,
 * listener events) are left out with them. (Its countdown consumer filled minute and second labels
 * that the discount page, DiscountSubscribeActivity, has not: its ScrollDetailBinding holds no
 * such views and its countdown ignores the ticks; that role is left out.)
 */
public final class RewardOrDialogCallback implements OnUserEarnedRewardListener, Action0 {
    // Selects which behaviour the shared callbacks perform for the wrapped target.
    public final int kind;
    public final Object target;

    public RewardOrDialogCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        ((PermissionBottomDialog) this.target).show();
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdLoader2 loader = (RewardedAdmob) this.target;
        Intrinsics.checkNotNullParameter(loader, StringDecoder2.decode(-82869245539836L));
        Intrinsics.checkNotNullParameter(rewardItem, StringDecoder2.decode(-82899310310908L));
        StringDecoder2.decode(-82946554951164L);
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) {
            adPlatform.isDebug();
        }
        rewardItem.getAmount();
        Intrinsics.checkNotNullExpressionValue(rewardItem.getType(), StringDecoder2.decode(-83036749264380L));
        // The request-level callback is optional and is skipped when null. The show is counted on
        // the request in either case.
        AdCallback callback = loader.getRequest().callback;
        if (callback != null) {
            loader.getAdsStatus();
            loader.getPage();
            loader.getAdid();
            callback.onRewarded();
        }
        loader.getRequest().recordShow();
    }
}
