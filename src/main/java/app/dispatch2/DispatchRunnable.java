package app.dispatch2;

import android.content.Context;
import android.view.View;

import androidx.work.ListenableWorker;

import com.evtavia.fcm.services.PeriodicWork;
import com.renlarix.sdk.mraid.MraidAdRendererContainer;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity.ShowContentTask;

import io.bidmachine.media3.ui.OooOo00_2;

import dialogs.DialogHelper;

/**
 * Runs one of several actions chosen by kind. The target must have the type that kind casts to, or
 * run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ListenableWorker worker = (PeriodicWork) target;
                // Any exception from this step is printed and swallowed, so run still returns
                // normally.
                try {
                    Context applicationContext = worker.getApplicationContext();
                    worker.getInputData();
                    DialogHelper.process(applicationContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                MraidAdRendererContainer.OooO0Oo((MraidAdRendererContainer) target);
                break;
            case 2:
                ShowContentTask task = (ShowContentTask) target;
                // The views are only swapped while the owning activity is not destroyed.
                if (!task.this$0.isDestroyed()) {
                    task.this$0.contentView.setVisibility(View.VISIBLE);
                    task.this$0.placeholderView.setVisibility(View.INVISIBLE);
                }
                break;
            // Every kind other than 0, 1 and 2 ends up here.
            default:
                OooOo00_2.OooO((OooOo00_2) target);
                break;
        }
    }

    public DispatchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
