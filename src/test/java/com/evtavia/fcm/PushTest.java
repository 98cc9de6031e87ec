package com.evtavia.fcm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.evtavia.fcm.beans.LocalDialogBeans;
import com.evtavia.fcm.services.BFirebaseMessagingService;
import com.evtavia.fcm.ui.DialogMessageActivity;
import com.evtavia.fcm.ui.NActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.config.PrefsManager;
import app.logging.SpriteUtils;
import app.push.PushManager;
import dialogs.DialogHelper;
import pushutil.LocalDialogStore;
import pushutil.PreferenceHolder;

/** Push messages, the notification tap and the hourly promo dialog, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        zone = TimeZone.getDefault();
        // The app's singletons keep the preferences of the first test's application.
        PrefsManager.instance = null;
        PreferenceHolder.instance = null;
        LocalDialogStore.instance = null;
        // The live activities of earlier tests are no screen of this one.
        com.mx.evnelia.pro.uiutils.utils.ActivityTracker.instance = null;
        NActivity.sLastLaunchTimestamp = Long.MIN_VALUE / 2;
        // WorkManager starts as the app's manifest starts it; the process-wide instances of an
        // earlier test go first.
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
        clear(AppInitializer.class, "sInstance");
        Robolectric.setupContentProvider(InitializationProvider.class);
        // a user that an ad campaign brought: the push dialogs are for them
        PrefsManager.getInstance().putString(UserManager.KEY_BUY_USER_CHANNEL, "campaign");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dataMessageRunsWorkerAndOpensDialogPage() throws Exception {
        Bundle message = new Bundle();
        message.putString(SpriteUtils.decode(-5779291476000L), "true");
        message.putString(SpriteUtils.decode(-5813651214368L), "1");
        message.putString("gcm.n.title", "New ringtones");
        message.putString("gcm.n.body", "Fresh picks for you");
        message.putString("popupUrl", "https://example.com/new");
        BFirebaseMessagingService service = Robolectric.buildService(BFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));

        Intent trampoline = awaitStartedActivity();
        assertEquals(NActivity.class.getName(), trampoline.getComponent().getClassName());
        assertEquals(512, trampoline.getIntExtra("key_page", 0));
        Intent page = nextStarted(Robolectric.buildActivity(NActivity.class, trampoline).create().get());
        DialogMessageActivity dialog = Robolectric.buildActivity(DialogMessageActivity.class, page).setup().get();
        assertEquals("New ringtones", dialog.titleText.getText().toString());
        assertEquals("Fresh picks for you", dialog.content.getText().toString());
    }

    @Test
    public void arrayInTheMessageReachesThePage() throws Exception {
        Bundle message = new Bundle();
        message.putString(SpriteUtils.decode(-5779291476000L), "true");
        message.putString(SpriteUtils.decode(-5813651214368L), "1");
        message.putString("gcm.n.title", "New ringtones");
        message.putIntArray("ring_ids", new int[]{3, 5});
        BFirebaseMessagingService service = Robolectric.buildService(BFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));

        Intent trampoline = awaitStartedActivity();
        assertArrayEquals(new int[]{3, 5}, trampoline.getIntArrayExtra("ring_ids"));
    }

    @Test
    public void notificationTapOpensMessagePageAndItsButtonOpensTheUrl() {
        Intent tap = new Intent(app, NActivity.class).putExtra("key_page", 512)
                .putExtra("gcm.n.title", "Sale").putExtra("gcm.n.body", "Half price")
                .putExtra("popupUrl", "https://example.com/offer");
        NActivity trampoline = Robolectric.buildActivity(NActivity.class, tap).create().get();
        assertTrue(trampoline.isFinishing());
        Intent page = nextStarted(trampoline);
        assertEquals(DialogMessageActivity.class.getName(), page.getComponent().getClassName());

        DialogMessageActivity dialog = Robolectric.buildActivity(DialogMessageActivity.class, page).setup().get();
        assertEquals("Sale", ((TextView) dialog.findViewById(R.id.title_text_0483)).getText().toString());
        dialog.findViewById(R.id.button1).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/offer"), opened.getData());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void actionButtonOpensTheNamedPage() {
        LocalDialogBeans beans = dialog("d1", 1, 100, 5);
        beans.url = "action://" + NActivity.class.getName();
        store(beans);
        Intent page = new Intent(app, DialogMessageActivity.class).putExtra("key_news_data", new Gson().toJson(beans));
        DialogMessageActivity dialog = Robolectric.buildActivity(DialogMessageActivity.class, page).setup().get();
        dialog.findViewById(R.id.button1).performClick();
        assertEquals(NActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // showing it counted one show of the stored rule
        assertEquals(1, LocalDialogStore.getInstance().loadDialogs().get("d1").getShowTimes());
    }

    @Test
    public void hourlyWorkShowsTheStoredPromoDialog() throws Exception {
        localHour(10);
        store(dialog("promo", 1, 100, 3));
        PushManager.Holder.instance.scheduleWork();

        Intent page = awaitStartedActivity();
        assertEquals(DialogMessageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("promo", new Gson().fromJson(page.getStringExtra("key_news_data"), LocalDialogBeans.class).getId());
    }

    @Test
    public void promoDialogsOnlyBetweenEightAndTwentyTwo() {
        store(dialog("promo", 1, 100, 3));
        localHour(7);
        DialogHelper.showDialog(app);
        localHour(22);
        DialogHelper.showDialog(app);
        assertNull(nextStartedOfApp());
        localHour(8);
        DialogHelper.showDialog(app);
        assertNotNull(nextStartedOfApp());
    }

    @Test
    public void usedUpOrZeroWeightDialogsAreNotPicked() {
        LocalDialogBeans usedUp = dialog("usedUp", 1, 100, 2);
        store(usedUp, dialog("zero", 1, 0, 3));
        LocalDialogStore.getInstance().markShown("usedUp");
        LocalDialogStore.getInstance().markShown("usedUp");
        localHour(12);
        DialogHelper.showDialog(app);
        assertNull(nextStartedOfApp());
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static LocalDialogBeans dialog(String id, int type, int percent, int times) {
        LocalDialogBeans beans = new LocalDialogBeans();
        beans.id = id;
        beans.type = type;
        beans.percent = percent;
        beans.times = times;
        beans.begin = 0;
        beans.end = Long.MAX_VALUE;
        beans.title = "Promo " + id;
        beans.url = "https://example.com/" + id;
        return beans;
    }

    private static void store(LocalDialogBeans... dialogs) {
        Map<String, LocalDialogBeans> map = new HashMap<>();
        for (LocalDialogBeans beans : dialogs) {
            map.put(beans.id, beans);
        }
        LocalDialogStore.getInstance().saveDialogs(map);
    }

    /** The local time zone in which it is now the given hour. */
    private static void localHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24 + 12) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        assertEquals(hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    private Intent nextStartedOfApp() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** WorkManager runs the work on its own threads; its result reaches the main looper. */
    private Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started = nextStartedOfApp();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no page was opened");
    }
}
