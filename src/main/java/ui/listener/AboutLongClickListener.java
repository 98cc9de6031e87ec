/*
 * On a long press, adds one to the about screen's pendingCount and shows a short toast with the
 * app name string, returning true so the press is consumed and no click follows.
 */
package ui.listener;

import android.view.View;
import android.widget.Toast;

import com.mx.evnelia.pro.ui.activity.about.AboutActivity;

import org.apache.commons.R;

public final class AboutLongClickListener implements View.OnLongClickListener {

    public final AboutActivity activity;

    public AboutLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        AboutActivity activity = this.activity;
        ++activity.pendingCount;
        Toast.makeText(activity, R.string.app_name, Toast.LENGTH_SHORT).show();
        return true;
    }
}
