/*
 * Click handler for feedback type D that writes FeedBackActivity's public icon and flag fields
 * directly.
 */
package ui.feedback;

import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

public final class FeedbackTypeFourClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedbackTypeFourClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Icon D gets the normal check image and the other three get the active one.
        activity.typeIconA.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconB.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconC.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconD.setImageResource(R.mipmap.btn_feedback_check_normal);
        // Every flag is written, so only typeSelectedD stays true whatever was chosen before.
        activity.typeSelectedB = false;
        activity.typeSelectedA = false;
        activity.typeSelectedC = false;
        activity.typeSelectedD = true;
    }
}
