package com.mx.evnelia.pro.ui.dialog.RewardAd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.ad.splash.AppOpenAdUtils;
import app.ui.dialog.RewardAdDismissListener;

/**
 * The loading dialog shown while a rewarded ad loads. The ad's own callbacks dismiss it when the ad
 * shows or fails; if it is still showing when the rewarded wait (getLoadingOverTime(1) seconds)
 * runs out, the builder's adCallback decides what happens next.
 */
public final class RewardAdLoadingDialog extends Dialog {

    public LottieAnimationView animationView;

    public final Builder builder;

    public static final class Builder {
        public final Context context;
        /** Runs when the wait runs out with the dialog still showing. */
        public Action0 adCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public RewardAdLoadingDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.ad_loading_dialog);
        animationView = findViewById(R.id.animationView);
        if (animationView != null) {
            animationView.playAnimation();
        }
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new RewardAdDismissListener(this));
    }

    @Override
    public void show() {
        super.show();
        App.postOnMainDelayed(() -> {
            if (isShowing() && builder.adCallback != null) {
                builder.adCallback.call();
            }
        }, AppOpenAdUtils.getLoadingOverTime(1) * 1000L);
    }
}
