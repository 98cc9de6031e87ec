/*
 * Activity shown as a full-width bottom sheet that loops a Lottie guide animation at half speed.
 * It closes on an outside touch or after six seconds; onDestroy stops both the timer and the
 * animation.
 */
package com.mx.evnelia.pro.ui.dialog;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.common.BaseActivity;

public class NotificationPermission2Dialog extends BaseActivity {
    public LottieAnimationView animationView;

    /**
     * Runs 6000 ms with empty 1000 ms ticks; onFinish closes the activity.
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
        return R.layout.dialog_notification_permission2;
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
            // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mWindow.setAttributes(layoutParams);
        }
        setFinishOnTouchOutside(true);

        // Started at the end of initViews, so the six seconds count from view setup.
        timer.start();
    }

    @Override
    public final void setupLightContent() {}

    @Override
    public final void setupDarkContent() {}

    @Override
    public final void initData() {}

    @Override
    public final void onDestroy() {
        // Cancelling the timer prevents a pending onFinish after destruction.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (animationView != null) {
            animationView.clearAnimation();
        }
    }
}
