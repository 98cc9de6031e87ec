package com.mx.evnelia.pro.ringtone.flashScreenPage;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.R;

/**
 * The launcher screen: the logo while the app-open ad loads; the ad, when one comes in time, then
 * the guide on the first run and the main screen after it. Its hooks are BaseActivity's
 * (getLayoutId, initViews, the two theme set-ups, initData).
 */
public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /** Covers the splash while a loaded open ad is about to show. */
    public View loadingLayout;

    public LottieAnimationView openLoadingView;

    /** Holds the open ad's view. */
    public RelativeLayout adContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public boolean isSplashScreen() {
        return true;
    }

    public void initViews() {
        loadingLayout = findViewById(R.id.cl_loading_open_ad);
        openLoadingView = findViewById(R.id.lav_open_loading);
        adContainer = findViewById(R.id.open_ad_container);
    }

    public void setupLightContent() {
    }

    public void setupDarkContent() {
    }

    public void initData() {
    }
}
