/*
 * Carries out deferred work on the UI and the RenlaRix banner, with the branch picked by kind:
 * starting a banner load, or showing the content view on one of two wallpaper pages once loading
 * ends. The banner branch returns an empty ad id to the loader. Otherwise, in ad debug mode it
 * turns on test mode and prefixes the id, then sets privacy preferences, and either loads at once
 * when AdManager.initialized is true or initializes the SDK with a listener holding the banner.
 * The page branches stop the loading animation and GIF, hide the loading and error views, and show
 * the refresh layout.
 */
package com.renlarix.sdk;

import app.util2.AnimationUtils2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.core.AdManager;
import app.core.AdPlatform;

import com.airbnb.lottie.LottieAnimationView;
import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;
import com.mx.evnelia.pro.adplatform.banner.BannerRenlaRix;

import ads.banner.callback.RenlaRixInitListener;

import app.wallpaper3.WallpaperFragment;

import app.preview.StaticWallpaperFragment;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Runs one of several deferred tasks on the given target; the task is picked by the id passed to the constructor.
 * (Id 0 and the default were lambdas of the RenlaRix SDK's ad cache and of BidMachine's ad view,
 * left to those SDKs.)
 */
public final class WallpaperUiRunnable implements Runnable {
    /**
     * Task id chosen at construction; it picks the branch in run(). Any id other than 1 to 3 does
     * nothing.
     */
    public final int kind;
    /**
     * Target of the task. Its runtime type must match the branch picked by kind, or the cast in
     * run() throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                BannerRenlaRix banner = (BannerRenlaRix) target;
                Intrinsics.checkNotNullParameter(banner, StringDecoder2.decode(-13595718022652L));
                // An empty or null ad id fails the request at once through the loader, without
                // touching the RenlaRix SDK.
                if (TextUtils.isEmpty(banner.getAdid())) {
                    StringDecoder2.decode(-13625782793724L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    banner.getLoader().loadAd(banner.getRequest());
                    return;
                }
                // With no platform set, this branch does nothing at all: the loader is not called
                // and no load starts.
                AdManager.Companion companion = AdManager.Companion;
                if (companion.getInstance().platform != null) {
                    AdPlatform platform = companion.getInstance().platform;
                    Intrinsics.checkNotNull(platform);
                    if (platform.isAdDebug()) {
                        RenlaRixSettings.setTestMode(true);
                        // The prefix is added only when it is missing, so running again with the
                        // same banner does not stack prefixes; setAdid keeps the change on the
                        // banner.
                        if (!StringsKt.startsWith(banner.getAdid(), StringDecoder2.decode(-13758926779900L), false)) {
                            banner.setAdid(StringDecoder2.decode(-13784696583676L) + banner.getAdid());
                        }
                    }
                    // Privacy preferences are set on every run, before either the direct load or
                    // SDK init.
                    RenlaRix.setPrivacyPreferences(new RenlaRixPrivacyPreferences.Builder().setSubjectToCoppa(false).setUsPrivacyConsentString(StringDecoder2.decode(-13810466387452L)).build());
                    if (AdManager.initialized) {
                        banner.loadBanner();
                        return;
                    } else {
                        Activity activity = banner.getActivity();
                        AdPlatform keyPlatform = companion.getInstance().platform;
                        // If the platform has become null since the earlier check, init receives a
                        // null app key.
                        RenlaRix.init(activity, keyPlatform != null ? keyPlatform.getRenlaRixAppKey() : null, new RenlaRixInitListener(banner));
                        return;
                    }
                }
                return;
            case 2:
                WallpaperFragment wallpaperFragment = (WallpaperFragment) target;
                Intrinsics.checkNotNullParameter(wallpaperFragment, "this$0");
                // View fields are checked in order. The first null one throws
                // UninitializedPropertyAccessException naming that field, and the views after it
                // are left unchanged.
                LottieAnimationView lottieAnimationView = wallpaperFragment.wallpaperLoading;
                if (lottieAnimationView != null) {
                    AnimationUtils2.playThenPause(lottieAnimationView);
                    ImageView imageView = wallpaperFragment.wallpaperLoadingGif;
                    if (imageView != null) {
                        imageView.setVisibility(8);
                        GifDrawable gifDrawable = wallpaperFragment.loadingGif;
                        if (gifDrawable != null) {
                            // A null GIF is skipped, unlike the view fields, which throw when
                            // null.
                            gifDrawable.stop();
                        }
                        View loadingView = wallpaperFragment.wallpaperLoading;
                        if (loadingView != null) {
                            loadingView.setVisibility(8);
                            View errorView = wallpaperFragment.errorLayout;
                            if (errorView != null) {
                                errorView.setVisibility(8);
                                View refreshView = wallpaperFragment.swipeRefreshLayout;
                                if (refreshView != null) {
                                    // On success the refresh layout is visible (View.VISIBLE) and
                                    // the loading and error views are gone (View.GONE).
                                    refreshView.setVisibility(0);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("wallpaperLoading");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wallpaperLoadingGif");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("wallpaperLoading");
                    throw null;
                }
            case 3:
                StaticWallpaperFragment staticFragment = (StaticWallpaperFragment) target;
                // No null checks here, so a null field throws partway through, after the earlier
                // views have already been changed.
                AnimationUtils2.playThenPause(staticFragment.loadingAnimation);
                staticFragment.gifImage.setVisibility(8);
                GifDrawable staticGif = staticFragment.gifDrawable;
                if (staticGif != null) {
                    staticGif.stop();
                }
                staticFragment.refreshLayout.setVisibility(0);
                // The empty view is hidden last, after the refresh layout is shown.
                staticFragment.emptyView.setVisibility(8);
                return;
        }
    }

    /**
     * The target's type is not checked against kind until run() casts it.
     */
    public WallpaperUiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
