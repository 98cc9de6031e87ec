/*
 * On tap, logs an event and builds a PermissionBottomDialog for this ring from the adapter's
 * activity, launchers and actions, then shows it only when the ringtone file exists and the
 * activity is not destroyed.
 */
package flv;

import android.app.Dialog;
import android.view.View;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;

import java.io.File;

import app.analytics.EventTracker;
import app.dialog2.RingAdapter;

public final class RingtoneSetClickListener implements View.OnClickListener {
  public final RingAdapter adapter;
  public final Ring ring;
  public final File ringtoneFile;

  public RingtoneSetClickListener(RingAdapter adapter, Ring ring, File ringtoneFile) {
    this.adapter = adapter;
    this.ring = ring;
    this.ringtoneFile = ringtoneFile;
  }

  @Override
  public void onClick(View v) {
    EventTracker.logEvent("S_RACALL_RINGTONE_SET");
    Dialog dialog =
        new PermissionBottomDialog(
            new PermissionBottomDialog.DialogParams(
                adapter.activity,
                null,
                ring,
                adapter.permissionLauncher,
                adapter.setRingLauncher,
                adapter.actions,
                false));
    // The dialog is built before this check, so it is created even when it is not shown.
    if (ringtoneFile.exists() && !adapter.activity.isDestroyed()) {
      dialog.show();
    }
  }
}
