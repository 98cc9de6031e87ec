package com.applovin.exoplayer2.i;

import android.content.Context;
import android.content.Intent;


import app.logging.LogHelper;

import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.adplatform.banner.BannerCustom;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.ads3.DebugUtils;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One type serves several callback interfaces. Only call() reads kind to pick a branch. The
 * other callbacks always cast target to one fixed type, so a mismatched target fails with
 * ClassCastException. The player libraries' own lambdas merged here (decoder buffers, listener
 * events) are left out with them, and so is the keep-alive library's callback interface.
 */
public final class BannerRetryOrDialogAction implements Action1, Action0 {
    // Selects which behaviour the shared callbacks perform for the wrapped target.
    public final int kind;
    public final Object target;

    public BannerRetryOrDialogAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        switch (this.kind) {
            // Kind 1 expects a Context target and only sends a broadcast, with the action string
            // decoded at call time.
            case 1:
                Context context = (Context) this.target;
                context.sendBroadcast(new Intent(LogHelper.decode(-5435861915998L)));
                return;
            case 4:
                ((PermissionBottomDialog) this.target).show();
                return;
            // Every kind other than 1 and 4 lands here, so the target must then be a
            // MiddleAction0.
            default:
                MiddleAction0 middleAction0 = (MiddleAction0) this.target;
                Intrinsics.checkNotNullParameter(middleAction0, "$subBack");
                middleAction0.call();
                return;
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        BannerCustom custom = (BannerCustom) this.target;
        Throwable e = (Throwable) obj;
        Intrinsics.checkNotNullParameter(custom, StringDecoder2.decode(-3846142260732L));
        DebugUtils.log(StringDecoder2.decode(-3876207031804L) + e.getMessage());
        // The banner is destroyed before the failure is reported. An exception from the loader is
        // caught and printed so it never escapes this error callback.
        custom.onDestroy();
        try {
            custom.getLoader().loadAd(custom.getRequest());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
