/*
 * Handles each queued intent on the IntentService worker thread and ignores what the intent
 * contains. The only state it keeps is a timestamp in the default shared preferences, so starts
 * that arrive before that time do nothing.
 */
package com.mx.evnelia.pro.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mx.evnelia.pro.statistics.constant.StatConstants;
import com.mx.evnelia.pro.statistics.utils.StatTools;

public class RingtoneHelperService extends IntentService {

    public static final int DEFAULT_FLAG = 0;

    public RingtoneHelperService() {
        super("RingtoneHelperService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        long n = System.currentTimeMillis();

        // upload statistics once the stored 8-hour deadline has passed, then move the deadline on
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key or null preferences gives 0, which is always earlier than now, so the
        // first run uploads at once.
        long gxjTime = preferences != null ? preferences.getLong(StatConstants.TARGET_TIME_8_HOUR, 0) : 0;
        if (gxjTime < n) {
            StatTools.uploadData8Hours(getApplicationContext());
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                // The new deadline counts from n, the time read before the upload, not from when
                // the upload ends.
                edit.putLong(StatConstants.TARGET_TIME_8_HOUR, n + StatConstants.TIME_8_HOUR).apply();
            }
        }
    }

}
