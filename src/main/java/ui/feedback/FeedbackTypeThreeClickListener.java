/*
 * Click handler that marks feedback type C by writing FeedBackActivity's public icon and selection
 * fields directly.
 */
package ui.feedback;

import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

public final class FeedbackTypeThreeClickListener implements View.OnClickListener {
    // 1. Переменная для хранения ссылки на  Activity
    public final FeedBackActivity activity;

    // 2. Конструктор принимает Activity и сохраняет, ее
    public FeedbackTypeThreeClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Icon C takes the normal check image, while A, B and D take the active one.
        activity.typeIconA.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconB.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconC.setImageResource(R.mipmap.btn_feedback_check_normal);
        activity.typeIconD.setImageResource(R.mipmap.btn_feedback_check_active);

        // All four flags are set on each click, so only typeSelectedC ends up true regardless of
        // the earlier choice.
        activity.typeSelectedB = false;
        activity.typeSelectedA = false;
        activity.typeSelectedC = true;
        activity.typeSelectedD = false;
    }
}
