package com.mx.evnelia.pro.ringtone.flashScreenPage;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.dispatch.SplashAction;
import com.google.android.exoplayer2.SplashAndBannerCallback;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.guidePage.GuideActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect;
import com.mx.evnelia.pro.ui.common.BaseActivity;

import ads.splash.OpenAdSlot;
import ads.splash.SplashAdHelper;
import alarmlist.MultiTaskRunnable;
import app.action.ActionRunner;
import app.ad.splash.AppOpenAdCallback;
import app.ad.splash.AppOpenAdUtils;
import app.ads.model.AdDispatcher;
import app.config.PrefsManager;
import app.splash.SplashHomeKeyListener;

/**
 * The launcher screen: the logo while the app-open ad loads; the ad, when one comes in time, then
 * the guide on the first run and the main screen after it.
 * <p>
 * At the first timeout (SplashAdHelper.getTimeout(0)) a loaded ad is shown; else the splash waits
 * up to the second timeout and goes on. Closing the ad, or a failed load, goes on at once.
 */
public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /** The placement of the app-open ad. */
    public static final String PAGE = "appOpen";

    /** Covers the splash while a loaded open ad is about to show. */
    public View loadingLayout;

    public LottieAnimationView openLoadingView;

    /** Holds the open ad's view. */
    public RelativeLayout adContainer;

    public OpenAdSlot openAdMeta;

    public HomeKeyDetect homeKeyDetect;

    /** Set once the next screen is started, so the ad's close and the timeouts go on only once. */
    public boolean launched;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isSplashScreen() {
        return true;
    }

    @Override
    public void initViews() {
        loadingLayout = findViewById(R.id.cl_loading_open_ad);
        openLoadingView = findViewById(R.id.lav_open_loading);
        adContainer = findViewById(R.id.open_ad_container);
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            App.screenWidth = metrics.widthPixels;
            App.screenHeight = metrics.heightPixels;
        }
        try {
            homeKeyDetect = new HomeKeyDetect(this, new SplashHomeKeyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupLightContent() {
    }

    @Override
    public void setupDarkContent() {
    }

    @Override
    public void initData() {
        openAdMeta = new OpenAdSlot();
        openAdMeta.unitId = PAGE;
        openAdMeta.container = adContainer;
        openAdMeta.onClose = new ActionRunner(this, 0);
        handler.postDelayed(new MultiTaskRunnable(this, 3), SplashAdHelper.getTimeout(0));
        if (AppOpenAdUtils.canShowOpenAd(this, PAGE, false)) {
            new SplashAndBannerCallback(this, 2).call();
            AdDispatcher dispatcher = new AdDispatcher(this, PAGE);
            dispatcher.callback = new AppOpenAdCallback(openAdMeta, this, new SplashAction(this, 2));
            dispatcher.loadAds();
        }
    }

    /** The guide on the first run, the main screen after it; the splash closes. */
    public void goToMainActivity() {
        if (launched || isFinishing()) {
            return;
        }
        launched = true;
        boolean hasGuide = PrefsManager.getInstance().getBoolean("KEY_HAS_GUIDE", false);
        startActivity(new Intent(this, hasGuide ? MainActivity.class : GuideActivity.class));
        finish();
    }

    /** Back from a shown ad, the splash goes on. */
    @Override
    public void onResume() {
        super.onResume();
        if (openAdMeta != null && openAdMeta.shown) {
            goToMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (homeKeyDetect != null) {
            homeKeyDetect.unregisterReceiver();
        }
    }
}
