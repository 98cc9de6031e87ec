package com.mx.evnelia.pro.ringtone.open_loading;

import ads.events.FullAdCallback;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.OpenLoadingShowAdAction;
import androidx.core.view.ContextTaskRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.common.BaseActivity;

import app.ads.model.AdDispatcher;

import app.loading.home.HomeKeyFinisher;

import app.ad.splash.AppOpenAdCallbackDup;
import app.ad.splash.AppOpenAdUtils;

import ads.splash.SplashAdHelper;
import ads.splash.OpenAdSlot;

import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect;

/**
 * Splash screen that loads an app-open ad into adContainer. If AppOpenAdUtils declines the load,
 * it only marks the request as skipped.
 */
public class OpenLoadingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public OpenAdSlot adRequest;

    public LottieAnimationView loadingAnimation;
    public View loadingView;
    public RelativeLayout adContainer;
    public HomeKeyDetect keyUtils = null;

    public View placeholderView;

    @Override
    public final void initData() {

    }

    @Override
    public final void initViews() {
        loadingView = findViewById(R.id.loadingView);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        adContainer = (RelativeLayout) findViewById(R.id.adContainer);
        placeholderView = findViewById(R.id.placeholderView);
        // Screen size is cached once in App.screenWidth and App.screenHeight. A value of -1 in either
        // means it is unset, and both are then refilled from the default display's width and
        // height.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            App.screenWidth = metrics.widthPixels;
            App.screenHeight = metrics.heightPixels;
        }
        // If HomeKeyDetect construction throws, keyUtils stays null and onDestroy skips unregistering.
        try {
            keyUtils = new HomeKeyDetect(this, new HomeKeyFinisher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        adRequest = new OpenAdSlot();
        FullAdCallback fullAdCallback = new FullAdCallback(this);
        adRequest.unitId = "appOpen";
        adRequest.container = adContainer;
        adRequest.onClose = fullAdCallback;
        adRequest.closed = false;
        System.currentTimeMillis();
        // Fallback task once the splash timeout has passed
        handler.postDelayed(new ContextTaskRunnable(this, 2), SplashAdHelper.getTimeout(DEFAULT_FLAG));
        OpenLoadingShowAdAction finishTask = new OpenLoadingShowAdAction(this, 4);
        // When no ad is to be loaded, the slot is not marked loading and the loading animation never starts.
        // The timeout task above is posted in both cases.
        if (!AppOpenAdUtils.canShowOpenAd(this, adRequest.unitId, false)) {
            adRequest.loading = false;
        } else {
            // The animation starts only while the activity is neither finishing nor destroyed.
            if (!isDestroyed() && !isFinishing()) {
                loadingView.setVisibility(View.VISIBLE);
                loadingAnimation.playAnimation();
            }
            adRequest.loading = true;
            AppOpenAdCallbackDup openAdCallback = new AppOpenAdCallbackDup(adRequest, this, finishTask);
            AdDispatcher dispatcher = new AdDispatcher(this, adRequest.unitId);
            dispatcher.callback = openAdCallback;
            dispatcher.loadAds();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when HomeKeyDetect construction failed in initViews.
        if (keyUtils != null) {
            keyUtils.unregisterReceiver();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_open_loading;
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void setupDarkContent() {

    }
}
