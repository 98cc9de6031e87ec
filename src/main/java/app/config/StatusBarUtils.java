package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-ups for the screens.
 */
public final class StatusBarUtils {

    /** Gives the status bar a solid colour. */
    public static void setTransparentStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarBlack(Activity activity) {
        setTransparentStatusBar(activity, Color.BLACK);
    }

    /** The status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
