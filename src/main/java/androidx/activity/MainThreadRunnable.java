package androidx.activity;

import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按动作编号执行对应的延迟任务。 (Kinds 0 and 1 served the activity library's fully-drawn
 * reporter, kind 4 and the rest BidMachine's media3 and renderer; those roles belong to those
 * libraries.)
 */
public final class MainThreadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                FullAdMeta fullAdMeta = (FullAdMeta) this.target;
                Intrinsics.checkNotNullParameter(fullAdMeta, "$it");
                // Case 2 only clears canShow on the given FullAdMeta. A null argument throws.
                fullAdMeta.canShow = false;
                return;
            case 3:
                PermissionRequestTestActivity permissionRequestTestActivity = (PermissionRequestTestActivity) this.target;
                Intrinsics.checkNotNullParameter(permissionRequestTestActivity, "this$0");
                // navigateNext runs only while the activity is neither finishing nor destroyed.
                // Otherwise the task does nothing.
                if (!permissionRequestTestActivity.isFinishing() && !permissionRequestTestActivity.isDestroyed()) {
                    permissionRequestTestActivity.navigateNext();
                    return;
                }
                return;
        }
    }

    /**
     * The value of kind selects the case, and target must have that case's type. Any other kind
     * does nothing.
     */
    public MainThreadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
