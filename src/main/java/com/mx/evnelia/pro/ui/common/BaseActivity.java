/*
 * Base activity for the app's screens. onCreate locks portrait orientation, or leaves it
 * unspecified for translucent or floating windows when the target SDK is O or later. It then
 * colours the status bar from the saved theme and runs the subclass hooks once, in a fixed order.
 * onStop records whether the app process left the foreground. The next onResume uses that record
 * to decide whether to launch OpenLoadingActivity from the tracked activity.
 */
package com.mx.evnelia.pro.ui.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.github.dranorix.utils.ScreenUtils;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;
import com.mx.evnelia.pro.ringtone.open_loading.OpenLoadingActivity;
import com.mx.evnelia.pro.uiutils.utils.ActivityTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import app.ui.core.ActivityHandler;

import app.ad.splash.AppOpenAdUtils;

import app.config.PrefsManager;
import app.config.StatusBarUtils;

import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Message handler on the main looper; onCreate creates it only if a subclass has not already
     * set it, for example in preCreate.
     */
    public ActivityHandler handler;

    /**
     * Theme index read from prefs key "theme_key" (default 0): 0 picks colour #361F6B and
     * setupLightContent, 1 picks #303030 and setupDarkContent, and any other value gets neither.
     */
    public int theme;

    /**
     * Guards the one-time setup in onCreate and is cleared after initData; a subclass that sets it
     * false in preCreate skips the content view and every init hook.
     */
    public boolean needsInit = true;

    /**
     * Cleared by onStop when the app is not in the foreground and ScreenUtils.isConfirm holds;
     * onResume sets it back to true and only then considers the app-open flow.
     */
    public boolean showOnResume = true;

    public void preCreate() {}

    /**
     * Takes precedence over getLayoutId when non-null; onCreate calls it twice, and the second
     * result is the one passed to setContentView.
     */
    public View getContentView() {
        return null;
    }

    /**
     * Used only when getContentView returns null; 0 means no content view is set.
     */
    public abstract int getLayoutId();

    /**
     * Splash screens get a transparent, layout-fullscreen status bar instead of the themed colour.
     */
    public boolean isSplashScreen() {
        return this instanceof SplashActivity;
    }

    public abstract void initViews();

    public abstract void setupLightContent();

    public abstract void setupDarkContent();

    public abstract void initData();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        theme = PrefsManager.getInstance().getInt("theme_key", 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Translucent or floating windows must not keep a fixed orientation; reset it for them.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            boolean isTranslucentOrFloating = false;
            // Gets the internal Window styleable array and calls the hidden static
            // ActivityInfo.isTranslucentOrFloating on this activity's styled attributes; any
            // failure leaves the flag false, so portrait stays.
            try {
                Field field = Class.forName("com.android.internal.R$styleable").getDeclaredField("Window");
                field.setAccessible(true);
                // get identifier for R.Styleable.Window
                int[] windowStyleable = (int[])field.get(null);
                Method method = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
                method.setAccessible(true);
                TypedArray typedArray = obtainStyledAttributes(windowStyleable);
                try {
                    isTranslucentOrFloating = (boolean)method.invoke(null, typedArray); // static method
                } finally {
                    // Recycled in finally so the TypedArray is released even when invoke throws.
                    typedArray.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isTranslucentOrFloating){
                try {
                    // Overwrites the orientation stored in this activity's own ActivityInfo,
                    // undoing the portrait request made above.
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ActivityInfo o = (ActivityInfo) field.get(this);
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (isSplashScreen()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            switch (theme) {
                case 0:
                    StatusBarUtils.setTransparentStatusBar(this, Color.parseColor("#361F6B"));
                    break;
                case 1:
                    StatusBarUtils.setTransparentStatusBar(this, Color.parseColor("#303030"));
                    break;
            }
        }

        // preCreate runs after the status bar setup but before super.onCreate, so it can still
        // change needsInit or handler.
        preCreate();
        super.onCreate(savedInstanceState);

        if (this.needsInit) {
            if (getContentView() != null) {
                setContentView(getContentView());
            } else if (getLayoutId() != 0) {
                setContentView(getLayoutId());
            }

            if (this.handler == null) {
                this.handler = new ActivityHandler(this, getMainLooper());
            }
            initViews();
            // Theme content is skipped if initViews already destroyed the activity, but initData
            // still runs.
            if (!isDestroyed()) {
                switch (theme) {
                    case 0:
                        setupLightContent();
                        break;
                    case 1:
                        setupDarkContent();
                        break;
                }
            }
            initData();
            this.needsInit = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!showOnResume) {
            showOnResume = true;
            // Splash and open-loading screens only log, so the app-open flow never starts from
            // them.
            if (!(this instanceof SplashActivity) && !(this instanceof OpenLoadingActivity)) {
                // While an ad is loading, the resume is only logged and no open-loading screen is
                // started.
                if (AppOpenAdUtils.adLoading) {
                    Log.d("ellery", "=====从权限回来不展示======");
                } else {
                    Log.d("ellery", "=====onResume: app 从后台唤醒，进入前台======");
                    // A zero timeout skips the open-loading screen entirely.
                    if (AppOpenAdUtils.getOpenLoadingTimeout() != 0) {
                        ActivityTracker tracker = ActivityTracker.instance;
                        if (tracker.getActivity() != null) {
                            if (AppOpenAdUtils.canShowOpenAd(tracker.getActivity(), "appOpen", true)) {
                                // Started from the tracked activity, not necessarily this one,
                                // once canShowOpenAd approves "appOpen".
                                Intent intent = new Intent(tracker.getActivity(), OpenLoadingActivity.class);
                                tracker.getActivity().startActivity(intent);
                            }
                        }
                    }
                }
            } else {
                Log.d("ellery", "=====闪屏页关闭======");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the app's process is no longer in the foreground, the next resume runs the app-open flow.
        boolean isForeground = false;
        App.AppHelper helper = App.helper;
        Object systemService = helper.getApp().getSystemService(StringDecoder.decode(6201095590486842029L));
        Intrinsics.checkNotNullExpressionValue(systemService, StringDecoder.decode(6201095551832136365L));
        ActivityManager activityManager = (ActivityManager) systemService;
        String packageName = helper.getApp().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, StringDecoder.decode(6201095272659262125L));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = appProcesses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo next = it.next();
                if (Intrinsics.areEqual(next.processName, packageName)) {
                    if (next.importance == 100) {
                        isForeground = true;
                    }
                    if (isForeground) {
                        break;
                    }
                }
            }
        }
        if (!isForeground) {
            // showOnResume is cleared only if the app is not in the foreground and
            // ScreenUtils.isConfirm(this) is also true.
            if (ScreenUtils.isConfirm(this)) {
                showOnResume = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
