/*
 * Handles taps on app notifications. onCreate reads the notification type from the intent and
 * finishes itself at once. For type 256 it also starts the host's main activity and, when the
 * intent carries festival details, logs two events and opens that festival. Every other type only
 * closes this activity. Event logging and the main activity class both come from the hooks that
 * AppBridge supplies.
 */
package com.github.dranorix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.github.dranorix.beans.ResponseFestival;

import app.host.ActivityHooks;
import app.host.AppBridge;

import text.Strings;

import app.util4.FestivalUtils;

public class NotificationEnterActivity extends Activity {

    public ActivityHooks eventLogger;
    public int notificationType;

    static {
        // The decoded values are not kept; the calls only run once when the class loads.
        Strings.decode(-56828518753408L);
        Strings.decode(-56789864047744L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventLogger = AppBridge.getInstance().getHooks();
        Intent intent = getIntent();
        // A missing extra yields 0, which matches no branch, so the activity simply closes.
        notificationType = intent.getIntExtra(Strings.decode(-65981094061184L), 0);
        Intent intent1 = new Intent(this, AppBridge.getInstance().getHooks().getMainActivityClass());
        // finish only schedules the close; the rest of onCreate, including startActivity, still
        // runs.
        finish();
        if (notificationType == 256) {
            //节日通知
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
            ResponseFestival festivalDetail = (ResponseFestival) intent.getSerializableExtra(Strings.decode(-66079878308992L));
            // Without festival details only the main activity opens; no event is logged and no
            // festival is shown.
            if (festivalDetail != null) {
                AppBridge.getInstance().getHooks().saveLog(Strings.decode(-57090511758464L));
                eventLogger.saveLog(Strings.decode(-57043267118208L),Strings.decode(-57116281562240L),Strings.decode(-56940187903104L)+festivalDetail.getFestivalName(),Strings.decode(-56905828164736L),Strings.decode(-56991727510656L));
                FestivalUtils.openFestival(this,festivalDetail);
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
