package com.renlarix.sdk;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.adplatform.full.IFullAd;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

import app.analytics.EventTracker;

/**
 * One adapter for several callbacks. The target's type depends on which method runs, and for
 * call() on kind. A mismatched target fails with ClassCastException. (Its role as the RenlaRix
 * SDK's ad-lifecycle listener, whose classes stand nowhere here, is left to the SDK.)
 */
public final class MultiRoleCallback implements Action1, ActivityResultCallback, Action0 {

  public final Object target;
  public final int kind;

  public MultiRoleCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // Action1
  public final void call(Object value) {
    // Valid only when the target is a PreviewActivity.
    final PreviewActivity pthis = (PreviewActivity) target;
    // A destroyed activity is skipped, so no ad is shown over a window that is gone.
    if (pthis.isDestroyed()) {
      return;
    }
    pthis.adShowing = false;
    final IFullAd fullUtils = pthis.fullUtils;
    if (fullUtils != null) {
      fullUtils.show();
    }
  }

  @Override
  public final void onActivityResult(Object result) {
    final AlarmListActivity pthis = (AlarmListActivity) target;
    final Void it = (Void) result;

    boolean isNotificationEnabled;
    // Before Android 13 there is no runtime notification permission, so it counts as granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      isNotificationEnabled = ContextCompat.checkSelfPermission(pthis,
        android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    } else {
      isNotificationEnabled = true;
    }
    if (isNotificationEnabled) {
      EventTracker.logEvent("S_ALLOW_NOTI");
      final AlarmClock pendingAlarm = pthis.getPendingAlarm();
      // An alarm that was waiting on the permission is toggled once notifications are allowed.
      if (pendingAlarm != null) {
        pthis.onAlarmSwitchToggled(pendingAlarm);
      }
    }

    if (!Settings.canDrawOverlays(pthis)) {
      try {
        pthis.getExactAlarmSettingsLauncher().launch(null);
      } catch (Exception e) {
      }
    }
  }

  @Override // Action0
  public final void call() {
    // Kinds 3 and 4 expect subscription activities. Any other kind expects a
    // PermissionBottomDialog.
    switch (kind) {
      case 3: {
        final SubscribeVideoBActivity pthis = (SubscribeVideoBActivity) target;
        // The dialog is dismissed only if it exists and is still showing, so a null or closed
        // dialog is skipped.
        pthis.openMainAndFinish();
        final Dialog subscribeDialog = pthis.subscribeDialog;
        if (subscribeDialog != null) {
          if (subscribeDialog.isShowing()) {
            pthis.subscribeDialog.dismiss();
          }
        }
        return;
      }
      case 4: {
        final SubscribeVideoQuaroTorActivity pthis = (SubscribeVideoQuaroTorActivity) target;
        pthis.goBackToMain();
        final Dialog subscribeDialog = pthis.subscribeDialog;
        if (subscribeDialog != null) {
          if (subscribeDialog.isShowing()) {
            pthis.subscribeDialog.dismiss();
          }
        }
        return;
      }
      default:
        ((PermissionBottomDialog) target).show();
    }
  }
}
