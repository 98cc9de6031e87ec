/*
 * Holds thirteen views passed to the constructor: a RelativeLayout root, a LottieAnimationView, an
 * ImageView, two ConstraintLayouts and eight TextViews. Each is stored once in a final field, and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;

    /**
     * Arguments map by position, and the assignments below run in a different order from the
     * parameters: tvRewardedInstall fills hintText, tvRewardedText fills labelText, tvRewardedTime
     * fills statusText, tvRewardedDescription fills subtitleText, tvRewardedScore fills actionText
     * and tvRewardedTips fills extraText. Eight arguments are TextViews, so reordering them
     * compiles.
     */
    public LottieLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvRewardedValue, @NonNull TextView tvRewardedInstall, @NonNull TextView tvRewardedText, @NonNull TextView tvRewardedTime, @NonNull ImageView ivReward, @NonNull ConstraintLayout clRewardedContent, @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout clRewardedInstall, @NonNull TextView tvRewardedDescription, @NonNull TextView tvRewardedTitle, @NonNull TextView tvRewardedScore, @NonNull TextView tvRewardedTips) {
        this.  rootLayout = rootView;
        this.  animationView = lottieAnimationView;
        this.  valueText = tvRewardedValue;
        // clRewardedContent, the seventh argument, fills contentLayout, and clRewardedInstall, the
        // ninth, fills footerLayout. The LottieAnimationView sits between them, yet swapping those
        // two still compiles.
        this.  contentLayout = clRewardedContent;
        this.  hintText = tvRewardedInstall;
        this.  footerLayout = clRewardedInstall;
        this.  icon = ivReward;
        this.  labelText = tvRewardedText;
        this.  statusText = tvRewardedTime;
        this.  subtitleText = tvRewardedDescription;
        this.titleText   = tvRewardedTitle;
        this.  actionText = tvRewardedScore;
        this.extraText      = tvRewardedTips;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
