/*
 * One-shot layout listener that sets RingSelectDialog's bottomView height to heightView's measured
 * height plus ScreenUtils.dp2px(activity, 16).
 */
package app.dialog2;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.github.dranorix.utils.ScreenUtils;

public final class RingDialogHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RingSelectDialog dialog;
    public final Activity         activity;

    public RingDialogHeightListener(RingSelectDialog dialog, Activity activity) {
        this.dialog   = dialog;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before resizing, since changing params starts another layout pass.
        dialog.heightView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ViewGroup.LayoutParams params    = dialog.bottomView.getLayoutParams();
        int                    viewHeigh = dialog.heightView.getHeight();
        // Example: a heightView of 300 px and a dp2px result of 32 give bottomView 332 px.
        params.height = viewHeigh + ScreenUtils.dp2px(activity, 16.0F);
        dialog.bottomView.setLayoutParams(params);
    }
}
