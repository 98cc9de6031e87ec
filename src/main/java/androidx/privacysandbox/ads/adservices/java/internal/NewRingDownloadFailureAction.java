/*
 * On a failed download, the adapter's animation view is passed to playThenPause, made enabled
 * again, and a "Download failed" toast is shown on the adapter's activity.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import app.util2.AnimationUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.RingtoneListAdapter;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;

/**
 * The new-rings list's download-failure callback. (Its future-adapter role belonged to the ad
 * services library's coroutine adapter and is left to it.)
 */
public final class NewRingDownloadFailureAction implements Action1 {
    /**
     * owner must be a RingtoneListAdapter and animationView a LottieAnimationView, or call throws
     * ClassCastException.
     */
    public final Object owner;
    public final Object animationView;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        RingtoneListAdapter ringtoneListAdapter = (RingtoneListAdapter) this.owner;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.animationView;
        AnimationUtils2.playThenPause(lottieAnimationView);
        lottieAnimationView.setEnabled(true);
        // The argument passed to call is not read; only the two stored objects are used.
        ToastHelper.showCustomToast(ringtoneListAdapter.activity, "Download failed", false);
    }

    /**
     * Arguments are stored in the order given, owner first, then the animation view.
     */
    public NewRingDownloadFailureAction(Object owner, Object animationView) {
        this.owner = owner;
        this.animationView = animationView;
    }
}
