/*
 * Runs one of two callbacks chosen by kind, and each reads first and second as different types.
 * Kind 1 takes a Boolean result. If the activity in second is still alive and the main screen's
 * full-screen ad is loaded, it clears the ad's canShow flag, records its ad position in
 * AppOpenAdUtils and shows it. Any other kind ignores the result, resets a Lottie download button
 * and toasts a failure through the adapter's activity.
 */
package com.applovin.exoplayer2.dispatch;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentAdapter;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import app.ad.splash.AppOpenAdUtils;
import app.util2.AnimationUtils2;
import app.misc.util.ToastHelper;

// Shared callback for several call sites; kind and the captured values decide what it does. (Its
// listener role for AppLovin's shaded ExoPlayer belonged to that library and is left to it.)
public final class MainPageCallback implements Action1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MainPageCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object result) {
        // Callers pick the branch with kind, and first and second must match that branch's casts
        // or a ClassCastException follows.
        switch (this.kind) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.first;
                Activity activity = (Activity) this.second;
                Boolean bool = (Boolean) result;
                // Skips the show when the activity is gone, the result is false or no ad is
                // loaded, so show() is only reached with a non-null ad.
                if (activity.isDestroyed() || !bool.booleanValue() || mainActivity.fullAdMeta.fullAd == null || activity.isDestroyed()) {
                    return;
                }
                FullAdMeta fullAdMeta = mainActivity.fullAdMeta;
                // canShow is set false before show(), so any code checking the flag already sees
                // the ad as used.
                fullAdMeta.canShow = false;
                AppOpenAdUtils.adPosition = fullAdMeta.ad_position;
                fullAdMeta.fullAd.show();
                return;
            default:
                CategoryContentAdapter ringtoneListAdapter = (CategoryContentAdapter) this.first;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.second;
                // The animation is played and then paused, and the button is re-enabled so it can
                // be tapped again.
                AnimationUtils2.playThenPause(lottieAnimationView);
                lottieAnimationView.setEnabled(true);
                ToastHelper.showCustomToast(ringtoneListAdapter.activity, "Download failed", false);
                return;
        }
    }
}
