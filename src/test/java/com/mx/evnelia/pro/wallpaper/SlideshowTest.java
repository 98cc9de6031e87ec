package com.mx.evnelia.pro.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.mx.evnelia.pro.services.change.ChangeService;
import com.mx.evnelia.pro.services.change.WallpaperScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/** The custom slideshow: the scheduler sets the first picture, then its timer restarts ChangeService. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
        WallpaperScheduler.getInstance().cancelTimer();
    }

    static String picture(int size) throws Exception {
        File file = File.createTempFile("wallpaper" + size, ".png");
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The next start of ChangeService; the services the app starts at launch are passed over. */
    static Intent nextChangeService(Application app) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !ChangeService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    static Bitmap home(Application app) {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void slideshowChangesOnItsTimer() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Application app = RuntimeEnvironment.getApplication();
        ChangeService.wallpaperType = ChangeService.WALLPAPER_TYPE.ALL;
        AtomicInteger done = new AtomicInteger();

        WallpaperScheduler scheduler = WallpaperScheduler.getInstance();
        scheduler.setImagePaths(Arrays.asList(picture(20), picture(30)));
        scheduler.applyWallpaper(TimeUnit.MINUTES.toMillis(15), done::incrementAndGet);
        await(() -> done.get() == 1 && scheduler.subscription != null);
        assertEquals(1, done.get());
        assertEquals(20, home(app).getWidth());
        assertEquals(20, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());

        // Nothing before the interval; at 15 minutes the timer starts ChangeService.
        clock.advanceTimeBy(14, TimeUnit.MINUTES);
        assertEquals(null, nextChangeService(app));
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        Intent started = nextChangeService(app);
        assertNotNull(started);
        assertEquals(ChangeService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(ChangeService.class, started).create().startCommand(0, 1);
        await(() -> home(app).getWidth() == 30);
        assertEquals(30, home(app).getWidth());
    }
}
