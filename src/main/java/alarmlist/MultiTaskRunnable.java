/*
 * Runs one of several deferred actions picked by kind, each casting target to its own type. Kind 2
 * builds and loads an AdMob banner for a BannerAdmob, and kind 3 moves the splash screen's open-ad
 * flow on. Kind 4 shows the charging screen's blurred background, and every other kind hides the
 * alarm sound list's header panel and shows a download-failure toast. Case 3 reads fields of
 * SplashActivity and OpenAdSlot and schedules follow-up tasks after fixed or computed delays, so
 * the splash flow runs across several posts.
 */
package alarmlist;

import app.background.tasks.DispatchTask;
import app.background.tasks.UiTask;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.SplashAndBannerCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.banner.BannerAdmob;
import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmSoundChooseActivity;

import app.core.AdManager;
import app.core.AdPlatform;

import ads.banner.callback.AdmobListener;

import app.misc.util.ToastHelper;

import app.ad.splash.AppOpenAdUtils;

import ads.splash.OpenAdSlot;
import ads.splash.SplashAdHelper;

import app.databinding.ListScreenBinding;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches on kind to one of several unrelated actions; each case casts target to its own type,
 * so kind and target must be paired when this is built. The branches that served the keep-alive
 * services and RenlaRix's renderer belong to those libraries, which are not here.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                BannerAdmob admob = (BannerAdmob) target;
                Intrinsics.checkNotNullParameter(admob, StringDecoder2.decode(-2914134357500L));
                // With no ad id, no AdView is made; the loader is given the stored request
                // instead.
                if (TextUtils.isEmpty(admob.getAdid())) {
                    StringDecoder2.decode(-2944199128572L);
                    AdPlatform adPlatform = AdManager.getInstance().platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    admob.getLoader().loadAd(admob.getRequest());
                } else {
                    // The new AdView is kept in admob.admobBanner and configured through that
                    // field. Its paid-event listener, unit id, size and ad listener are all set
                    // before loadAd.
                    admob.admobBanner = new AdView(admob.getActivity());
                    admob.admobBanner.setOnPaidEventListener(new SplashAndBannerCallback(admob, 1));
                    BaseAdView baseAdView = admob.admobBanner;
                    Intrinsics.checkNotNull(baseAdView);
                    baseAdView.setAdUnitId(admob.getAdid());
                    BaseAdView baseAdView2 = admob.admobBanner;
                    Intrinsics.checkNotNull(baseAdView2);
                    // isBanner() chooses the standard BANNER size; otherwise MEDIUM_RECTANGLE is
                    // used.
                    baseAdView2.setAdSize(admob.isBanner() ? AdSize.BANNER : AdSize.MEDIUM_RECTANGLE);
                    BaseAdView baseAdView3 = admob.admobBanner;
                    Intrinsics.checkNotNull(baseAdView3);
                    baseAdView3.setAdListener(new AdmobListener(admob));
                    BaseAdView baseAdView4 = admob.admobBanner;
                    Intrinsics.checkNotNull(baseAdView4);
                    final AdRequest build = new AdRequest.Builder().build();
                    baseAdView4.loadAd(build);
                }
                return;
            case 3:
                SplashActivity activity = (SplashActivity) target;
                int i = SplashActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                System.currentTimeMillis();
                // If the lateinit openAdMeta, open loading view or loading layout was never set,
                // UninitializedPropertyAccessException is thrown here rather than the case
                // returning quietly.
                OpenAdSlot openAdSlot = activity.openAdMeta;
                if (openAdSlot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("openAdMeta");
                    throw null;
                }
                // The slot is marked as loading before any branch runs, including the branches
                // that only wait or leave the screen.
                openAdSlot.loading = true;
                // When open-ad utilities exist and the activity is still alive, the lottie loader
                // is stopped and the ad is shown, either now or after a 2500 ms loading screen. A
                // destroyed activity gets nothing further.
                if (openAdSlot.openUtils != null) {
                    if (!activity.isDestroyed()) {
                        LottieAnimationView lottieAnimationView = activity.openLoadingView;
                        if (lottieAnimationView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lavOpenLoading");
                            throw null;
                        }
                        lottieAnimationView.cancelAnimation();
                        if (AppOpenAdUtils.isOpenLoadingEnabled()) {
                            View view = activity.loadingLayout;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                                throw null;
                            }
                            view.setVisibility(0);
                            // UiTask with kind 3 is posted with a 2500 ms delay while the loading
                            // layout stays visible.
                            App.helper.postOnMainDelayed(new UiTask(activity, 3), 2500L);
                        } else {
                            OpenAdSlot openAdSlot2 = activity.openAdMeta;
                            if (openAdSlot2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("openAdMeta");
                                throw null;
                            }
                            AppOpenAdUtils.showOpenAd(activity, openAdSlot2);
                        }
                    }
                } else {
                    // Without utilities, a slot already shown goes straight to the main screen;
                    // otherwise the activity's handler runs a DispatchTask of kind 1 after a
                    // delay.
                    if (openAdSlot.shown) {
                        activity.goToMainActivity();
                        return;
                    }
                    // The delay is the gap between the two splash timeouts, with a floor of 100
                    // ms. Timeouts of 3000 and 2000 give 1000 ms, while equal timeouts or a
                    // negative gap give 100 ms.
                    activity.handler.postDelayed(new DispatchTask(activity, 1), Math.max(100L, SplashAdHelper.getTimeout(1) - SplashAdHelper.getTimeout(0)));
                }
                return;
            case 4:
                ChargingAnimationActivity chargingAnimationActivity = (ChargingAnimationActivity) target;
                Intrinsics.checkNotNullParameter(chargingAnimationActivity, "this$0");
                ImageView imageView = chargingAnimationActivity.blurBackground;
                // checkNotNull throws if the blur background view was never bound; 0 is
                // View.VISIBLE.
                Intrinsics.checkNotNull(imageView);
                imageView.setVisibility(0);
                return;
            default:
                // Every kind other than 2, 3 and 4 lands here, so the default branch also needs an
                // AlarmSoundChooseActivity target.
                AlarmSoundChooseActivity alarmSoundChooseActivity = (AlarmSoundChooseActivity) target;
                int i3 = AlarmSoundChooseActivity.initialIndex;
                Intrinsics.checkNotNullParameter(alarmSoundChooseActivity, "this$0");
                ListScreenBinding listScreenBinding = alarmSoundChooseActivity.binding;
                if (listScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the header panel stops taking layout space before the failure
                // toast appears.
                listScreenBinding.headerPanel.setVisibility(8);
                ToastHelper.showCustomToast(alarmSoundChooseActivity, "Download failed,please check your network", false);
                return;
        }
    }
    /**
     * Nothing checks that target fits the type its kind casts to; a mismatch shows up only as
     * ClassCastException when run() executes.
     */
    public MultiTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
