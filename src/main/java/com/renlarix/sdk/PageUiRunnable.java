package com.renlarix.sdk;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

import app.config.PrefsManager;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ItemCardBinding;

/**
 * The action depends on kind, and the target must match the cast for that kind: 1 is the plan83 A
 * page's video download failure, 2 checks the notification step of a PermissionRequestTestActivity.
 * Kind 0 and the default were lambdas of the RenlaRix SDK's omni ad and of BidMachine's video ad,
 * left to those SDKs.
 */
public final class PageUiRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public PageUiRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // Runnable
  public final void run() {
    switch (kind) {
      case 1:
        final SubscribeVideoPlan83AActivity activity = (SubscribeVideoPlan83AActivity) target;
        // A destroyed activity is skipped, so its views are not touched after teardown.
        if (activity.isDestroyed()) {
          return;
        }
        // The cover comes back over the video frame; INVISIBLE rather than GONE keeps the frame's
        // layout space.
        activity.coverLayout.setVisibility(View.VISIBLE);
        activity.videoContainer.setVisibility(View.INVISIBLE);
        return;
      case 2:
        final PermissionRequestTestActivity pthis2 = (PermissionRequestTestActivity) target;
        PermissionRequestTestActivity.PermissionHelper permissionHelper = PermissionRequestTestActivity.permissionHelper;
        // Does nothing while the activity is destroyed, finishing or exiting.
        if (!pthis2.isDestroyed()) {
          if (!pthis2.isFinishing()) {
            if (!pthis2.isExiting) {
              boolean notificationPermissionGranted = permissionHelper.isNotificationPermissionGranted();
              // Permission already granted: restore the colour and icon, advance permissionState,
              // then refresh.
              if (notificationPermissionGranted) {
                pthis2.stopRotation();

                final ItemCardBinding binding = pthis2.binding;
                if (binding != null) {
                  binding.valueText.setTextColor(pthis2.savedColor);
                  final ItemCardBinding binding2 = pthis2.binding;
                  if (binding2 != null) {
                    binding2.iconRight.setImageResource(R.mipmap.ic_permission_granted);
                    pthis2.permissionState++;
                    pthis2.refreshStatus();
                    return;
                  }
                  // Reached only if binding became null between the two reads. This call always
                  // throws.
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  // not reached: the call above always throws
                  throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }

              EventTracker.logEvent("S_SHOW_NOTI");
              EventTracker.logEventWithPair("permission", "notification", "request");

              // The count rises on every request, whatever the answer. At 0 and 1 the system
              // dialog is launched; from 2 on, the app's notification settings open instead.
              int permissionRefuseCount = PrefsManager.getInstance().getInt("KEY_REFUSE_POST_NOTIFICATION_TIMES", 0);
              if (permissionRefuseCount < 2) {
                ++permissionRefuseCount;
                PrefsManager.getInstance().putInt("KEY_REFUSE_POST_NOTIFICATION_TIMES", permissionRefuseCount);

                pthis2.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
              } else {
                try {
                  final Intent intent = new Intent();
                  intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                  intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.mx.evnelia.pro");
                  pthis2.settingsLauncher.launch(intent);
                  // notificationRunnable is posted on the main thread 500 ms after the settings
                  // screen opens.
                  App.helper.postOnMainDelayed(pthis2.notificationRunnable, 500L);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          }
        }
        return;
    }
  }
}
