/*
 * Click handler for the second feedback option that writes straight into FeedBackActivity's public
 * icon and flag fields.
 */
package ui.feedback;

import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

public final class FeedbackTypeTwoClickListener implements View.OnClickListener {
    // 1. Переменная для хранения ссылки на  Activity
    public final FeedBackActivity activity;

    // 2. Конструктор принимает Activity и сохраняет, ее
    public FeedbackTypeTwoClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only icon B gets the normal check image; A, C and D get the active one.
        activity.typeIconA.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconB.setImageResource(R.mipmap.btn_feedback_check_normal);
        activity.typeIconC.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconD.setImageResource(R.mipmap.btn_feedback_check_active);

        // Each flag is overwritten, leaving typeSelectedA as the single true one after the click.
        activity.typeSelectedB = false;
        activity.typeSelectedA = true;
        activity.typeSelectedC = false;
        activity.typeSelectedD = false;
    }
}
