/*
 * Loads and shows full-screen and rewarded ads for a page, checking member status and the AdUtils
 * rules before handing each request to an AdDispatcher whose AdCallback reacts to render, hide and
 * failure events. Each ad's state lives in a meta object (FullAdMeta or RewardAdMeta). Both the
 * callbacks and showFullAd/showRewardAd read and write its canShow, isRequesting and noAd flags
 * and its stored ad. An ad rendered while canShow and isRequesting both hold is shown at once;
 * otherwise it is kept for a later show call. The instance method loadThenShowFull instead keeps a
 * loading dialog up, and Type2PageRetryTask and PendingAdShow time the show through the
 * controller's shared isLoading and fullAdUtils fields.
 */
package app.ad.splash;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.dispatch.LoadingDialogFullAdCallback;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;
import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import java.util.Objects;

import app.factory.DispatchAction;

import ui.util.DismissListener;

import app.ads.model.AdLoader2;
import app.ads.model.AdDispatcher;

import app.ads3.AdUtils;
import app.ads3.AdCallback;

import app.ui.dialog.AdLoadingDialog;

import app.config.AppConstants;
import app.config.PrefsManager;

import app.ui.tasks.MultiTaskRunnable;

import ui.util.RewardDialogCallback;

public final class AdController2 {

    /**
     * Static and shared across every loadAndShowFullAd call, so a new request first dismisses a
     * dialog still showing from the previous one before creating its own.
     */
    public static AdLoadingDialog loadingDialog;
    /**
     * Ad rendered for loadThenShowFull; it is destroyed and cleared before each new load, so only
     * one is held at a time.
     */
    public BaseFullUtils fullAdUtils;
    /**
     * Set at the start of loadThenShowFull and cleared once the ad is shown, hidden or rejected;
     * the show paths in Type2PageRetryTask and PendingAdShow only show while it is still true.
     */
    public boolean isLoading;

    /**
     * Destroys any loaded full ad and clears canShow, so neither a later render callback nor
     * showFullAd will show it; a null meta is ignored.
     */
    public static void releaseFullAd(FullAdMeta meta) {
        if (meta == null) return;
        if (meta.fullAd != null) {
            meta.fullAd.onDestroy();
            meta.fullAd = null;
        }
        meta.canShow = false;
    }

    /**
     * Rewarded counterpart of releaseFullAd, with the same null handling and canShow reset.
     */
    public static void releaseRewardAd(RewardAdMeta meta) {
        if (meta == null) return;
        if (meta.rewardedAd != null) {
            meta.rewardedAd.onDestroy();
            meta.rewardedAd = null;
        }
        meta.canShow = false;
    }

    /**
     * Checks eligibility, then starts an asynchronous load whose callback shows the ad on render
     * only if canShow has been set in the meantime. showAdFail runs synchronously when the
     * activity is null or canShowAd refuses; otherwise loadAdResult runs before the request
     * starts. showLoading decides whether a non-cancelable loading dialog covers the wait.
     */
    public static void loadAndShowFullAd(@Nullable Activity activity, FullAdMeta adMeta,
                                         Action0 loadAdResult, Action0 showAdFail, boolean showLoading) {
        // The null check comes first because canShowAd takes a non-null activity.
        if (activity == null || !canShowAd(activity, adMeta.page)) {
            adMeta.noAd = true;
            showAdFail.call();
            return;
        }
        loadAdResult.call();
        adMeta.noAd = false;
        adMeta.isRequesting = true;
        // Only one static dialog is tracked, so the previous request's dialog is dismissed here
        // rather than left showing underneath the new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
            loadingDialog = null;
        }
        if (showLoading) {
            AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(activity);
            builder.position = adMeta.ad_position;
            loadingDialog = new AdLoadingDialog(activity, builder);
            loadingDialog.create();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            builder.callback = new LoadingDialogFullAdCallback(adMeta, activity, 2);
        }
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdClicked() {
                // Clicks are flagged for AppOpenAdUtils only when pageCount equals 1.
                if (AppConstants.pageCount == 1) {
                    AppOpenAdUtils.adClicked = true;
                }
            }

            @Override
            public void onAdDisplayed() {

            }

