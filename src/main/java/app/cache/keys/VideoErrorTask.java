package app.cache.keys;

import android.app.Activity;
import android.content.Context;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;
import app.ads.model.AdLoader3;
import app.ads.model.BaseAdLoader;
import app.ads3.AdUtils;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.initializers.MediaBundleCreator;
import app.listener.AdActionDispatcher;
import app.misc.util.ToastHelper;
import app.network.model.DialogCloseAction;
import app.ui.dialog.AdLoadingDialog;
import app.util2.AnimationUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.OooO0o_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.NullSafeAction;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.AdShowCallback;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.FullAdListener;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog$PermissionCallback;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import java.util.Objects;

import device.BuildInfo;

import video.AdEventCallback;

/**
 * Runs one of two actions chosen by ThumbStrokeSize. 0 forwards a codec error to the ad callback,
 * and any other value finishes the ringtone permission flow.
 */
public final class VideoErrorTask implements Runnable {
    public final int ThumbStrokeSize;
    public final Object TrackGapPadding;
    public final Object TrickModePadding;

    /**
     * The constructor stores first in TrickModePadding and second in TrackGapPadding, and run()
     * reads them back in that pairing.
     */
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
            case 0: {
                AdEventCallback.Dispatcher dispatcher = (AdEventCallback.Dispatcher) first;
                Exception e = (Exception) second;
                AdEventCallback callback = dispatcher.listener;
                int sdkInt = BuildInfo.sdkInt;
                callback.onVideoCodecError(e);
                return;
            }
            default: {
                PermissionBottomDialog$PermissionCallback permissionCallback = (PermissionBottomDialog$PermissionCallback) first;
                PermissionBottomDialog.AnimationHolder holder = (PermissionBottomDialog.AnimationHolder) second;
                Objects.requireNonNull(permissionCallback);
                // If the holder's activity is already destroyed, nothing happens at all.
                if (!holder.activity.isDestroyed()) {
                    // The flag is stored before any ad handling, whatever the ad mode.
                    PrefsManager.getInstance().putBoolean("has_set_ringtone", true);
                    // Ad mode 1 takes the reward path. Any other mode takes the full-screen path.
                    if (PlanConfigKt.getAdPlan() != 1) {
                        // Show a full-screen ad if one is ready, otherwise start loading it
                        PermissionBottomDialog dialog = permissionCallback.this$0;
                        Activity activity = dialog.options.activity;
                        if (activity != null && !activity.isDestroyed()) {
                            String placement;
                            // The same placement name is used for the ready check, for loading and
                            // for the loader map key.
                            if (App.isFeatureEnabled()) {
                                placement = "ringtone_full_1";
                            } else {
                                placement = "ringtone_set_57";
                            }
                            // When the ad is not ready or the user is ad-free, the ad is only
                            // loaded and no loading dialog is shown.
                            if (AdUtils.isAdReady(dialog.options.activity, placement) && !App.isMember()) {
                                Activity current = dialog.options.activity;
                                if (current != null && !current.isDestroyed()) {
                                    AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(dialog.options.activity);
                                    AD_POSITION position = builder.position = AD_POSITION.SET_RINGTONE;
                                    builder.listener = new AdShowCallback(dialog, placement);
                                    (dialog.loadingDialog = builder.build()).show();
                                    AdController2.currentPosition = position;
                                    // Any earlier loader is destroyed. The new one is stored only
                                    // in adLoaders, not in adLoader.
                                    BaseAdLoader previous = dialog.adLoader;
                                    if (previous != null) {
                                        previous.onDestroy();
                                    }
                                    AdLoader3 loader = new AdLoader3(dialog.options.activity, placement);
                                    loader.listener = new FullAdListener(dialog, placement);
                                    // The key ends with the incremented loadCount, so repeated
                                    // loads of one placement get separate entries.
                                    dialog.loadCount++;
                                    dialog.adLoaders.put(android.support.v4.media.OooO0OO_2.OooO00o(placement)
                                            .append(dialog.loadCount).toString(), loader);
                                    loader.load();
                                }
                            } else {
                                AdUtils.loadAd(dialog.options.activity, placement);
                            }
                        }
                        // In the full-screen path these steps run whether or not an ad was shown.
                        LottieAnimationView view = holder.animationView;
                        if (view != null) {
                            AnimationUtils2.stopAnimation(view);
                        }
                        Context context = holder.activity;
                        ToastHelper.show(context, context.getString(2131886770), true);
                        // The dialog is dismissed last, after the toast.
                        permissionCallback.this$0.dismiss();
                    } else {
                        // Reward mode: run the close action after the reward ad, unless skipped
                        PermissionBottomDialog dialog = permissionCallback.this$0;
                        DialogCloseAction closeAction = new DialogCloseAction(permissionCallback, holder);
                        Objects.requireNonNull(dialog);
                        // The ad mode is checked again here. With skipReward set, the close action
                        // runs at once and no reward ad is shown.
                        if (PlanConfigKt.getAdPlan() == 1 && !dialog.options.skipReward) {
                            (dialog.rewardAdMeta = new RewardAdMeta())
                                    .initMeta("set_reward", AD_POSITION.NONE,
                                    new NullSafeAction(closeAction, 1), OooO0o_2.OooOO0);
                            System.currentTimeMillis();
                            // This is posted 2000 ms later, whether or not the reward ad shows.
                            App.postOnMainDelayed(new com.renlarix.sdk.mraid.OooO0OO_2(dialog, 1), 2000L);
                            AppOpenAdUtils.showReward(dialog.options.activity, dialog.rewardAdMeta, MediaBundleCreator.DEFAULT,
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
