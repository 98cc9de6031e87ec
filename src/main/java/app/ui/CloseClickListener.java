/*
 * Finishes the captured BottomDialogActivity on click. A null activity fails the not-null check
 * before finish() is called.
 */
package app.ui;

import android.view.View;

import com.mx.evnelia.pro.ringtone.BottomDialogActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final BottomDialogActivity activity;

    public CloseClickListener(BottomDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BottomDialogActivity activity = this.activity;
        int i = BottomDialogActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
