/*
 * Bottom-sheet activity that loops a Lottie guide animation at half speed. It closes on the close
 * button, an outside touch, or after six seconds. When the visible frame does not reach the bottom
 * of the real screen, it sizes a spacer view to the navigation bar height so the content sits
 * above that bar.
 */
package com.mx.evnelia.pro.ui.dialog;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.common.BaseActivity;

public class NotificationPermissionDialog extends BaseActivity {

    public LottieAnimationView animationView;

    /**
     * Six-second countdown whose only effect is finishing the activity at the end; the ticks do
     * nothing.
     */
    public CountDownTimer timer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_notification_permission;
    }

    @Override
    public final void initViews() {

        animationView = findViewById(R.id.guideAnimation);
        animationView.setRepeatMode(LottieDrawable.RESTART);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setSpeed(0.5f);
        animationView.playAnimation();
        Window mWindow = getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置在屏幕底部
            layoutParams.gravity = Gravity.BOTTOM;
            // With FLAG_NOT_TOUCH_MODAL, touches outside the window go to the windows behind it.
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mWindow.setAttributes(layoutParams);
        }
        setFinishOnTouchOutside(true);

        timer.start();

        findViewById(R.id.btnClose).setOnClickListener(view -> finish());

        // Compares the real display height with the bottom of the visible frame. For example, a
        // real height of 2400 and a frame with top 0 and height 2270 give 2400 ≠ 2270, so
        // haveSoftKey is true.
        Rect r = new Rect();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;

        boolean haveSoftKey = screenHeight != r.top + r.height();
        if (haveSoftKey) {
            View mViewNotch = findViewById(R.id.viewNavigation);
            ViewGroup.LayoutParams params = mViewNotch.getLayoutParams();
            int softBarHeight = 0;
            // Reads the platform dimen "navigation_bar_height"; if it is not found, the spacer
            // height is set to 0.
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                softBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            params.height = softBarHeight;
            mViewNotch.setLayoutParams(params);
        }
    }

    @Override
    public final void setupLightContent() {}

    @Override
    public final void setupDarkContent() {}

    @Override
    public final void initData() {}

    @Override
    public final void onDestroy() {
        // Cancels the countdown and clears the animation so neither outlives the activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (animationView != null) {
            animationView.clearAnimation();
        }
    }
}
