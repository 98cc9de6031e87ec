package app.tasks2;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serving several callbacks chosen by mode; the target must be of the type that mode
 * expects, or the cast throws ClassCastException. (Its player-state and analytics-event roles
 * belonged to BidMachine's media3 and are left to it.)
 */
public final class ConditionalAction implements Action0 {
    public final int mode;
    public final Object target;

    public ConditionalAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void call() {
        // Mode 1 expects a MainActivity; every other mode expects a
        // ChargingAnimationPreviewActivity.
        switch (this.mode) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                DrawerLayout drawerLayout = MainActivity.drawerLayout;
                Objects.requireNonNull(mainActivity);
                try {
                    // Launch failures are printed and swallowed, so call() does not throw to its
                    // caller.
                    mainActivity.fullScreenIntentLauncher.launch(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ChargingAnimationPreviewActivity previewActivity = (ChargingAnimationPreviewActivity) this.target;
                int previewFlag = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                // The task can run after the activity has closed; applying then is skipped.
                if (!previewActivity.isDestroyed()) {
                    previewActivity.applyChargingAnimation();
                    return;
                }
                return;
        }
    }
}
