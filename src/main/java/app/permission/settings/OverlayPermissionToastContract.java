/*
 * Opens the system overlay permission screen for this package. When the user returns, it shows
 * str_04_18 if overlays are still not allowed; otherwise it logs a success event named
 * SYSTEM_ALERT_WINDOW, the last dot-separated part of the permission constant. createIntent must
 * run first, because it saves the context that parseResult checks. It also sets
 * AppOpenAdUtils.adLoading, which parseResult clears 500 ms later via OverlayFlagClearTask.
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
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import app.misc.util.ToastHelper;

import app.analytics.EventTracker;

import app.ad.splash.AppOpenAdUtils;

public final class OverlayPermissionToastContract extends ActivityResultContract<Void, Object> {
    public Context context;
    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Intent createIntent(Context context,Void input) {
        this.context = context;
        AppOpenAdUtils.adLoading = true;
        // Users who are not pro log S_OVERLAY_ENTER_NATURE instead of S_OVERLAY_ENTER.
        String on_overlay = "S_OVERLAY_ENTER";
        if (!UserManager.getInstance().isProUser()) {
            on_overlay = "S_OVERLAY_ENTER_NATURE";
        }
        EventTracker.logEvent(on_overlay);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, @Nullable Intent intent) {
        if (context!=null){
            App.postOnMainDelayed(new OverlayFlagClearTask(), 500);
            if (!Settings.canDrawOverlays(context)) {
                ToastHelper.showToast(context.getString(R.string.str_04_18));
            } else {
                String on_overlay_granted = Manifest.permission.SYSTEM_ALERT_WINDOW;
                String temp[] = on_overlay_granted.split("\\.");
                String content = temp[temp.length - 1];
                EventTracker.logEventWithTwoPairs("normal_page", "permission_page", content, "interaction", "success");
            }
        }
        // The returned 0 carries no result, so callers learn nothing about the grant from it;
        // resultCode is ignored as well.
        return 0;
    }
}
