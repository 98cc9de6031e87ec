package app.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and height for screens that draw their own top bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Gives the status bar a solid colour of its own, painted by the window. */
    public static void setTransparentStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarBlack(Activity activity) {
        setTransparentStatusBar(activity, Color.BLACK);
    }

    /** The system's status bar height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
