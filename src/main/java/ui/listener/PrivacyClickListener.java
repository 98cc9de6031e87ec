/*
 * On a click, opens PrivacyActivity from the about screen; SINGLE_TOP with CLEAR_TOP brings an
 * existing instance forward and removes the activities above it, rather than stacking a second
 * copy.
 */
package ui.listener;

import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.ui.activity.PrivacyActivity;
import com.mx.evnelia.pro.ui.activity.about.AboutActivity;

public final class PrivacyClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public PrivacyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(activity, PrivacyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
