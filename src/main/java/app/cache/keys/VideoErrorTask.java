/*
 * Runnable that finishes setting a ringtone from a permission sheet. Its int never changes the
 * path taken. If the params' activity is still alive, run records that a ringtone was set. Outside
 * ad plan 1 it then shows or loads a full-screen ad, plays the animation, shows a toast and
 * dismisses the dialog. In plan 1 it runs a close action either after a reward ad or at once. A
 * destroyed activity makes the run do nothing at all.
 */
package app.cache.keys;

import android.app.Activity;
import android.content.Context;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;
import app.ads.model.AdDispatcher;
import app.ads3.AdUtils;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.listener.AdActionDispatcher;
import app.misc.util.ToastHelper;
import app.ui.dialog.AdLoadingDialog;
import app.util2.AnimationUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.NoOpRewardAction;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.NullSafeAction;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.AdShowCallback;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.DismissRunnable;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.FullAdListener;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import java.util.Objects;

/**
 * Finishes the ringtone permission flow once a ring is set (first the sheet's result callback,
 * second its DialogParams). (Its kind 0, a video codec error lambda of the player library, is left
 * to that library.)
 */
public final class VideoErrorTask implements Runnable {
    /**
     * Stored and read into the switch, but the switch has only a default branch, so every value
     * takes the same path.
     */
    public final int ThumbStrokeSize;
    public final Object TrackGapPadding;
    public final Object TrickModePadding;

    public VideoErrorTask(Object first, Object second, int i) {
        this.ThumbStrokeSize = i;
        this.TrickModePadding = first;
        this.TrackGapPadding = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.ThumbStrokeSize;
        Object second = this.TrackGapPadding;
        Object first = this.TrickModePadding;
        switch (i) {
            default: {
                PermissionBottomDialog.ResultCallback permissionCallback = (PermissionBottomDialog.ResultCallback) first;
                PermissionBottomDialog.DialogParams holder = (PermissionBottomDialog.DialogParams) second;
                Objects.requireNonNull(permissionCallback);
                // This checks holder.activity, while the ad code below uses
                // dialog.params.activity; the two are read separately.
                if (!holder.activity.isDestroyed()) {
                    // The flag is written before any ad work, so it stays set even if a later step
                    // throws.
                    PrefsManager.getInstance().putBoolean("has_set_ringtone", true);
                    if (PlanConfigKt.getAdPlan() != 1) {
                        // Show a full-screen ad if one is ready, otherwise start loading it
                        PermissionBottomDialog dialog = permissionCallback.dialog;
                        Activity activity = dialog.params.activity;
                        if (activity != null && !activity.isDestroyed()) {
                            String placement;
                            // The feature switch decides the placement name, for example
                            // ringtone_full_1 when enabled and ringtone_set_57 otherwise.
                            if (App.isFeatureEnabled()) {
                                placement = "ringtone_full_1";
                            } else {
                                placement = "ringtone_set_57";
                            }
                            // Members never get the loading dialog or a fresh load here; for them,
                            // or when canShowAd refuses, handleAdShow receives the placement
                            // instead.
                            if (AdUtils.canShowAd(dialog.params.activity, placement) && !App.isMember()) {
                                Activity current = dialog.params.activity;
                                if (current != null && !current.isDestroyed()) {
                                    AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(dialog.params.activity);
                                    // The same position goes to the builder and, after show, into
                                    // the static AppOpenAdUtils.adPosition.
                                    AD_POSITION position = builder.position = AD_POSITION.SET_RINGTONE;
                                    builder.callback = new AdShowCallback(dialog, placement);
                                    (dialog.adLoader = builder.build()).show();
                                    AppOpenAdUtils.adPosition = position;
                                    // Any earlier ad is destroyed. The new loader is stored only
                                    // in pendingAds, not in fullAd.
                                    BaseFullUtils previous = dialog.fullAd;
                                    if (previous != null) {
                                        previous.onDestroy();
                                    }
                                    AdDispatcher loader = new AdDispatcher(dialog.params.activity, placement);
                                    loader.callback = new FullAdListener(dialog, placement);
                                    // The key ends with the incremented requestId, so repeated
                                    // loads of one placement get separate entries.
                                    dialog.requestId++;
                                    // With placement ringtone_set_57 and requestId going from 2 to
                                    // 3, the key is ringtone_set_573.
                                    dialog.pendingAds.put(new StringBuilder(placement)
                                            .append(dialog.requestId).toString(), loader);
                                    // Loading starts only after the loader has been registered in
                                    // pendingAds under its key.
                                    loader.loadAds();
                                }
                            } else {
                                AdUtils.handleAdShow(dialog.params.activity, placement);
                            }
                        }
                        // The animation, toast and dismiss run whether or not the ad branch ran,
                        // even when the dialog's activity was null or destroyed.
                        LottieAnimationView view = holder.animationView;
                        if (view != null) {
                            AnimationUtils2.playThenPause(view);
                        }
                        Context context = holder.activity;
                        // The toast text comes from the ringtone_set_toast string resource of the
                        // same activity that was checked above.
                        ToastHelper.showCustomToast(context, context.getString(R.string.ringtone_set_toast), true);
                        permissionCallback.dialog.dismiss();
                    } else {
                        // Reward mode: run the close action after the reward ad, unless skipped
                        PermissionBottomDialog dialog = permissionCallback.dialog;
                        // The close action holds both the callback and the params. It is the one
                        // action reused below, by the reward meta, by the ad call's dispatcher, or
                        // by the direct call.
                        DismissRunnable closeAction = new DismissRunnable(permissionCallback, holder);
                        Objects.requireNonNull(dialog);
                        // The ad mode is checked again here. With the params' autoApply (skip the
                        // reward) set, the close action runs at once and no reward ad is shown.
                        if (PlanConfigKt.getAdPlan() == 1 && !dialog.params.autoApply) {
                            (dialog.rewardMeta = new RewardAdMeta())
                                    .initMeta("set_reward", AD_POSITION.NONE,
                                    new NullSafeAction(closeAction, 1), NoOpRewardAction.INSTANCE_A);
                            System.currentTimeMillis();
                            // A task bound to the dialog is posted to run on the main thread after
                            // 2000 ms, regardless of how the reward ad call turns out.
                            App.postOnMainDelayed(new com.renlarix.sdk.mraid.PermissionDialogRewardRunnable(dialog, 1), 2000L);
                            // The close action reaches the ad call wrapped in AdActionDispatcher
                            // with kind 1, and reaches the meta wrapped in NullSafeAction with
                            // kind 1.
                            AdController2.loadAndShowRewardAd(dialog.params.activity, dialog.rewardMeta, NoOpRewardAction.INSTANCE_A,
                                    new AdActionDispatcher(closeAction, 1));
                        } else {
                            closeAction.call();
                        }
                    }
                }
                return;
            }
        }
    }
}
