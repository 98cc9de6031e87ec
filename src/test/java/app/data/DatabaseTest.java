package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.greendao.AlarmClockDao;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

import app.config.PrefsManager;
import app.db.greendao.DaoMaster;
import app.db.greendao.DaoSession;

/**
 * The app's database as DaoManager opens it: DatabaseHelper, DaoMaster, DaoSession, the DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @After
    public void forgetDatabase() {
        forget();
    }

    /** Closes and forgets the app's database, so that the next test opens it as a fresh start. */
    public static void forget() {
        if (DaoManager.daoSession != null) {
            DaoManager.daoSession.getDatabase().close();
        }
        DaoManager.instance = null;
        DaoManager.daoSession = null;
    }

    @Test
    public void ringAndAlarmRoundTrip() {
        DaoSession session = DaoManager.getInstance().getDaoSession();
        Ring ring = new Ring("Bell", "http://x/bell.mp3", null, "img", "bell ring", "Hot", 7L,
                Ring.TYPE_LOCK, 42L, true, 1, "y", null, 2, "g", 3, new Date(1000L), 5000L);
        session.ringDao.insertOrReplace(ring);
        session.ringDao.detachAll();
        Ring read = session.getRingDao().load(42L);
        assertEquals("Bell", read.getRingName());
        assertNull(read.getRingVideoUrl());
        assertEquals(7L, read.getCategoryId());
        assertTrue(read.getIsFav());
        assertEquals(1000L, read.getCreateTime().getTime());
        assertEquals(5000L, read.getMusicTime());

        // As the alarm screens do: insertOrReplace gives the id, the service lists the open ones.
        AlarmClockDao alarms = session.alarmClockDao;
        AlarmClock clock = new AlarmClock(null, 3600000L, true, "1,2", "Wake", 42L, true, "note");
        clock.setId(alarms.insertOrReplace(clock));
        alarms.detachAll();
        AlarmClock open = alarms.queryBuilder().where(AlarmClockDao.Properties.Open.eq(true)).unique();
        assertEquals(clock.getId(), open.getId());
        assertEquals("1,2", open.getReminderWeek());
        assertEquals(Long.valueOf(42L), open.getRingtoneId());
        open.setOpen(false);
        alarms.update(open);
        assertEquals(0, alarms.queryBuilder().where(AlarmClockDao.Properties.Open.eq(true)).list().size());
    }

    /**
     * The main screen's first start adds the default alarm (off, 7:00 on weekdays), once. The raw
     * imports before it are marked done: their Gson takes a hidden date pattern, which a token
     * can't be (README, hidden strings).
     */
    @Test
    public void mainScreenAddsTheDefaultAlarmOnce() {
        PrefsManager.instance = null;
        PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201171504033798829L), true);
        Robolectric.buildActivity(MainActivity.class).create();
        AlarmClock alarm = DaoManager.daoSession.alarmClockDao.queryBuilder().unique();
        assertFalse(alarm.getOpen());
        assertEquals(TimeUnit.HOURS.toMillis(7), alarm.getDayTime());
        assertEquals("1,1,1,1,1,0,0", alarm.getReminderWeek());

        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(1, DaoManager.daoSession.alarmClockDao.count());
    }

    /** The full player's recommendations (PlayActivity) leave out the ring it plays. */
    @Test
    public void recommendationsLeaveOutTheRingItself() {
        DaoSession session = DaoManager.getInstance().getDaoSession();
        for (long id = 1; id <= 3; id++) {
            session.ringDao.insertOrReplace(new Ring("Bell " + id, "http://x/bell.mp3", null, "img", "bell ring", "Hot", 7L,
                    Ring.TYPE_FREE, id, false, 1, "y", null, 0, "g", 3, new Date(1000L), 5000L));
        }
        List<Ring> recommended = RingRepository.loadRecommendedRings(session.ringDao.load(1L));
        assertEquals(2, recommended.size());
        assertFalse(recommended.stream().anyMatch(ring -> ring.getRingId() == 1L));
    }

    @Test
    public void upgradeFromVersion6KeepsRings() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(DaoMaster.DevOpenHelper.DB_NAME), null);
        old.execSQL("CREATE TABLE \"RING\" (\"RING_NAME\" TEXT,\"RING_MUSIC_URL\" TEXT,\"RING_VIDEO_URL\" TEXT,"
                + "\"RING_IMG\" TEXT,\"RING_KEYWORD\" TEXT,\"RING_CATEGORY\" TEXT,\"CATEGORY_ID\" INTEGER NOT NULL ,"
                + "\"TYPE\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY ,\"IS_FAV\" INTEGER NOT NULL ,\"IS_NEW\" INTEGER,"
                + "\"GROUP\" TEXT,\"GROUPIMG\" TEXT,\"USER_TYPE\" INTEGER NOT NULL ,\"GROUPNAME\" TEXT,"
                + "\"SORT\" INTEGER NOT NULL ,\"CREATE_TIME\" INTEGER);");
        old.execSQL("CREATE TABLE \"WALL_PAPER\" (\"PRE_IMAGE\" TEXT,\"CON_IMAGE\" TEXT,\"_id\" INTEGER PRIMARY KEY ,"
                + "\"TYPE\" INTEGER NOT NULL ,\"IS_FAV\" INTEGER NOT NULL ,\"NAME\" TEXT,\"SORT\" INTEGER NOT NULL );");
        old.execSQL("INSERT INTO RING (RING_NAME, CATEGORY_ID, TYPE, _id, IS_FAV, \"GROUP\", USER_TYPE, SORT)"
                + " VALUES (?, 0, 0, 9, 1, 'y', 0, 0)", new Object[] {"Kept"});
        old.setVersion(6);
        old.close();

        Ring kept = DaoManager.getInstance().getDaoSession().ringDao.load(9L);
        assertEquals("Kept", kept.getRingName());
        assertEquals("y", kept.getGroup());
        assertTrue(kept.getIsFav());
        assertEquals(0L, kept.getMusicTime());
        assertEquals(0L, DaoManager.daoSession.alarmClockDao.count());
    }
}
