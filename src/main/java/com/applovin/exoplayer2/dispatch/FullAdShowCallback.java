package com.applovin.exoplayer2.dispatch;

import android.app.Activity;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import app.ad.splash.AppOpenAdUtils;

// The main screen's full-screen-ad show callback. (Its listener roles for AppLovin's shaded ExoPlayer
// and BidMachine's media3 belonged to those libraries and are left to them.)
public final class FullAdShowCallback implements Action1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FullAdShowCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object result) {
        // Precondition: mainActivity.fullAdMeta.fullAd is set, because it is used here without a
        // check.
        MainActivity mainActivity = (MainActivity) this.first;
        Activity activity = (Activity) this.second;
        Boolean bool = (Boolean) result;
        // result must be a non-null Boolean; false or a destroyed activity skips the ad.
        if (activity.isDestroyed() || !bool.booleanValue() || activity.isDestroyed()) {
            return;
        }
        FullAdMeta fullAdMeta = mainActivity.fullAdMeta;
        // canShow is cleared and the position recorded before show() is called.
        fullAdMeta.canShow = false;
        AppOpenAdUtils.adPosition = fullAdMeta.ad_position;
        fullAdMeta.fullAd.show();
    }
}
