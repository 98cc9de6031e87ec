package androidx.activity;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按动作编号执行对应的延迟任务。 (Kinds 0 and 1 served the activity library's fully-drawn
 * reporter, kind 4 and the rest BidMachine's media3 and renderer; those roles belong to those
 * libraries.)
 */
public final class Oooo0_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;

    @Override
    public final void run() {
        switch (this.OooO00o) {
            case 2:
                FullAdMeta fullAdMeta = (FullAdMeta) this.OooO0OO;
                int mode = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fullAdMeta, "$it");
                // Case 2 only clears canShow on the given FullAdMeta. A null argument throws.
                fullAdMeta.canShow = false;
                return;
            case 3:
                PermissionRequestTestActivity permissionRequestTestActivity = (PermissionRequestTestActivity) this.OooO0OO;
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
     * The value of i selects the case, and obj must have that case's type. Any other i does
     * nothing.
     */
    public Oooo0_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }
}
