/*
 * Full-screen transparent dialog that plays an animation at 0.75 speed while an ad loads. A
 * Builder carries the activity, result callback, delay and ad position. The constructor sets up
 * the window and sizes or hides a close button for that position. show records the show time,
 * stretches the window to the display and schedules callback(true) followed by dismissSafely. A
 * back press reports false or true depending on how long the dialog has been up, and dismissal
 * stops the animation through AdLoadingDismissListener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.ironsource.sdk.mediation.R;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import app.ad.splash.AppOpenAdUtils;
import app.config.AppConstants;
import ads.splash.SplashAdHelper;
import app.util2.AnimationUtils2;

public final class AdLoadingDialog extends Dialog {

    public LottieAnimationView animationView;

    /**
     * The builder is kept, not copied. Its fields are read again in show, onBackPressed and
     * dismissSafely, so changes after build affect those calls.
     */
    public Builder config;
    /**
     * Set in show and read by onBackPressed to measure how long the dialog has been up.
     */
    public long shownAtMillis;

    // 最小展示时长（毫秒）
    private static final long MIN_SHOW_DURATION = 2000L;

    /**
     * Mutable holder whose public fields are set directly before build. build passes the activity
     * as the dialog's context.
     */
    public static final  class Builder {
        public Activity activity;
        public Action1<Boolean> callback;
        /**
         * Zero means the delay comes from AppOpenAdUtils.getLoadingOverTime(0), taken as seconds
         * and converted to milliseconds.
         */
        public int delayMillis;
        public AD_POSITION position;

        public Builder(Activity activity) {
            this.activity = activity;
        }


        public final AdLoadingDialog build() {
            return new AdLoadingDialog(activity, this);
        }
    }


    public AdLoadingDialog( @NonNull Context context, Builder builder) {
        super(context);
        this.config = builder;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor background and setting a transparent window drawable leaves only the
        // layout's own content visible.
        this.getWindow().getDecorView().setBackground(null);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(R.layout.ad_loading_dialog);
        this.animationView = findViewById(R.id.animationView);
        AnimationUtils2.playWithSpeed(this.animationView, 0.75f);
        View btnClose = findViewById(R.id.btnClose);

        // For these three positions, the close button follows whether a different position is
        // enabled; for example, WALLPAPER_TAB_ENTER checks APPOPEN. Every other position checks
        // itself.
        if(builder.position == AD_POSITION.WALLPAPER_TAB_ENTER){
            boolean top_enable = SplashAdHelper.isEnabled(AD_POSITION.APPOPEN);
            btnClose.setVisibility(top_enable? View.VISIBLE: View.GONE);
        } else if(builder.position == AD_POSITION.WALLPAPER_DETAILS_ENTER){
            boolean top_enable = SplashAdHelper.isEnabled(AD_POSITION.WALLPAPER_TAB_ENTER);
            btnClose.setVisibility(top_enable? View.VISIBLE: View.GONE);
        }else if(builder.position == AD_POSITION.ENTER_HOME){
            boolean top_enable = SplashAdHelper.isEnabled(AD_POSITION.PLAY_MUSIC);
            btnClose.setVisibility(top_enable? View.VISIBLE: View.GONE);
        }else{
            btnClose.setVisibility(SplashAdHelper.isEnabled(builder.position)? View.VISIBLE: View.GONE);
        }
        // A limit of zero or less hides the close button whatever the branches above chose;
        // otherwise the button is resized.
        int adLimitSec = SplashAdHelper.getAdLimit(config.position);
        if(adLimitSec <= 0) {
            btnClose.setVisibility(View.GONE);
        }else {
            try {
                ViewGroup.LayoutParams params = btnClose.getLayoutParams();
                int sizePx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, this.getContext().getResources().getDisplayMetrics()
                );
                // The size is 8 dp per unit of limit. At density 2.0 and a limit of 3, that is 16
                // px × 3 = 48 px square.
                int newSize = sizePx * adLimitSec;
                params.width = newSize;
                params.height = newSize;
                btnClose.setLayoutParams(params);
            } catch (Exception e) {
                // A failure here is printed, and the button keeps its layout size.
                e.printStackTrace();
            }
        }
        this.setCanceledOnTouchOutside(false);
        this.setOnDismissListener(new AdLoadingDismissListener(this));
    }

    public final void dismissSafely() {
        try
        {
            // Dismisses only while the dialog is shown, has a window, and the builder's activity
            // is neither destroyed nor finishing. Any exception is printed and swallowed.
            if(this.isShowing() && getWindow() != null && !config.activity.isDestroyed() && !config.activity.isFinishing() )
                this.dismiss();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {

        // PRO 直接屏蔽返回键
        if (UserManager.getInstance().isProUser() && (AppConstants.featureEnabled ==1)) {
            // For pro users with featureEnabled equal to 1, back is swallowed: there is no
            // callback and the dialog stays open.
            return;
        }
        if (this.config.callback != null) {

            // Example: shown 1500 ms ago gives false and 2500 ms gives true; exactly 2000 ms still
            // gives false.
            long stayTime = System.currentTimeMillis() - shownAtMillis;

            // 展示不足 2s 时返回 → 回调 false
            if (stayTime <= MIN_SHOW_DURATION) {
               this.config.callback.call(false);
            } else {
                // 2s 后按返回 → 回调 true
                this.config.callback.call(true);
            }

        }

        // After the callback, the default handling cancels the dialog if it is cancelable.
        super.onBackPressed();
    }

    @Override
    public final void show() {
        super.show();
        // 强制全屏展示
        this.shownAtMillis = System.currentTimeMillis();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height come from the application context's display metrics, with the window
        // pinned to the top.
        if (lp != null) {
            // 全屏大小
            DisplayMetrics dm = App.helper.getContext().getResources().getDisplayMetrics();
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
        }

        // 延时结束后回调 callback 并关闭
        App.postOnMainDelayed(new Runnable() {
                         @Override
                         public final void run() {

                             if (config.callback != null) {

                                 config.callback.call(true);

                             }
                             AdLoadingDialog.this.dismissSafely();
                         }
                 }, config.delayMillis == 0 ?
                AppOpenAdUtils.getLoadingOverTime(0) * 1000L :
                config.delayMillis);

    }

}
