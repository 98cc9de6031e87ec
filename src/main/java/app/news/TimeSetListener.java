/*
 * Turns a time picked in the news feed screen into displayed text and a stored value. The mode
 * chosen at construction decides whether the start or the end time is updated. The time is saved
 * in preferences as milliseconds since midnight.
 */
package app.news;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.mx.evnelia.pro.ui.activity.news.NewsFeedActivity;

import app.config.PrefsManager;

import app.strings2.StringDecoder;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final NewsFeedActivity activity;
    public final int mode;

    public TimeSetListener(NewsFeedActivity newsFeedActivity, int i) {
        this.activity = newsFeedActivity;
        this.mode = i;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        NewsFeedActivity newsFeedActivity = this.activity;
        int i3 = this.mode;
        long j = 60000L * i2;
        // Worked example: 7:05 gives 7 × 3,600,000 + 5 × 60,000 = 25,500,000 ms.
        long j2 = (i * 3600000L) + j;
        // Mode 0 updates the start field; every other mode updates the end field, each under its
        // own preference key.
        if (i3 == 0) {
            // Hours and minutes below 10 get a string prefix, while larger values are passed to
            // String.format as Integer.
            newsFeedActivity.startTimeText.setText(String.format(StringDecoder.decode(6201040507531270829L), i < 10 ? StringDecoder.decode(6201040481761467053L) + i : Integer.valueOf(i), i2 < 10 ? StringDecoder.decode(6201040473171532461L) + i2 : Integer.valueOf(i2)));
            PrefsManager.getInstance().putLong(StringDecoder.decode(6201040464581597869L), j2);
            return;
        }
        newsFeedActivity.endTimeText.setText(String.format(StringDecoder.decode(6201040374387284653L), i < 10 ? StringDecoder.decode(6201040348617480877L) + i : Integer.valueOf(i), i2 < 10 ? StringDecoder.decode(6201040340027546285L) + i2 : Integer.valueOf(i2)));
        PrefsManager.getInstance().putLong(StringDecoder.decode(6201040331437611693L), j2);
    }
}
