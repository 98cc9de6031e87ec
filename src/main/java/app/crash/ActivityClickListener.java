/*
 * Runs one of four navigation actions on click, chosen by the integer stored with its target. It
 * finishes an activity, backs out of an activity reached directly or through a preview adapter, or
 * moves a permission screen to its next step.
 */
package app.crash;

import android.app.Activity;
import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

import org.apache.commons.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    /**
     * The target's runtime type must match the case chosen by i, because onClick casts it without
     * checking, so a mismatch throws ClassCastException only when the view is clicked.
     */
    public ActivityClickListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            // The house full-screen and rewarded ads' close button.
            case 0: {
                Activity activity = (Activity) this.target;
                activity.finish();
                return;
            }
            case 1:
                ((VideoPreviewActivity.PreviewAdapter) this.target).activity.onBackPressed();
                return;
            case 2: {
                BaseActivity activity = (RingtoneInfoDetailActivity) this.target;
                activity.onBackPressed();
                return;
            }
            // Any value other than 0, 1 or 2, negatives included, lands here and expects a
            // PermissionRequestTestActivity.
            default: {
                PermissionRequestTestActivity activity = (PermissionRequestTestActivity) this.target;
                // The close icon leaves the step the way back does.
                activity.navigateNext();
                return;
            }
        }
    }
}
