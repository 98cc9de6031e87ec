/*
 * Handles a click by kind. Kind 0 finishes the target ScreenCallContentActivity. Any other kind
 * forwards the click to the target ImageView through performClick, so the target's type must match
 * its kind.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;

public final class ScreenCallClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ScreenCallClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            ((ScreenCallContentActivity) this.target).finish();
            return;
            default:
            ((ImageView) this.target).performClick();
        }
    }
}
