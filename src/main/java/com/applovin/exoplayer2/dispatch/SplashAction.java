/*
 * Kind 2 stops the splash loading animation and then takes one of two paths. If open-loading is
 * enabled, it shows a loading layout and schedules SplashAdRunnable for 2.5 seconds later.
 * Otherwise, it hides that layout and shows the app-open ad at once. Nothing happens once the
 * activity is destroyed. Each required field that is still null raises
 * UninitializedPropertyAccessException.
 */
package com.applovin.exoplayer2.dispatch;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import kotlin.jvm.internal.Intrinsics;

import app.ad.splash.AppOpenAdUtils;

import ads.splash.OpenAdSlot;

import app.splash.SplashAdRunnable;

/**
 * The app's branches of a merged lambda, through call: kind 2 shows the splash's app-open ad, any
 * other kind runs a MiddleAction0. The branches that served library code (ExoPlayer listeners, the
 * display helper, the keep-alive broadcast) belong to those libraries.
 */
public final class SplashAction implements Action0 {
    // selects which callback body this instance forwards to
    public final int kind;
    /**
     * A SplashActivity when kind is 2 and a MiddleAction0 otherwise. A mismatch fails with
     * ClassCastException in call.
     */
    public final Object target;

    public SplashAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call() {
        switch (this.kind) {
            case 2:
                SplashActivity splashActivity = (SplashActivity) this.target;
                int i2 = SplashActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // A destroyed activity makes the whole branch a no-op, so no view is touched after
                // teardown.
                if (!splashActivity.isDestroyed()) {
                    LottieAnimationView lottieAnimationView = splashActivity.openLoadingView;
                    // Null here means the view was never assigned. The throw null after it is
                    // never reached, because the preceding call always throws.
                    if (lottieAnimationView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lavOpenLoading");
                        throw null;
                    }
                    // The animation is cancelled before either path, so it stops whether the ad is
                    // delayed or shown at once.
                    lottieAnimationView.cancelAnimation();
                    if (AppOpenAdUtils.isOpenLoadingEnabled()) {
                        View view = splashActivity.loadingLayout;
                        if (view != null) {
                            // 0 is View.VISIBLE. The layout stays up while SplashAdRunnable waits
                            // its 2500 ms.
                            view.setVisibility(0);
                            App.helper.postOnMainDelayed(new SplashAdRunnable(splashActivity), 2500L);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                        throw null;
                    }
                    if (splashActivity.isDestroyed()) {
                        return;
                    }
                    View view2 = splashActivity.loadingLayout;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                        throw null;
                    }
                    // 8 is View.GONE, so the loading layout also gives up its space before the ad
                    // shows.
                    view2.setVisibility(8);
                    OpenAdSlot openAdSlot = splashActivity.openAdMeta;
                    if (openAdSlot == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("openAdMeta");
                        throw null;
                    }
                    View container = openAdSlot.container;
                    // Unlike the activity fields, a null container is tolerated and left alone.
                    if (container != null) {
                        container.setVisibility(0);
                    }
                    // Assigned before show() is called, so the position is already APPOPEN when
                    // showing starts.
                    AppOpenAdUtils.adPosition = AD_POSITION.APPOPEN;
                    OpenAdSlot openAdSlot2 = splashActivity.openAdMeta;
                    if (openAdSlot2 != null) {
                        openAdSlot2.openUtils.show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("openAdMeta");
                        throw null;
                    }
                }
                return;
            default:
                // Every kind other than 2 lands here and runs the wrapped action on the calling
                // thread.
                MiddleAction0 middleAction0 = (MiddleAction0) this.target;
                Intrinsics.checkNotNullParameter(middleAction0, "$updatePrice");
                middleAction0.call();
                return;
        }
    }
}
