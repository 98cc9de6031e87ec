/*
 * Shows a divider in the ring info detail screen once the content has scrolled past the cover
 * image, and hides it again otherwise. The check runs on every scroll change, so the divider
 * follows the scroll position in both directions.
 */
package app.news;

import android.view.View;

import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity;

import app.strings2.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToggleListener implements View.OnScrollChangeListener {
    public final RingtoneInfoDetailActivity activity;

    public ScrollToggleListener(RingtoneInfoDetailActivity ringtoneInfoDetailActivity) {
        this.activity = ringtoneInfoDetailActivity;
    }

    @Override 
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        RingtoneInfoDetailActivity ringtoneInfoDetailActivity = this.activity;
        int i5 = RingtoneInfoDetailActivity.initialIndex;
        Intrinsics.checkNotNullParameter(ringtoneInfoDetailActivity, StringDecoder.decode(6201130598765271725L));
        View view2 = ringtoneInfoDetailActivity.coverImage;
        // The cover image must exist, while a missing divider is simply skipped.
        Intrinsics.checkNotNull(view2);
        // i2 is the new scrollY. With a 400-pixel cover, scrollY 401 shows the divider (0 is
        // VISIBLE), while 400 hides it (8 is GONE).
        if (i2 > view2.getHeight()) {
            View view3 = ringtoneInfoDetailActivity.divider;
            if (view3 != null) {
                view3.setVisibility(0);
                return;
            }
            return;
        }
        View view4 = ringtoneInfoDetailActivity.divider;
        if (view4 != null) {
            view4.setVisibility(8);
        }
    }
}
