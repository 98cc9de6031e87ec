/*
 * Callback that implements three action interfaces, where kind picks the body of call(Object) and
 * target is cast to whatever that body needs. With kind 0, it stores a received string on a
 * FestivalActivity and reapplies its theme. With any other kind, it treats the argument as a
 * Throwable from an ad load, destroys the FullCustom ad and requests a new one. The no-argument
 * call() ignores kind and shows a paid toast on a PostNotificationRequest2Dialog.
 */
package com.github.dranorix.activity;

import com.github.dranorix.utils.action.MiddleAction1;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.full.FullCustom;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;


import app.core.AdManager;
import app.core.AdPlatform;

import app.misc.util.ToastHelper;

import decoding.StringDecoder;

public final class FestivalCallback implements MiddleAction1, Action1, Action0 {

    // selects which body of call(Object) runs
    public final int kind;
    public final Object target;

    @Override
    public final void call(Object p0) {
        switch (this.kind) {
            case 0: {
                FestivalActivity festivalActivity = (FestivalActivity) this.target;
                // The key is assigned before applyTheme runs, so that call already sees the new
                // value.
                festivalActivity.yearKey = (String) p0;
                festivalActivity.applyTheme();
                return;
            }
            default: {
                FullCustom fullCustom = (FullCustom) this.target;
                Throwable th = (Throwable) p0;
                new StringBuilder().append(StringDecoder.decode(-32394789877244L)).append(th.getMessage());
                AdPlatform platform = AdManager.getInstance().platform;
                if (platform != null) {
                    platform.isDebug();
                }
                // The current ad is destroyed first, then the loader is asked again with the same
                // request; an exception from the reload is printed and swallowed.
                fullCustom.onDestroy();
                try {
                    fullCustom.getLoader().loadAd(fullCustom.getRequest());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void call() {
        PostNotificationRequest2Dialog postNotificationRequest2Dialog = (PostNotificationRequest2Dialog) this.target;
        // The toast appears only while the dialog is alive and the user is a member. The
        // isDestroyed check comes first, so the membership lookup is skipped for a destroyed
        // dialog.
        if (!postNotificationRequest2Dialog.isDestroyed() && App.helper.isMember()) {
            ToastHelper.showToast(postNotificationRequest2Dialog.getResources().getString(R.string.subscribe_paid));
        }
    }

    public FestivalCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
