package com.mx.evnelia.pro.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.services.alarm.AlarmService;
import com.mx.evnelia.pro.services.alarm.Config;
import com.mx.evnelia.pro.services.alarm.ReminderHelper;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmCloseActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.utils.RingFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;

import app.codeless.StringDecoder;
import app.config.PrefsManager;
import app.data.DaoManager;

/** The alarm button → the list → add (time, days) → saved and the alarm service started → the close screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {
    private Application app;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * The ringtones tab's alarm button opens the list (ui.home.HomeFragment.onClick). The main
     * screen itself can't start here: MainActivity's first-run import builds Gson on a hidden date
     * pattern outside its try blocks, and the tab's ring page needs that activity as its host.
     */
    private static AlarmListActivity list() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AlarmListActivity.class);
        return Robolectric.buildActivity(AlarmListActivity.class, open).setup().get();
    }

    /** Opens the editor the list started, sets the time, and saves; the list gets the result. */
    private static AlarmClock save(AlarmListActivity list, int hour, int minute, int preset) {
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AlarmAddActivity.class.getName(), started.intent.getComponent().getClassName());
        AlarmAddActivity add = Robolectric.buildActivity(AlarmAddActivity.class, started.intent).setup().get();
        add.getBinding().hourPicker.setValue(hour);
        add.getBinding().minutePicker.setValue(minute);
        add.findViewById(preset).performClick();
        add.findViewById(R.id.save_text).performClick(); // save
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        return (AlarmClock) shadowOf(add).getResultIntent().getSerializableExtra("key_alarm");
    }

    private Intent nextService(Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void addedAlarmIsListedRunsTheServiceAndClosesFromItsScreen() {
        AlarmListActivity list = list();
        int before = list.getAlarms().size();
        list.getBinding().imageTop.performClick();
        AlarmClock clock = save(list, 7, 30, R.id.weekdays_text); // weekdays

        assertEquals(7 * 3600000L + 30 * 60000L, clock.getDayTime());
        assertEquals("1,1,1,1,1,0,0", clock.getReminderWeek());
        assertTrue(clock.getIsRepeat());
        assertTrue(clock.getOpen());
        assertEquals(before + 1, list.getAlarms().size());
        assertEquals(clock.getId(), DaoManager.getInstance().getDaoSession().alarmClockDao.load(clock.getId()).getId());
        assertNotNull(nextService(AlarmService.class));

        // At its time the service opens the close screen (ReminderHelper), which stops the ring.
        new ReminderHelper(app).openAlarmClose("07:30", clock, false);
        Intent close = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmCloseActivity.class.getName(), close.getComponent().getClassName());
        AlarmCloseActivity screen = Robolectric.buildActivity(AlarmCloseActivity.class, close).setup().get();
        assertEquals("07:30", screen.getBinding().labelNotes.getText().toString());
        screen.getBinding().cardTitle.performClick();
        assertTrue(screen.isFinishing());
    }

    /** At its time the service rings the alarm's ring; a ring file the player can't open rings the system alarm sound. */
    @Test
    public void aRingFileThePlayerRejectsRingsTheDefaultAlarmSound() throws Exception {
        Ring ring = new Ring();
        ring.setRingId(9001L);
        ring.setRingName("Bell");
        DaoManager.getInstance().getDaoSession().getRingDao().insertOrReplace(ring);
        File file = new File(RingFiles.getRingDir(app), "Bell.mp3");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.getAbsolutePath()), new IOException("unreadable"));
        DataSource alarmSound = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        ShadowMediaPlayer.addMediaInfo(alarmSound, new ShadowMediaPlayer.MediaInfo());

        if (Calendar.getInstance().get(Calendar.SECOND) >= 58) Thread.sleep(3000); // the same minute below and in the service
        Calendar now = Calendar.getInstance();
        AlarmClock clock = new AlarmClock();
        clock.setDayTime(now.get(Calendar.HOUR_OF_DAY) * 3600000L + now.get(Calendar.MINUTE) * 60000L);
        // The service splits the days on its hidden separator, whose token stands here.
        clock.setReminderWeek(String.join(StringDecoder.decode(6201136740568505005L), "1", "1", "1", "1", "1", "1", "1"));
        clock.setOpen(true);
        clock.setRingtoneId(9001L);
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        assertTrue(service.triggerAlarm(clock, true));
        assertEquals(alarmSound, shadowOf(Config.Companion.getMediaPlayer()).getDataSource());
    }

    @Test
    public void editingUpdatesTheRowAndTheSwitchTurnsItOff() {
        AlarmListActivity list = list();
        list.getBinding().imageTop.performClick();
        AlarmClock clock = save(list, 6, 0, R.id.everyday_text); // every day
        assertEquals("1,1,1,1,1,1,1", clock.getReminderWeek());
        int row = list.getAlarms().indexOf(findById(list, clock.getId()));

        row(list, row).performClick();
        AlarmClock edited = save(list, 21, 15, R.id.weekends_text); // weekends
        assertEquals(clock.getId(), edited.getId());
        assertEquals("0,0,0,0,0,1,1", findById(list, clock.getId()).getReminderWeek());
        assertEquals(21 * 3600000L + 15 * 60000L, findById(list, clock.getId()).getDayTime());

        // The switch: past the overlay step (asked on the first two saves and toggles), it flips and stores.
        PrefsManager.getInstance().putInt("REQUEST_OVER_TIME", 2);
        AlarmClock shown = findById(list, clock.getId());
        row(list, list.getAlarms().indexOf(shown)).findViewById(R.id.view_switch).performClick();
        assertFalse(shown.getOpen());
        DaoManager.getInstance().getDaoSession().alarmClockDao.detachAll();
        assertFalse(DaoManager.getInstance().getDaoSession().alarmClockDao.load(clock.getId()).getOpen());
    }

    @Test
    public void withoutOverlayTheSwitchAsksFirstAndSaveWaits() {
        ShadowSettings.setCanDrawOverlays(false);
        AlarmListActivity list = list();
        list.getBinding().imageTop.performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AlarmAddActivity add = Robolectric.buildActivity(AlarmAddActivity.class, started.intent).setup().get();
        add.findViewById(R.id.save_text).performClick(); // save
        assertFalse(add.isFinishing());
        assertNotNull(shadowOf(add).getNextStartedActivityForResult());
    }

    @Test
    public void theSwitchWaitingForOverlayFlipsTheTappedAlarmOnceGranted() {
        AlarmListActivity list = list();
        list.getBinding().imageTop.performClick();
        AlarmClock shown = findById(list, save(list, 8, 0, R.id.everyday_text).getId());
        PrefsManager.getInstance().putInt("REQUEST_OVER_TIME", 0);
        ShadowSettings.setCanDrawOverlays(false);
        row(list, list.getAlarms().indexOf(shown)).findViewById(R.id.view_switch).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertTrue(shown.getOpen());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(shown.getOpen());
    }

    private static android.view.View row(AlarmListActivity list, int position) {
        RecyclerView rows = list.getBinding().alarmViews;
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlarmClock findById(AlarmListActivity list, Long id) {
        for (AlarmClock a : list.getAlarms()) {
            if (id.equals(a.getId())) {
                return a;
            }
        }
        throw new AssertionError("no alarm " + id);
    }
}
