/*
 * Opens the system screen where the user can let this package modify system settings. On return it
 * logs a success event if Settings.System.canWrite now reports the permission. createIntent saves
 * the context that parseResult checks, so it must be called first.
 */
package app.permission.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.analytics.EventTracker;

/**
 * 功能：系统设置权限请求契约
 * 作用：封装系统设置权限的请求逻辑，处理权限检查和跳转系统设置页面
 * 职责：
 *  - 创建跳转到系统设置权限页面的Intent
 *  - 检查权限授予结果
 *  - 记录权限授予成功事件
 */
public final class WriteSettingsPermissionContract extends ActivityResultContract<Void, Object> {
    public Context context;

    /**
     * 创建跳转到系统设置权限页面的Intent
     * Android 23及以上适用
     */
    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Intent createIntent(@NonNull Context context, Void input) {
        this.context = context;
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, @Nullable Intent intent) {
        try {
            // The result code is ignored. Any exception from the check or the logging is printed
            // and swallowed, and the method always returns null.
            if (Settings.System.canWrite(context)) {
                //permission granted
                String on_setting_granted = Manifest.permission.WRITE_SETTINGS;
                String[] temp = on_setting_granted.split("\\.");
                // Splitting android.permission.WRITE_SETTINGS on dots and taking the last part
                // gives WRITE_SETTINGS as the logged name.
                String content = temp[temp.length - 1];
                EventTracker.logEventWithTwoPairs("normal_page", "permission_page", content, "interaction", "success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
