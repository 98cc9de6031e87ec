/*
 * Acts as an invisible trampoline: onCreate finishes the activity at once without an animation and
 * then, depending on the "key_page" extra, starts DialogMessageActivity in a new task. The static
 * sLastLaunchTimestamp throttles launches across instances. createPendingIntent builds the intent
 * that targets this activity, sends it immediately and returns it.
 */
package com.evtavia.fcm.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.evtavia.fcm.beans.DialogBeans;
import com.evtavia.fcm.services.BWorker;

import java.util.concurrent.TimeUnit;

import app.push.PushManager;
import app.push.AppHost;

import delayed.DelayedFinishTask;

/**
 * 跳转
 */
public class NActivity extends Activity {
    public int mId;
    /**
     * Shared by all instances and based on elapsedRealtime, so changes to the wall clock do not
     * affect the throttle.
     */
    public static long sLastLaunchTimestamp;
    public static final int DEFAULT_PAGE = 0;

    @Override // android.app.Activity
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // A missing "key_page" gives 0, which matches neither branch, so nothing is launched.
        this.mId = data.getIntExtra("key_page", 0);
        // finish() only schedules the close; the rest of onCreate still runs, so the activity
        // never becomes visible.
        finish();
        overridePendingTransition(0, 0);
        // Ignore repeated launches within six seconds
        if (SystemClock.elapsedRealtime() - sLastLaunchTimestamp < TimeUnit.SECONDS.toMillis(6L)) {
            return;
        }
        sLastLaunchTimestamp = SystemClock.elapsedRealtime();
        try {
            getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (this.mId == 512) {
                AppHost host = PushManager.Holder.instance.host;
                if (host != null) {
                    host.trackPageEvent("fcm_dialog", host.getToken(), "click");
                }
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedFinishTask(this, 1), 1000L);
                Gson gson = new Gson();
                Bundle bundle = new Bundle(data.getExtras());
                // Builds a bean from the notification's title, body and image fields, found
                // through BWorker.resolveKey, with "popupUrl" as the URL and "OK" as the button
                // label; the bean is then stored as JSON under the key that DialogMessageActivity
                // parses.
                DialogBeans dialogBeans = new DialogBeans("fcm", 0, 0, 0L, 0L, 0, 0, 1, bundle.getString(BWorker.resolveKey(bundle, "gcm.n.title")), bundle.getString(BWorker.resolveKey(bundle, "gcm.n.body")), bundle.getString(BWorker.resolveKey(bundle, "gcm.n.image")), bundle.getString("popupUrl"), "OK", false);
                bundle.putSerializable("key_news_data", gson.toJson(dialogBeans));
                Intent intent2 = new Intent(this, (Class<?>) DialogMessageActivity.class);
                intent2.setFlags(268435456);
                intent2.putExtras(bundle);
                startActivity(intent2);
            } else if (this.mId == 768) {
                AppHost host2 = PushManager.Holder.instance.host;
                if (host2 != null) {
                    host2.trackPageEvent("server_action", "notification", "click");
                }
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedFinishTask(this, 0), 1000L);
                // The extras are forwarded unchanged, so the sender must already include
                // "key_news_data"; otherwise DialogMessageActivity closes at once.
                Bundle bundle2 = new Bundle(data.getExtras());
                Intent intent3 = new Intent(this, (Class<?>) DialogMessageActivity.class);
                intent3.setFlags(268435456);
                intent3.putExtras(bundle2);
                startActivity(intent3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PendingIntent createPendingIntent(Context context, @Nullable Bundle extras, int id) {
        Intent intent = new Intent(context, NActivity.class);
        intent.setFlags(268435456);
        intent.putExtra("key_page", id);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Using the current time as the request code usually gives each call its own PendingIntent
        // instead of reusing one with the same code.
        PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 201326592);
        try {
            // Sending right away means that calling this method starts NActivity at once; the
            // returned PendingIntent can still be reused by the caller.
            pi.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        return pi;
    }
}
