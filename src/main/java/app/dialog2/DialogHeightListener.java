/*
 * One-shot layout listener that sets the dialog's topView height to heightView's measured height
 * plus ScreenUtils.dp2px(activity, 16).
 */
package app.dialog2;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.github.dranorix.utils.ScreenUtils;

public final class DialogHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RingSelectDialog2 dialog;
    public final Activity              activity;

    public DialogHeightListener(RingSelectDialog2 dialog, Activity activity) {
        this.dialog   = dialog;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first so it runs once, because changing topView's params starts
        // another layout pass that would call it again.
        dialog.heightView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ViewGroup.LayoutParams params    = dialog.topView.getLayoutParams();
        int                    viewHeigh = dialog.heightView.getHeight();
        params.height = viewHeigh + ScreenUtils.dp2px(activity, 16.0F);
        dialog.topView.setLayoutParams(params);
    }
}
