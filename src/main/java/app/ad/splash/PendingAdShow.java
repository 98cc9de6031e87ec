/*
 * Runs the deferred part of Type2PageRetryTask's render handling once the two-second minimum has
 * passed. If the activity still exists, it dismisses the dialog, shows the controller's stored ad
 * only while isLoading holds, posts the action two seconds later and then clears isLoading.
 */
package app.ad.splash;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.Objects;

import app.ui.tasks.ViewStateRunnable;

public final class PendingAdShow implements Runnable {
    public final AdController2.Type2PageRetryTask host;

    public PendingAdShow(AdController2.Type2PageRetryTask host2) {
        this.host = host2;
    }

    @Override
    public final void run() {
        // If the activity is destroyed, everything is skipped and isLoading keeps its value.
        if (!this.host.activity.isDestroyed()) {
            this.host.dialog.dismissSafely();
            AdController2 controller = this.host.controller;
            if (controller.isLoading) {
                controller.fullAdUtils.show();
                Action0 onShow = this.host.onShow;
                Objects.requireNonNull(onShow);
                App.postOnMainDelayed(new ViewStateRunnable(onShow, 2), 2000L);
            }
            this.host.controller.isLoading = false;
        }
    }
}
