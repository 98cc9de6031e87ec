package app.tasks2;

import android.content.Intent;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * Runnable chosen by mode; the target must be of the type that mode expects. (Mode 1 served the
 * native listener of statistics.platform, another version's ad wrappers that stay out of the
 * build; modes 2 and above belonged to BidMachine's media3 and renderer, left to that library.)
 */
public final class DelayedTask implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 runs an Action0; SubscriptionPriceSaver posts it this way so it runs on
                // the main thread.
                BaseBillingActivity.SubscriptionConfig subscriptionConfig = BaseBillingActivity.SubscriptionConfig;
                ((Action0) this.target).call();
                return;
        }
    }
}
