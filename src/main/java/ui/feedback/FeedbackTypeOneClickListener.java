package ui.feedback;

import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

/**
 * Tapping this marks type B, not A. B's icon gets the normal image and the other three get the
 * active one.
 */
public final class FeedbackTypeOneClickListener implements View.OnClickListener {
    // 1. Переменная для хранения ссылки на  Activity
    public final FeedBackActivity activity;

    // 2. Конструктор принимает Activity и сохраняет ее
    public FeedbackTypeOneClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 3. Изменяем поля напрямую через публичные поля
        activity.typeIconA.setImageResource(R.mipmap.btn_feedback_check_normal);
        activity.typeIconB.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconC.setImageResource(R.mipmap.btn_feedback_check_active);
        activity.typeIconD.setImageResource(R.mipmap.btn_feedback_check_active);

        // 4. Устанавливаем выбранный тип
        activity.typeSelectedB = true;
        // After any tap exactly one typeSelected flag is true, and the four listeners must keep it
        // that way.
        activity.typeSelectedA = false;
        activity.typeSelectedC = false;
        activity.typeSelectedD = false;
    }
}
