/*
 * Runs a deferred action selected by kind against an untyped target; only kind 0 does anything,
 * treating the target as a PeriodicWork and showing a dialog from its application context.
 */
package app.dispatch2;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.evtavia.fcm.services.PeriodicWork;

import dialogs.DialogHelper;

public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // A target of another type throws ClassCastException here, outside the try.
                ListenableWorker worker = (PeriodicWork) target;
                try {
                    Context applicationContext = worker.getApplicationContext();
                    worker.getInputData();
                    DialogHelper.showDialog(applicationContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public DispatchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
