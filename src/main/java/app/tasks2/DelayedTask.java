package app.tasks2;

import android.content.Intent;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.constant.TableName;
import com.mx.evnelia.pro.statistics.platform.nativead.NativeMintegral.AdListener2;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;
import io.bidmachine.rendering.internal.adform.html.a_2;

import app.strings2.StringTable;

/**
 * Runnable chosen by mode; the target must be of the type that mode expects.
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
                BaseBillingActivity.SubscriptionConfig subscriptionConfig = BaseBillingActivity.subConfig;
                ((Action0) this.target).call();
                return;
            case 1:
                AdListener2 adListener2 = (AdListener2) this.target;
                // Table types 1 and 3 each send their own broadcast; any other table sends
                // nothing.
                if (TableName.checkTable(adListener2.holder.tableName, 1)) {
                    adListener2.holder.adView.getContext().sendBroadcast(new Intent(StringTable.lookup(-49460708653950L)));
                } else if (TableName.checkTable(adListener2.holder.tableName, 3)) {
                    adListener2.holder.adView.getContext().sendBroadcast(new Intent(StringTable.lookup(-49507953294206L)));
                }
                return;
            case 2:
                DashMediaSource.OooO0O0((DashMediaSource) this.target);
                return;
            // Every mode above 2 expects the rendering target.
            default:
                a_2.OooO0OO((a_2) this.target);
                return;
        }
    }
}
