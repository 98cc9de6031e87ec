package app.config;

/**
 * Limits of the permission prompts the main screen and the alarm list show.
 */
public final class AppStatus {

    /**
     * How many times the main screen may ask for the notification permission (it counts them
     * under KEY_SHOW_NOTIFICATION_GUIDE_DAYS); a remote value.
     */
    public static int getLevelLimit() {
        return AppConstants.notifyConfig;
    }

    /**
     * Whether the full-screen-intent dialog (PermissionDialog2) may show once more from screen
     * index (0 the main screen, 1 the alarm list). The dialog counts its shows under
     * key_permission_dialog_show_time; the limits are the first, unused field of its remote texts
     * ("limits;content;title;button", limits like "2,1"), one show when none is set.
     */
    public static boolean isWithinQuota(int index) {
        int limit = 1;
        try {
            limit = Integer.parseInt(AppConstants.dialog_config.split(";")[0].split(",")[index].trim());
        } catch (Exception ignored) {
        }
        return PrefsManager.getInstance().getInt("key_permission_dialog_show_time", 0) < limit;
    }
}
