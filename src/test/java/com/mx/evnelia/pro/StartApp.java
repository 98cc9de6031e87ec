package com.mx.evnelia.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): runs the app as a phone's launcher does. Robolectric creates the
 * manifest's Application, this opens its MAIN/LAUNCHER activity (or -Dstart.activity=a.b.C),
 * follows each screen that the running one starts while the main looper runs on for a while, and
 * saves a PNG of the last screen under target/. The stand-in server (README) answers for the app's
 * servers. Surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    private static final int SECONDS = Integer.getInteger("start.seconds", 30);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: the app's servers are the stand-in at " + server.StandIn.start().address());
        System.out.println("start: application " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
        String named = System.getProperty("start.activity", "");
        if (named.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
            named = launchers.get(0).activityInfo.name;
        }
        intent.setClassName(app, named);
        Activity shown = open(intent);
        for (int second = 0; second < SECONDS; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                System.out.println("start: asks the system for " + next);
                next = shadowOf(app).getNextStartedActivity();
            }
            Intent fromShown = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                next = fromShown;
            }
            if (next != null && next.getComponent() != null) {
                shown = open(next);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        File png = new File("target/start-" + shown.getClass().getSimpleName() + ".png");
        save(shown.getWindow().getDecorView(), png);
        System.out.println("start: showing " + shown.getClass().getName() + ", saved " + png);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("start: opens " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(View root, File png) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 2340;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
