/*
 * Shows a non-cancelable rating dialog and wires each control in its layout to a listener that
 * reaches back into this fragment's public fields. Star listeners write ratingStage, and the
 * submit card reads it when tapped: stages 1 to 4 dismiss and show a thank-you toast, stage 5
 * swaps the feedback layout for the thanks layout, and any other stage does nothing. One option
 * card records that the user went to the store, then either opens the store listing or starts the
 * in-app review flow, and dismisses. The view fields are assigned only in onCreateView, which is
 * also where every listener is attached.
 */
package com.mx.evnelia.pro.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.SharedPreferencesUtil;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.Objects;

import app.analytics.EventTracker;
import app.config.AppConstants;
import app.config.RateUtils;
import app.ui.actions2.FailureFallbackAction;
import seek.ReviewRequestListener;

public class RateV2Dialog extends DialogFragment {
    public CardView dismissButton;
    public CardView emailCard;
    public RelativeLayout emailLayout;
    public RelativeLayout feedbackLayout;
    public CardView googleCard;
    public ImageView rateIcon;
    public CardView submitButton;
    public RelativeLayout thanksLayout;

    /**
     * Builds the toast from the application context rather than the dialog, so it does not depend
     * on the fragment that has just been dismissed; the dialog argument is only null-checked.
     */
    public static void showThanksToast(RateV2Dialog rateV2Dialog) {
        Objects.requireNonNull(rateV2Dialog);
        App.AppHelper appHelper = App.helper;
        Toast toast = new Toast(appHelper.getAppContext());
        View inflate = LayoutInflater.from(appHelper.getAppContext()).inflate(R.layout.layout_toast, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.toast_text)).setText(R.string.rate_thank_you_message);
        // 0 is Toast.LENGTH_SHORT.
        toast.setDuration(0);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so the caller
     * never sees a failure and simply gets no dialog.
     */
    public static void showRateDialog(Activity activity) {
        try {
            RateV2Dialog rateV2Dialog = new RateV2Dialog();
            App.AppHelper appHelper = App.helper;
            appHelper.getAppContext().getResources().getString(R.string.are_you_sure_to_exit);
            appHelper.getAppContext().getResources().getString(R.string.japanese_text_exit_2);
            // Back presses and outside taps do not close it; only the layout's own controls call
            // dismiss.
            rateV2Dialog.setCancelable(false);
            rateV2Dialog.show(activity.getFragmentManager(), "RateDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImageView star3;
    public ImageView star5;
    public ImageView star4;
    public ImageView star1;
    public ImageView star2;

    public RelativeLayout contentLayout;
    public CardView feedbackCard;
    public CardView rateCard;
    public CardView optionCard1;
    public CardView optionCard2;
    public static final int INITIAL_STAGE = 0;
    /**
     * Starts at INITIAL_STAGE, where a tap on the submit card has no effect until a star listener
     * changes the stage.
     */
    public int ratingStage = 0;
    public ImageView closeIcon;

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Resets the icon's horizontal offset and stops its animation so neither carries on after
        // the dialog closes.
        this.rateIcon.setTranslationX(0.0f);
        this.rateIcon.clearAnimation();
    }

    @Override // android.app.DialogFragment
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        EventTracker.logEventWithTwoPairs("normal_page", "rate_window", "page", "interaction", "display");
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before the dialog's content is set,
        // which DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(1);
        View inflate = layoutInflater.inflate(R.layout.dialog_rate, (ViewGroup) null);
        this.closeIcon = (ImageView) inflate.findViewById(R.id.rate_close_button);
        this.contentLayout = (RelativeLayout) inflate.findViewById(R.id.content_layout);
        this.feedbackCard = (CardView) inflate.findViewById(R.id.feedbackCard);
        this.rateCard = (CardView) inflate.findViewById(R.id.rateCard);
        this.emailLayout = (RelativeLayout) inflate.findViewById(R.id.email_layout);
        this.emailCard = (CardView) inflate.findViewById(R.id.emailCard);
        this.googleCard = (CardView) inflate.findViewById(R.id.googleCard);
        this.feedbackLayout = (RelativeLayout) inflate.findViewById(R.id.feedback_layout);
        this.thanksLayout = (RelativeLayout) inflate.findViewById(R.id.thanks_layout);
        this.optionCard1 = (CardView) inflate.findViewById(R.id.optionCard1);
        this.optionCard2 = (CardView) inflate.findViewById(R.id.optionCard2);
        this.rateIcon = (ImageView) inflate.findViewById(R.id.rate_icon);
        this.star3 = (ImageView) inflate.findViewById(R.id.star3);
        this.star5 = (ImageView) inflate.findViewById(R.id.star5);
        this.star1 = (ImageView) inflate.findViewById(R.id.star1);
        this.star2 = (ImageView) inflate.findViewById(R.id.star2);
        this.star4 = (ImageView) inflate.findViewById(R.id.star4);
        this.dismissButton = (CardView) inflate.findViewById(R.id.cancel_feedback);
        this.submitButton = (CardView) inflate.findViewById(R.id.smartwatch);
        this.dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RateV2Dialog.this.dismiss();
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RateV2Dialog rateV2Dialog = RateV2Dialog.this;
                // The stage is read once per tap; for stages 1 to 4 any exception from dismiss or
                // the toast is swallowed.
                int i = rateV2Dialog.ratingStage;
                try {
                    if (i == 1) {
                        rateV2Dialog.dismiss();
                        RateV2Dialog.showThanksToast(RateV2Dialog.this);
                        return;
                    } else if (i == 2) {
                        rateV2Dialog.dismiss();
                        RateV2Dialog.showThanksToast(RateV2Dialog.this);
                        return;
                    } else if (i == 3) {
                        rateV2Dialog.dismiss();
                        RateV2Dialog.showThanksToast(RateV2Dialog.this);
                        return;
                    } else if (i == 4) {
                        rateV2Dialog.dismiss();
                        RateV2Dialog.showThanksToast(RateV2Dialog.this);
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
                // Stage 5 keeps the dialog open and switches layouts, where 8 is View.GONE and 0
                // is View.VISIBLE; stage 0 and any value above 5 fall through with no change.
                if (i == 5 && rateV2Dialog.thanksLayout != null) {
                    rateV2Dialog.feedbackLayout.setVisibility(8);
                    RateV2Dialog.this.thanksLayout.setVisibility(0);
                }
            }
        });
        // Each listener object is given this dialog so it can read and change the fields above.
        this.feedbackCard.setOnClickListener(new RateShowHintListener(this));
        this.rateCard.setOnClickListener(new RateShowNoteListener(this));
        this.googleCard.setOnClickListener(new RateDismissListener(this));
        this.emailCard.setOnClickListener(new RateFeedbackListener(this));
        this.optionCard1.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                EventTracker.logEventWithTwoPairs("normal_page", "rate_window", "go_google", "interaction", "click");
                Boolean bool = Boolean.TRUE;
                int i = RateV2Dialog.INITIAL_STAGE;
                // Saved before branching, so the flag is set whichever way the store is reached.
                SharedPreferencesUtil.get("default_sharepreferences_file_name").saveBoolean("has_go_gp_or_feedback", bool);
                Activity activity = RateV2Dialog.this.getActivity();
                // Empty callback: it is called straight after opening the listing, and on the
                // review path it is handed to both task listeners.
                Action0 action0 = new Action0() {
                    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
                    public final void call() {
                    }
                };
                RateUtils.rateShown = false;
                // Non-pro users, and pro users while AppConstants.startIndex is 0, go to the store
                // listing; only other pro users get the in-app review flow.
                if (!UserManager.getInstance().isProUser()) {
                    RateUtils.openStoreListing();
                    action0.call();
                } else if (AppConstants.startIndex == 0) {
                    RateUtils.openStoreListing();
                    action0.call();
                } else {
                    Context applicationContext = activity.getApplicationContext();
                    // Falls back to the activity itself when no application context is available.
                    Context context = applicationContext == null ? activity : applicationContext;
                    ReviewManager reviewManager = ReviewManagerFactory.create(context);
                    // Without the Play Store service the task fails with a ReviewException, and
                    // both listeners attached below still run.
                    Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                    task.addOnFailureListener(new FailureFallbackAction(action0)).addOnCompleteListener(new ReviewRequestListener(reviewManager, activity, action0));
                }
                // Runs right after the review request is started; the task is asynchronous, so its
                // listeners fire after the dialog is already gone.
                RateV2Dialog.this.dismiss();
            }
        });
        this.optionCard2.setOnClickListener(new RateCancelListener(this));
        this.star3.setOnClickListener(new RateStar3ClickListener(this));
        this.star5.setOnClickListener(new RateLevelTwoListener(this));
        this.star4.setOnClickListener(new RateJustOkListener(this));
        this.star2.setOnClickListener(new RateLevelFourListener(this));
        this.star1.setOnClickListener(new RateLevelFiveListener(this));
        return inflate;
    }

    @Override // android.app.DialogFragment
    public final void onResume() {
        // Colour 0 is fully transparent, so only the inflated layout's own shapes are visible
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.onResume();
    }

    @Override // android.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // android.app.DialogFragment
    public final void setCancelable(boolean z) {
        super.setCancelable(z);
    }
}
