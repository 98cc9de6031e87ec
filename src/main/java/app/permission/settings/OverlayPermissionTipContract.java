/*
 * Opens the system overlay permission screen for this package. On return it either shows the
 * str_04_20 hint when overlays are still not allowed or logs a success event. createIntent stores
 * the context and sets AppOpenAdUtils.adLoading, and parseResult posts OverlayFlagReset to clear
 * that flag 500 ms later. parseResult does nothing unless createIntent has run first.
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

public final class OverlayPermissionTipContract extends ActivityResultContract<Void, Object> {
    public Context mContext;
    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Intent createIntent(Context context,Void input) {
        mContext = context;
        AppOpenAdUtils.adLoading = true;
        // The entry event is S_OVERLAY_ENTER for pro users and S_OVERLAY_ENTER_NATURE for everyone
        // else.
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
        if (mContext!=null){
            App.postOnMainDelayed(new OverlayFlagReset(), 500);
            if (!Settings.canDrawOverlays(mContext)) {
                ToastHelper.showToast(mContext.getString(R.string.str_04_20));
            } else {
                String on_overlay_granted = Manifest.permission.SYSTEM_ALERT_WINDOW;
                String temp[] = on_overlay_granted.split("\\.");
                String content = temp[temp.length - 1];
                EventTracker.logEventWithTwoPairs("normal_page", "permission_page", content, "interaction", "success");
            }
        }

        // The result code is not used, and the returned 0 carries no outcome; the permission state
        // is read from Settings.canDrawOverlays instead.
        return 0;
    }
}
