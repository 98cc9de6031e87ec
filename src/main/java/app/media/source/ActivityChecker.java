package app.media.source;

import android.content.Context;

/**
 * Whether the app still has an activity to start: its launcher entry (a hidden launcher entry
 * leaves none).
 */
public final class ActivityChecker {
    public static boolean hasActivityClass(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()) != null;
    }
}
