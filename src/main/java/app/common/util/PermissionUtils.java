/*
 * Static helpers that check or request Android permissions for a caller's activity. Overlay and
 * WRITE_SETTINGS checks use their own Settings calls from API 23 on, while ordinary permissions go
 * through the compat permission APIs. No state is kept between calls.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtils {
    /**
     * @return true:已经有权限
     * false : 没有权限
     */
    public static boolean hasOverlayPermission(Context context) {
        // 判断Android版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0 (M), overlay permission is reported as granted without asking the
            // system.
            return true;
        }
        return Settings.canDrawOverlays(context);
    }



    /**
     * Collects each permission that is not currently granted and returns true only if none were
     * collected, so an empty array yields true; the denied names are not returned to the caller.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        ArrayList<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) deniedList.add(permission);
        }
        return deniedList.size()<=0;
    }

    public static void requestWriteSettings(Activity activity,int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 在Android 6.0及以上版本中
            if (!Settings.System.canWrite(activity)) { // 检查WRITE_SETTINGS权限是否被授予
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package: URI points the system settings screen at this app's own entry
                // rather than at the general list of apps.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, requestCode); // 请求MANAGE_WRITE_SETTINGS权限
                // 注意，此操作会跳转到系统设置界面，因此不能确定用户是否授予了权限。
                // 因此不能在回调中进行权限结果判断，只能在onActivityResult中进行回调判断
            }
        }
    }

    /**
     * Results are delivered to the activity's onRequestPermissionsResult under the same
     * requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode){
        ActivityCompat.requestPermissions(activity,permissions, requestCode);
    }
}
