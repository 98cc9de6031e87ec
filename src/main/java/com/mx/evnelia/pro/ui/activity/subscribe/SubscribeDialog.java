/*
 * Shows a centred card dialog that offers a subscription from a BaseBillingActivity. The
 * constructor inflates the layout, plays three Lottie animations back to back by chaining end
 * listeners, and attaches click and dismiss listeners that share the Builder options. Builder
 * carries the activity, optional back and dismiss actions, and a source label. build() passes the
 * same activity both as the dialog's context and as options.activity. show() logs display events
 * and then starts the subscription flow through options.activity.
 */
package com.mx.evnelia.pro.ui.activity.subscribe;

import alarmlist.MultiCallback;
import com.mx.evnelia.pro.statistics.utils.AppConfig;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.github.dranorix.utils.ScreenUtils;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import app.ads.SubscribeClickListener2;
import app.ads.DialogDismissListener;
import app.ads.DialogClickListener;

import app.config.AppConstants;

import app.analytics.EventTracker;

import org.apache.commons.R;

public final class SubscribeDialog extends Dialog {
    public static final int STATE_IDLE = 0;
    public MultiCallback delayedTask = new MultiCallback(this, 1 << 2);
    public Builder options;
    public BaseBillingActivity activity;

    public ImageView closeButton;
    public RoundRelativeLayout cardLayout;
    public LottieAnimationView firstAnimation;
    public LottieAnimationView secondAnimation;
    public LottieAnimationView thirdAnimation;

    public SubscribeDialog(@NonNull BaseBillingActivity context, Builder builder) {
        super(context, R.style.CustomDialog);
        // options is shared by reference with the listeners created below, so later changes to the
        // Builder's public fields are visible to them.
        this.options = builder;
        this.activity = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.alert_dialog);

        closeButton = findViewById(com.ironsource.sdk.mediation.R.id.btnClose);
        cardLayout = findViewById(R.id.cvEnhance);
        firstAnimation = findViewById(R.id.lotti_first);
        secondAnimation = findViewById(R.id.lotti_second);
        thirdAnimation = findViewById(R.id.lotti_third);

        // 开始播放第一段动画
        firstAnimation.playAnimation();

        // 添加动画播放完成监听器
        firstAnimation.addAnimatorListener(new SecondAnimReplayListener(this));
        // The second animation's end starts the third, completing the first, second, third
        // sequence; nothing listens to the third, so the chain stops there.
        secondAnimation.addAnimatorListener(new ThirdAnimReplayListener(this));

        cardLayout.setRadius(ScreenUtils.dp2px(activity, 10.0f));
        // Pro users get a faint close button at 20% opacity; it still receives clicks.
        if (UserManager.getInstance().isProUser()) {
            closeButton.setAlpha(0.2f);
        }
        closeButton.setOnClickListener(new DialogClickListener(this, options, 0));
        cardLayout.setOnClickListener(new SubscribeClickListener2(this, options));

        // 设置弹窗出现位置
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // 设置宽度
        lp.width = (int) (App.screenWidth * 0.88f);
        // The width set above is 88% of App.screenWidth, truncated, e.g. 1080 gives 950.
        // Height follows the content.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Centres the window, and setAttributes applies the width and height set on lp.
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(lp);
        setOnDismissListener(new DialogDismissListener(this, options, 0));
    }

    @Override
    public final void onBackPressed() {
        // While sortMode is 1, Back does nothing, so neither backAction nor dismiss runs.
        if (AppConstants.sortMode == 1) {
            return;
        }
        // backAction replaces dismissal entirely; if it should also close the dialog, it must call
        // dismiss itself.
        if (options.backAction != null) {
            options.backAction.call();
        } else {
            this.dismiss();
        }
    }

    @Override
    public final void show() {
        super.show();
        // source must be non-null because equals is called on it; the Builder default is
        // start_page.
        if (options.source.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW_b2");
        }

        long diff = SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), options.source, "_SHOW");
        // Gaps above 7 days are reported as the bucket 8, so 10 gives 8; otherwise the value sent
        // is days since first launch, not diff.
        if (diff > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // Runs on every show, after the dialog is visible; dismissAction goes to the billing flow
        // rather than being stored on the dialog.
        options.activity.startSubscribe(options.source, "b2", activity, delayedTask,
                options.dismissAction);
    }

    public static final class Builder {
        public BaseBillingActivity activity;
        public Action0 dismissAction;
        public Action0 backAction;
        public String source = "start_page";

        public Builder(BaseBillingActivity activity) {
            this.activity = activity;
        }

        /**
         * Each call builds a new dialog that shares this Builder.
         */
        public final SubscribeDialog build() {
            return new SubscribeDialog(activity, this);
        }
    }
}
