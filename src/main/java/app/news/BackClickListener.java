/*
 * Gives a back-button click to the ring info screen, which behaves exactly like the system back
 * action.
 */
package app.news;

import android.view.View;

import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoActivity;
import com.mx.evnelia.pro.ui.common.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final RingtoneInfoActivity activity;

    public BackClickListener(RingtoneInfoActivity ringtoneInfoActivity) {
        this.activity = ringtoneInfoActivity;
    }

    @Override 
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        int i = RingtoneInfoActivity.initialIndex;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // Whatever onBackPressed does for this activity, such as finishing or popping a fragment,
        // applies here too.
        baseActivity.onBackPressed();
    }
}
