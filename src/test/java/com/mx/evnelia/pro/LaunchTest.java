package com.mx.evnelia.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.mx.evnelia.pro.ringtone.guidePage.GuideActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.config.PrefsManager;
import app.task2.BaseTask;
import app.task2.TaskRegistry;
import app.task2.TaskScheduler;

/** The launch job: from the launcher through the splash to the guide on a first run, to the main screen after. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the manifest's launcher activity as a phone's launcher does. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        assertFalse(launchers.isEmpty());
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        Class<? extends Activity> type = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the splash goes on to, once its waits are over. */
    public static Intent next(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Before
    public void setUp() {
        PrefsManager.instance = null;   // a fresh app's preferences, not the last test's
    }

    /** The next screen that the activity opened, past the system's permission requests. */
    public static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void firstRunGoesThroughTheGuide() throws Exception {
        Activity splash = launch();
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertTrue(splash.getWindow().getDecorView().isShown());

        Intent guideIntent = next(splash);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        guide.pageViews.get(0).findViewById(R.id.guide_next_button).performClick();

        assertTrue(PrefsManager.getInstance().getBoolean("KEY_HAS_GUIDE", false));
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(home.mainPager.getAdapter());
        assertEquals(4, home.mainPager.getAdapter().getItemCount());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() throws Exception {
        PrefsManager.getInstance().putBoolean("KEY_HAS_GUIDE", true);
        Intent next = next(launch());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Start-up tasks launched in quick succession are registered from several pool threads at once. */
    @Test
    public void tasksLaunchedTogetherAreAllRegistered() throws Exception {
        List<BaseTask> tasks = new ArrayList<>();
        for (int i = 0; i < 10000; i++) {
            tasks.add(new BaseTask() {
                @Override public void execute() {}
                @Override public void onFinish() {}
            });
        }
        TaskScheduler scheduler = new TaskScheduler();
        tasks.parallelStream().forEach(scheduler::launchTask);
        int registered = 0;
        for (long end = System.currentTimeMillis() + 5000; registered < tasks.size() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            registered = 0;
            for (BaseTask task : tasks) if (TaskRegistry.INSTANCE.getTasks().containsKey(task.getTaskId())) registered++;
        }
        assertEquals(tasks.size(), registered);
    }

    /** Start-up tasks built on several threads at once each take a name of their own. */
    @Test
    public void tasksBuiltTogetherGetDistinctIds() {
        List<BaseTask> tasks = IntStream.range(0, 10000).parallel().mapToObj(i -> new BaseTask() {
            @Override public void execute() {}
            @Override public void onFinish() {}
        }).collect(Collectors.toList());
        assertEquals(tasks.size(), tasks.stream().map(BaseTask::getTaskId).collect(Collectors.toCollection(HashSet::new)).size());
    }
}
