package androidx.activity;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import io.bidmachine.media3.exoplayer.source.OooO0O0_2;
import io.bidmachine.rendering.internal.adform.video.a_2;

import app.reflect.NullChecks;

/**
 * 按动作编号执行对应的延迟任务。
 */
public final class Oooo0_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;

    @Override
    public final void run() {
        switch (this.OooO00o) {
            case 0:
                FullyDrawnReporter.OooO00o((FullyDrawnReporter) this.OooO0OO);
                return;
            case 1:
                throw null;
            case 2:
                FullAdMeta fullAdMeta = (FullAdMeta) this.OooO0OO;
                int mode = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                NullChecks.checkParameterNotNull(fullAdMeta, "$it");
                // Case 2 only clears canShow on the given FullAdMeta. A null argument throws.
                fullAdMeta.canShow = false;
                return;
            case 3:
                PermissionRequestTestActivity permissionRequestTestActivity = (PermissionRequestTestActivity) this.OooO0OO;
                NullChecks.checkParameterNotNull(permissionRequestTestActivity, "this$0");
                // navigateNext runs only while the activity is neither finishing nor destroyed.
                // Otherwise the task does nothing.
                if (!permissionRequestTestActivity.isFinishing() && !permissionRequestTestActivity.isDestroyed()) {
                    permissionRequestTestActivity.navigateNext();
                    return;
                }
                return;
            case 4:
                OooO0O0_2.OooO00o((OooO0O0_2) this.OooO0OO);
                return;
            default:
                a_2.OooO0Oo((a_2) this.OooO0OO);
                return;
        }
    }

    /**
     * The value of i selects the case, and obj must have that case's type. Any i outside 0 to 4
     * runs the default branch.
     */
    public Oooo0_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }
}
