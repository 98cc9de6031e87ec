/*
 * Sends the user to the system overlay permission screen for this package and reports whether the
 * permission is held when they return. createIntent saves the context, sets the shared adLoading
 * flag and logs an entry event that depends on pro status. It also schedules the notification
 * guide for one second later. parseResult needs that saved context and returns false without it.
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

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import app.ad.splash.AppOpenAdUtils;

import app.analytics.EventTracker;

/**
 * 功能：悬浮窗权限请求契约
 * 作用：封装悬浮窗权限的请求逻辑，跳转系统设置页面并解析结果
 * 职责：
 *  - 创建跳转到系统悬浮窗权限设置页面的Intent
 *  - 延迟打开通知权限引导页面
 *  - 检查悬浮窗权限状态（Settings.canDrawOverlays）并返回结果
 */
public final class OverlayPermissionContract extends ActivityResultContract<Void, Boolean> {
    public Context context;

    /**
     * 创建跳转到悬浮窗权限设置页面的Intent
     * Android 23及以上适用
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    public Intent createIntent(@NonNull Context context, Void input) {
        // The context is kept for parseResult, which returns false while it is still null.
        this.context = context;
        AppOpenAdUtils.adLoading = true;
        // 记录悬浮窗权限请求事件，区分是否为VIP用户
        String eventType = UserManager.getInstance().isProUser() ? "S_OVERLAY_ENTER": "S_OVERLAY_ENTER_NATURE";
        EventTracker.logEvent(eventType);
        // 1秒后打开通知权限引导页面
        App.postOnMainDelayed(new NotificationDialogLauncher(context), 1000);
        // 创建悬浮窗权限设置页面的Intent
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * 解析权限授予结果
     * 返回true表示悬浮窗权限已授予
     */
    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // 检查悬浮窗权限状态
        if (context == null) return false;
        else if (!Settings.canDrawOverlays(context)) return false;
        // 权限已授予，记录授予事件
        String on_overlay_granted = Manifest.permission.SYSTEM_ALERT_WINDOW;
        // The result code is ignored, and the permission is checked directly instead. The last
        // dot-separated part of android.permission.SYSTEM_ALERT_WINDOW, which is
        // SYSTEM_ALERT_WINDOW, becomes the logged permission name.
        String temp[] = on_overlay_granted.split("\\.");
        String content = temp[temp.length - 1];
        EventTracker.logEventWithTwoPairs("normal_page", "permission_page", content, "interaction", "success");
        return true;
    }
}
