package com.google.android.exoplayer2;

import androidx.activity.result.ActivityResultCallback;

import app.analytics.EventTracker;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * One object serves several unrelated callback interfaces. Each method casts target to the type
 * its callback needs, so a target of the wrong type throws ClassCastException only when that
 * callback fires. (Its roles for BidMachine, media3, ExoPlayer and Crashlytics belonged to those
 * libraries, and the countdown of DiscountSubscribeBActivity, a page that stands nowhere in the
 * tree, is left out with it.)
 */
public final class MainAndPlayCallbacks
        implements ActivityResultCallback,
                Action0 {
    // selects the behaviour of methods that serve more than one callback
    public final int kind;
    public final Object target;

    public MainAndPlayCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public void call() {
        PlayActivity playActivity = (PlayActivity) this.target;
        // A destroyed activity gets no view changes and no simulated click.
        if (playActivity.isDestroyed()) {
            return;
        }
        // 0 is View.VISIBLE and 8 is View.GONE. The spinner shows and the three buttons are
        // removed before the buy click fires.
        playActivity.loadingAnimation.setVisibility(0);
        playActivity.applyButton.setVisibility(8);
        playActivity.downloadedButton.setVisibility(8);
        playActivity.buyButton.setVisibility(8);
        playActivity.buyButton.performClick();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        Boolean bool = (Boolean) obj;
        mainActivity.getClass();
        // A grant returns before the destroyed check. A denial is logged even for a destroyed
        // activity, but the dialog shows only while it is alive.
        if (bool.booleanValue()) {
            mainActivity.updateNotificationEntry();
            EventTracker.logEventWithPair("permission", "notification", "grant");
            EventTracker.logEvent("S_ALLOW_NOTI");
            return;
        }
        EventTracker.logEventWithPair("permission", "notification", "fail");
        if (mainActivity.isDestroyed()) {
            return;
        }
        mainActivity.showPostNotificationDialog();
    }
}
