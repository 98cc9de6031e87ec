package app.click;

import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;

/**
 * The terms-of-use link of the plan83 A subscribe page (kind 1, target a
 * SubscribeVideoPlan83AActivity): opens the terms page.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeVideoPlan83AActivity activity = (SubscribeVideoPlan83AActivity) target;
        activity.openUrl(activity.getString(R.string.terms_of_service_url));
    }
}
