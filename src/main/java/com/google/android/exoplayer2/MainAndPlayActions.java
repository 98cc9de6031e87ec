/*
 * Runs one of two deferred actions against a captured screen, chosen by the int given at
 * construction. Kind 1 confirms a finished purchase on the main screen. Any other kind treats the
 * target as the play screen and starts downloading its current ring behind a loading view. Both
 * paths return without effect once the activity is destroyed.
 */
package com.google.android.exoplayer2;


import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.util2.AnimationUtils2;
import app.ads.core.DelayedRunnable;
import app.ui.actions3.DownloadSuccessCallback;
import app.misc.util.RingDownloader;

/**
 * The main screen's and the player's actions. (Its ExoPlayer player-listener role belonged to that
 * library and is left to it.)
 */
public final /* synthetic */ class MainAndPlayActions implements Action0 {
    // Selects which body of call() is used for the captured target.
    public final /* synthetic */ int kind;
    /**
     * Held as Object so one class serves both screens; call() casts it, so a kind that does not
     * match the target's type throws ClassCastException.
     */
    public final /* synthetic */ Object target;

    public MainAndPlayActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void call() {
        switch (this.kind) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // The toast and billing resume happen only when membership is already recorded;
                // otherwise nothing is shown.
                if (!mainActivity.isDestroyed() && App.isMember()) {
                    mainActivity.showLongToast(mainActivity.getResources().getString(R.string.trial_have_buy));
                    mainActivity.onResumeBilling(mainActivity);
                    return;
                }
                return;
            default:
                PlayActivity playActivity = (PlayActivity) this.target;
                if (!playActivity.isDestroyed()) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so the apply button disappears and the
                    // loading view takes its place while the download runs.
                    playActivity.applyButton.setVisibility(8);
                    playActivity.loadingAnimation.setVisibility(0);
                    PermissionBottomDialog.DialogParams params = new PermissionBottomDialog.DialogParams(playActivity, playActivity.loadingAnimation, playActivity.currentRing, playActivity.permissionLauncher, playActivity.ringRequestLauncher, playActivity.pendingActions, false);
                    PermissionBottomDialog dialog = new PermissionBottomDialog(params);
                    AnimationUtils2.playRepeatingDouble(playActivity.loadingAnimation);
                    // While disabled, the loading view takes no clicks until something re-enables
                    // it.
                    playActivity.loadingAnimation.setEnabled(false);
                    // The dialog built above is passed into the success callback, so it is created
                    // before the download starts.
                    RingDownloader.downloadRing(playActivity, playActivity.currentRing, new DownloadSuccessCallback(playActivity, dialog), new DelayedRunnable(playActivity));
                    return;
                }
                return;
        }
    }
}