            // Every show path sets canShow to false, so here it is still true only if no show ran;
            // in that case close is called once and the flag is cleared, otherwise the meta is
            // marked noAd.
            @Override
            public void onAdHidden() {
                if (loadingDialog != null) loadingDialog.dismissSafely();
                adMeta.isRequesting = false;
                if (adMeta.canShow) {
                    adMeta.canShow = false;
                    if (adMeta.close != null) adMeta.close.call();
                } else {
                    adMeta.noAd = true;
                }
            }

            // A failed load destroys whatever ad the meta holds and still calls close, so a caller
            // waiting on close can go on.
            @Override
            public void onAdLoadFailed(@Nullable String error) {
                releaseFullAd(adMeta);
                if (adMeta.close != null) adMeta.close.call();
            }

            @Override
            public void onAdLoaded() {

            }

            // Only a BaseFullUtils result is kept; anything else is destroyed. The ad is shown at
            // once only if canShow is already set, the request is still live and the activity is
            // alive; otherwise it stays in fullAd for showFullAd. isRequesting is cleared after a
            // kept result, so a later render will not auto-show.
            @Override
            public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View nativeAd, @Nullable String errorMsg) {
                if (ad instanceof BaseFullUtils) {
                    adMeta.fullAd = (BaseFullUtils) ad;
                    if (adMeta.canShow && adMeta.isRequesting) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            adMeta.canShow = false;
                            AppOpenAdUtils.adPosition = adMeta.ad_position;
                            adMeta.isReadyToShow = true;
                            adMeta.fullAd.show();
                        }
                    }
                    adMeta.isRequesting = false;
                } else {
                    if (ad != null) ad.onDestroy();
                }
            }

            // A failed display is still reported to AdUtils.handleAdShow, and the current time is
            // stored under KEY_LAST_OPEN_TIME before the dialog is dismissed and showCall runs.
            @Override
            public void onAdDisplayFailed(@Nullable String error) {
                AdUtils.handleAdShow(activity, adMeta.page);
                PrefsManager.getInstance().putLong("KEY_LAST_OPEN_TIME", System.currentTimeMillis());
                if (loadingDialog != null) loadingDialog.dismissSafely();
                if (adMeta.showCall != null) adMeta.showCall.call();
            }
        };
        AdDispatcher dispatcher = new AdDispatcher(activity, adMeta.page);
        adMeta.request = dispatcher;
        dispatcher.callback = callback;
        dispatcher.loadAds();
    }

    /**
     * Rewarded version of loadAndShowFullAd. It always shows a loading dialog, kept in a local
     * variable rather than the static field, with its delay taken from
     * AppOpenAdUtils.getLoadingOverTime(1).
     */
    public static void loadAndShowRewardAd(@Nullable Activity activity, RewardAdMeta adMeta,
                                           Action0 loadAdResult, Action0 showAdFail) {
        if (activity == null || !canShowAd(activity, adMeta.page)) {
            adMeta.noAd = true;
            showAdFail.call();
            return;
        }
        loadAdResult.call();
        adMeta.noAd = false;
        adMeta.isRequesting = true;
        AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(activity);
        builder.position = AD_POSITION.NEWS_FULL;
        // The value is treated as seconds and converted to milliseconds, so a return of 3 gives
        // 3000.
        int delayMillis = (int) (AppOpenAdUtils.getLoadingOverTime(1) * 1000L);
        builder.delayMillis = delayMillis;
        AdLoadingDialog loadingDialog = new AdLoadingDialog(activity, builder);
        loadingDialog.create();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        builder.callback = new RewardDialogCallback(loadingDialog, adMeta, activity);
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdClicked() {
                if (AppConstants.pageCount == 1) {
                    AppOpenAdUtils.adClicked = true;
                }
            }

            @Override
            public void onAdDisplayed() {

            }

            // Same canShow rule as the full-ad onAdHidden: close runs only if no show path used up
            // canShow, otherwise noAd is set.
            @Override
            public void onAdHidden() {
                loadingDialog.dismissSafely();
                if (adMeta.canShow) {
                    adMeta.canShow = false;
                    if (adMeta.close != null) adMeta.close.call();
                } else {
                    adMeta.noAd = true;
                }
            }

            @Override
            public void onAdLoadFailed(@Nullable String error) {
                releaseRewardAd(adMeta);
                if (adMeta.close != null) adMeta.close.call();
            }

            @Override
            public void onAdLoaded() {

            }

            // Same render rule as the full-ad path, but only BaseRewardedAdUtils results are kept.
            @Override
            public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View nativeAd, @Nullable String errorMsg) {
                if (ad instanceof BaseRewardedAdUtils) {
                    adMeta.rewardedAd = (BaseRewardedAdUtils) ad;
                    if (adMeta.canShow && adMeta.isRequesting) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            adMeta.canShow = false;
                            AppOpenAdUtils.adPosition = adMeta.ad_position;
                            adMeta.isReadyToShow = true;
                            adMeta.rewardedAd.show();
                        }
                    }
                    adMeta.isRequesting = false;
                } else {
                    if (ad != null) ad.onDestroy();
                }
            }

            @Override
            public void onAdDisplayFailed(@Nullable String error) {
                AdUtils.handleAdShow(activity, adMeta.page);
                PrefsManager.getInstance().putLong("KEY_LAST_OPEN_TIME", System.currentTimeMillis());
                loadingDialog.dismissSafely();
                if (adMeta.showCall != null) adMeta.showCall.call();
            }
        };
        AdDispatcher dispatcher = new AdDispatcher(activity, adMeta.page);
        adMeta.request = dispatcher;
        dispatcher.callback = callback;
        dispatcher.loadAds();
    }

    /**
     * Members never get ads. A page with no valid ads is refused without reporting anything. A
     * page whose ads fail AdUtils.canShowAd is refused after handleAdShow is called, so both cases
     * return false but only the second one reports to AdUtils.
     */
    public static boolean canShowAd(@NonNull Activity activity, String page) {
        if (App.isMember()) return false;
        if (!AdUtils.hasValidAds(activity, page)) {
            return false;
        }
        if (!AdUtils.canShowAd(activity, page)) {
            AdUtils.handleAdShow(activity, page);
            return false;
        }
        return true;
    }

    /**
     * Shows a full ad that was rendered earlier, on demand. tryShowFail runs when the activity is
     * gone, nothing is loaded or canShow is false. canShow is cleared before show(), so
     * onAdRendered will not show the ad again and onAdHidden marks the meta noAd instead of
     * calling close.
     */
    public static void showFullAd(@Nullable Activity activity, FullAdMeta meta) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || meta.fullAd == null) {
            if (meta.tryShowFail != null) meta.tryShowFail.call();
            return;
        }
        if (meta.canShow && !activity.isFinishing() && !activity.isDestroyed()) {
            meta.canShow = false;
            AppOpenAdUtils.adPosition = meta.ad_position;
            meta.fullAd.show();
        } else {
            if (meta.tryShowFail != null) {
                meta.tryShowFail.call();
            }
        }
    }

    /**
     * Rewarded counterpart of showFullAd, with the same checks and canShow handling.
     */
    public static void showRewardAd(@Nullable Activity activity, RewardAdMeta meta) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || meta.rewardedAd == null) {
            if (meta.tryShowFail != null) meta.tryShowFail.call();
            return;
        }
        if (meta.canShow && !activity.isFinishing() && !activity.isDestroyed()) {
            meta.canShow = false;
            AppOpenAdUtils.adPosition = meta.ad_position;
            meta.rewardedAd.show();
        } else {
            if (meta.tryShowFail != null) {
                meta.tryShowFail.call();
            }
        }
    }

    /**
     * Loads a full ad behind a non-cancelable loading dialog and runs action afterwards. Members
     * get action at once, and so do pages refused by AdUtils.canShowAd, after handleAdShow.
     * Otherwise action goes to the dialog's dismiss listener, and Type2PageRetryTask shows the ad
     * once at least two seconds have passed since startTime.
     */
    public final void loadThenShowFull(Activity activity, String page, Action0 action) {
        if (App.isMember()) {
            action.call();
            return;
        }
        if (AdUtils.canShowAd(activity, page)) {
            // An ad left from an earlier call is destroyed so that fullAdUtils holds only this
            // request's ad.
            if (fullAdUtils != null) {
                fullAdUtils.onDestroy();
                fullAdUtils = null;
            }
            // Set before the load so the render handling knows the request is still wanted;
            // clearing it elsewhere cancels the pending show.
            this.isLoading = true;
            AD_POSITION position = AD_POSITION.NEWS_FULL;  //广告位置
            AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(activity);
            builder.position = position;
            AdLoadingDialog adDialog = new AdLoadingDialog(activity, builder);
            adDialog.create();
            adDialog.setCancelable(false);
            adDialog.setOnDismissListener(new DismissListener(this, action));
            adDialog.show();
            builder.callback = new DispatchAction(this, adDialog, 1);
            AppOpenAdUtils.adPosition = position;
            // Start of the two-second minimum that the render callback measures against.
            final long startTime = System.currentTimeMillis();
            AdDispatcher dispatcher = new AdDispatcher(activity, page);
            dispatcher.callback = new Type2PageRetryTask(this, activity, page, adDialog, action, startTime);
            dispatcher.loadAds();
        } else {
            AdUtils.handleAdShow(activity, page);
            action.call();
        }
    }

    /**
     * AdCallback for loadThenShowFull that carries the request's controller, activity, page,
     * dialog, action and start time. PendingAdShow reads the same fields when the show is
     * deferred.
     */
    public static final class Type2PageRetryTask implements AdCallback {
        final AdController2 controller;
        final Activity activity;
        final String page;
        final AdLoadingDialog dialog;
        final Action0 onShow;
        final long startTime;

        Type2PageRetryTask(AdController2 controller, Activity activity, String page,
                           AdLoadingDialog dialog, Action0 onShow, long startTime) {
            this.controller = controller;
            this.activity = activity;
            this.page = page;
            this.dialog = dialog;
            this.onShow = onShow;
            this.startTime = startTime;
        }

        @Override
        public void onAdClicked() {
            if (AppConstants.pageCount == 1) {
                AppOpenAdUtils.adClicked = true;
            }
        }

        @Override
        public void onAdDisplayed() {

        }

        /**
         * Only clears isLoading; the render and failure paths dismiss the dialog.
         */
        @Override
        public void onAdHidden() {
            controller.isLoading = false;
        }

        /**
         * Dismissing the dialog here also fires the dismiss listener that loadThenShowFull
         * registered with action.
         */
        @Override
        public void onAdLoadFailed(@Nullable String error) {
            if (dialog.isShowing()) {
                dialog.dismissSafely();
            }
        }

        @Override
        public void onAdLoaded() {
        }

        /**
         * A BaseFullUtils result is stored on the controller. Any other non-null result is
         * destroyed and isLoading is cleared; a null result changes nothing.
         */
        @Override
        public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View nativeAd, @Nullable String errorMsg) {
            if (ad instanceof BaseFullUtils) {
                controller.fullAdUtils = (BaseFullUtils) ad;
                long offset = System.currentTimeMillis() - startTime;
                // keep the loading dialog up for at least two seconds before showing the ad
                if (offset >= 2000) {
                    // The dialog is dismissed before the isLoading check, so a cancelled request
                    // also loses its dialog.
                    dialog.dismissSafely();
                    if (controller.isLoading) {
                        controller.fullAdUtils.show();
                        // Fails fast on a null action before it is posted.
                        Objects.requireNonNull(onShow);
                        App.postOnMainDelayed(new MultiTaskRunnable(onShow, 4), 2000L);
                    }
                    controller.isLoading = false;
                }else {
                    // An early render waits out the rest of the two seconds, with a 100 ms floor.
                    // For example, a render 700 ms after startTime waits 1300 ms, and one at 1950
                    // ms waits 100 ms.
                    App.postOnMainDelayed(new PendingAdShow(this),
                            Math.max(2000L - (System.currentTimeMillis() - startTime), 100L));
                }
            } else {
                if (ad != null) {
                    ad.onDestroy();
                    controller.isLoading = false;
                }
            }
        }

        /**
         * Dismisses the dialog if it is still up and reports the page to AdUtils; isLoading is
         * left unchanged.
         */
        @Override
        public void onAdDisplayFailed(@Nullable String error) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissSafely();
            }
            AdUtils.handleAdShow(activity, page);
        }
    }
}
