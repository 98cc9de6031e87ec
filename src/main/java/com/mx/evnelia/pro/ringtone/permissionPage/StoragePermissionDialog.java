/*
 * Shows a storage-permission hint as a bottom-anchored activity that closes itself. initViews
 * plays the Lottie view at half speed, makes the window full width, content height and
 * bottom-aligned, lets an outside tap finish it, and starts a six-second timer that finishes it
 * too. onDestroy cancels that timer and clears the animation, so a timer still running cannot call
 * finish on an activity that is already gone.
 */
package com.mx.evnelia.pro.ringtone.permissionPage;

import app.util2.AnimationUtils2;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.common.BaseActivity;

public class StoragePermissionDialog extends BaseActivity {
    @Override
    public final void initData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_storage_permission;
    }
    public LottieAnimationView animationView;
    @Override
    public final void initViews() {
        // 初始化动画
        animationView = findViewById(R.id.lottieAnimationView);
        AnimationUtils2.playWithSpeed(animationView, 0.5f);


        // 设置窗口属性
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The flag value is passed as both value and mask, so only this one bit of the window
            // flags changes.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, // 允许窗口外触摸
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

        }
        setFinishOnTouchOutside(true);
        closeTimer.start();
    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void setupDarkContent() {

    }


    /**
     * Runs six seconds with one-second ticks. onTick is empty, so only onFinish matters. The timer
     * is created with the instance but starts only in initViews.
     */
    public CountDownTimer closeTimer = new CountDownTimer(6000, 1000) {
        @Override public void onTick(long millisUntilFinished) {}
        @Override public void onFinish() {
            finish();
        }
    };


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 取消倒计时
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        // 清理动画
        if (animationView != null) {
            animationView.clearAnimation();
        }
    }
}
