/*
 * Builds a centred dialog card over a BaseBillingActivity: a close button, a card whose clicks go
 * to SubscribeClickListener, two bonus views, and three Lottie animations chained through
 * PrimaryAnimationEndListener and SecondaryAnimationEndListener. DialogParams carries the source
 * name and the actions used for the back key and for billing. show() refreshes the bonus views
 * from hideExtras, logs show events and connects billing with the tag b2.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.svip;

import alarmlist.MultiCallback;

import app.ads.DialogClickListener;
import app.ads.DialogDismissListener;
import app.analytics.EventTracker;
import app.config.AppConstants;
import app.media2.SubscribeClickListener;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.utils.ScreenUtils;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import org.apache.commons.R;

public final class SvipDialog extends Dialog {
    public ImageView closeButton;
    public BaseBillingActivity activity;
    public DialogParams params;
    /**
     * show() passes this to connectBilling in the slot where the activity passes its
     * purchaseCallback.
     */
    public MultiCallback dismissHandler = new MultiCallback(this, 5);
    public static final int DEFAULT_STATE = 0;
    /**
     * It has no initializer, so it starts at DEFAULT_STATE (0). At that value the bonus views stay
     * hidden and the animation chain stops after the first animation.
     */
    public int hideExtras;
    public RoundRelativeLayout cardLayout;

    public LottieAnimationView primaryAnimation;
    public LottieAnimationView secondaryAnimation;
    public LottieAnimationView tertiaryAnimation;
    public View bonusView1;
    public View bonusView2;

    public SvipDialog(@NonNull BaseBillingActivity activity, SvipDialog.DialogParams params) {
        super(activity, R.style.CustomDialog);
        this.params = params;
        this.activity = activity;
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_svip_base);
        closeButton = findViewById(com.ironsource.sdk.mediation.R.id.btnClose);
        cardLayout = findViewById(R.id.card_container);

        primaryAnimation = findViewById(R.id.animation_view);
        secondaryAnimation = findViewById(R.id.animation_view_2);
        tertiaryAnimation = findViewById(R.id.animation_view_3);
        bonusView1 = findViewById(R.id.bonus1);
        bonusView2 = findViewById(R.id.bonus2);

        // hideExtras is still 0 here, so the bonus views start hidden; show() applies the rule
        // again.
        if (hideExtras == DEFAULT_STATE) {  //强制隐藏
            bonusView1.setVisibility(View.GONE);
            bonusView2.setVisibility(View.GONE);
        }

        // Only the first animation is started here; the listeners start the second one when
        // hideExtras is set, and the second then starts the third.
        primaryAnimation.playAnimation();
        primaryAnimation.addAnimatorListener(new PrimaryAnimationEndListener(this));
        secondaryAnimation.addAnimatorListener(new SecondaryAnimationEndListener(this));
        cardLayout.setRadius(ScreenUtils.dp2px(activity, 10f));
        if (UserManager.getInstance().isProUser()) {
            // Pro users see a faint close button.
            closeButton.setAlpha(0.2f);
        }
        closeButton.setOnClickListener(new DialogClickListener(this, params, 1));
        cardLayout.setOnClickListener(new SubscribeClickListener(this, activity, params));

        WindowManager.LayoutParams config = getWindow().getAttributes();
        // The card is 88% of the cached screen width, e.g. 1080 px gives 950 px; its height wraps
        // the content.
        config.width = (int) (App.screenWidth * 0.88f);
        config.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(config);
        setOnDismissListener(new DialogDismissListener(this, activity, 1));
    }

    @Override
    public void onBackPressed() {
        // With sortMode 1 the back key is ignored; otherwise backAction, when set, runs instead of
        // dismissing.
        if (AppConstants.sortMode == 1) {
            return;
        }
        if (params.backAction != null) {
            params.backAction.call();
        } else {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        if (params.source.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW_b2");
        }
        // Bonus visibility is recomputed on each show, so a hideExtras value set after
        // construction takes effect here.
        if (bonusView1 != null) {
            if (hideExtras == DEFAULT_STATE) {
                bonusView1.setVisibility(View.GONE);
                bonusView2.setVisibility(View.GONE);
            } else {
                bonusView1.setVisibility(View.VISIBLE);
                bonusView2.setVisibility(View.VISIBLE);
            }
        }
        EventTracker.logEvent(params.source + "_SHOW");
        EventTracker.logEvent("S_SUB_SHOW_WEEK");
        // Same day bucket as the activity: any day above 7 logs 8.
        if (AppConfig.getDaysSinceFirstLaunch() > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // Uses the host activity's billing with tag b2. The params' secondary and primary actions
        // go where the activity passes billingCallback and statusCallback.
        activity.connectBilling(params.source, "b2", activity, dismissHandler, params.secondaryAction, params.primaryAction);
    }

    /**
     * source defaults to start_page, which also triggers the extra start event in show().
     */
    public static final class DialogParams {
        public BaseBillingActivity activity;
        public Action0 backAction;
        public Action0 secondaryAction;
        public Action0 primaryAction;
        public String source = "start_page";

        public DialogParams(BaseBillingActivity activity) {
            this.activity = activity;
        }
    }
}
