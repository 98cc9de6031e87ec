/*
 * Background job queued for each incoming push message with data. It reports an event through the
 * PushManager host when one is set, rebuilds a Bundle from its input Data, and, if a flag entry
 * reads "true", posts routeBundle to the main thread. routeBundle forwards the Bundle as Intent
 * extras to Route only when a numeric entry equals 1, the user is a pro user and the host allows a
 * dialog. doWork reports success in every case.
 */
package com.evtavia.fcm.services;

import app.logging.SpriteUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mx.evnelia.pro.statistics.route.Route;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import app.push.PushManager;

import pushutil.DataConverter;

public class BWorker extends Worker {
    public Context context;
    /**
     * doWork runs on a WorkManager background thread. Routing is posted through this main-looper
     * Handler so that it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public BWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    public void routeBundle(Bundle bundle) throws Exception {

        // Only a parsed value of exactly 1 leads to routing. For example, "1" and "01" both parse
        // to 1 and route, while "1.0" or "true" throw, and that case is handled below.
        int value = -1;
        try {
            value = Integer.parseInt((bundle.getString(SpriteUtils.decode(-5813651214368L))));
        } catch (Exception ex) {
            // missing or not a number: value stays -1
        }
        bundle.getString(resolveKey(bundle, SpriteUtils.decode(-5856600887328L)));
        bundle.getString(resolveKey(bundle, SpriteUtils.decode(-5908140494880L)));
        bundle.getString(resolveKey(bundle, SpriteUtils.decode(-5955385135136L)));
        if (value == 1) {
            // All three checks must pass. The host null test comes first, so canShowDialog is
            // never called on a null host.
            if (UserManager.getInstance().isProUser()) {
                if (PushManager.Holder.instance.host != null &&PushManager.Holder.instance.host.canShowDialog(context)) {
                    // The Intent has no component set and carries a copy of every bundle entry as
                    // extras.
                    Route.get().route(context, SpriteUtils.decode(-6006924742688L), new Intent().putExtras(bundle));
                }
            }
        }
    }

    // Falls back to the alternate spelling of a key when the bundle lacks the given one
    public static String resolveKey(Bundle bundle, String key) {
        // A key the bundle already contains is returned unchanged. String.replace swaps every
        // occurrence of the matched substring, not only the prefix, and the rewritten key is used
        // only if the bundle actually has it.
        if (!bundle.containsKey(key) && key.startsWith(SpriteUtils.decode(-6122888859680L))) {
            if (key.startsWith(SpriteUtils.decode(-6152953630752L))) {
                String keyAlter = key.replace(SpriteUtils.decode(-6183018401824L), SpriteUtils.decode(-6213083172896L));
                if (bundle.containsKey(keyAlter)) {
                    key = keyAlter;
                }
            }
        }
        return key;
    }

    @NonNull
    @Override
    public Result doWork() {
        // With no host registered, the event and onShowStart are skipped, but the input is still
        // processed.
        if (PushManager.Holder.instance.host != null) {
            PushManager.Holder.instance.host.trackPageEvent(SpriteUtils.decode(-5684802195488L),PushManager.Holder.instance.host.getToken(),SpriteUtils.decode(-5749226704928L));
            PushManager.Holder.instance.host.onShowStart();
        }
        try {
            Data inputDataBundle = getInputData();
            Bundle bundle = DataConverter.toBundle(inputDataBundle);
            // The flag is read from the Data, not the Bundle. parseBoolean gives true only for
            // "true", ignoring case; a missing key (null) or any other text gives false, and then
            // nothing is routed.
            if (Boolean.parseBoolean(inputDataBundle.getString(SpriteUtils.decode(-5779291476000L)))) {
                // post returns at once, so routeBundle runs after doWork has already returned. Its
                // exceptions are therefore caught inside the lambda instead of by the outer try.
                handler.post(()->{
                    try {
                        routeBundle(bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

        } catch (Exception throwable) {
            throwable.printStackTrace();
        }

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
