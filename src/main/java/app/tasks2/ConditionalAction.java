package app.tasks2;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.Objects;

import app.reflect.NullChecks;

/**
 * One class serving several callbacks chosen by mode; the target must be of the type that mode
 * expects, or the cast throws ClassCastException.
 */
public final class ConditionalAction implements Action0, ListenerSet.Event {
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
                int previewFlag = ChargingAnimationPreviewActivity.previewFlag;
                NullChecks.checkNotNullParameter(previewActivity, "this$0");
                // The task can run after the activity has closed; applying then is skipped.
                if (!previewActivity.isDestroyed()) {
                    previewActivity.applyChargingAnimation();
                    return;
                }
                return;
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Mode 3 sends the player state to a Player.Listener; any other mode expects an
        // AnalyticsListener.EventTime target.
        switch (this.mode) {
            case 3:
                SimpleBasePlayer.Oooo000((SimpleBasePlayer.State) this.target, (Player.Listener) listener);
                return;
            default:
                DefaultAnalyticsCollector.OooOo0O((AnalyticsListener.EventTime) this.target, (AnalyticsListener) listener);
                return;
        }
    }
}
