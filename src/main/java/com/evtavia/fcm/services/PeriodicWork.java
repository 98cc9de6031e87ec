/*
 * WorkManager job that posts a DispatchRunnable, built from this worker and 0, to the main thread
 * and reports success right away.
 */
package com.evtavia.fcm.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.dispatch2.DispatchRunnable;

public class PeriodicWork extends Worker {
    public Handler handler = new Handler(Looper.getMainLooper());

    public PeriodicWork(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // post does not wait for the runnable. It runs after doWork returns, so the success result
        // says nothing about its outcome, and a failure in it triggers no retry.
        handler.post(new DispatchRunnable(this, 0));
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
