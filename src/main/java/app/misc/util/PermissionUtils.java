/*
 * Checks runtime permissions and sends the user to the system screen that lets this app write
 * system settings.
 */
package app.misc.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class PermissionUtils {
    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        ArrayList<String> list = new ArrayList<>();
        for (String str : permissions) {
            // Non-zero means not PERMISSION_GRANTED. The method returns true only when no
            // permission is denied, so an empty array also gives true.
            if (ContextCompat.checkSelfPermission(activity, str) != 0) {
                list.add(str);
            }
        }
        return list.size() <= 0;
    }

    public static void requestWriteSettings(Activity activity) {
        if (!Settings.System.canWrite(activity)) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // Request code 120 identifies the result in onActivityResult; nothing is launched when
            // writing is already allowed.
            activity.startActivityForResult(intent, 120);
        }
    }
}
