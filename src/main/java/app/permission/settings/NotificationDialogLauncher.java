/*
 * Opens the notification permission guide screen from the stored context when run.
 * OverlayPermissionContract posts it to the main thread one second after building its settings
 * intent.
 */
package app.permission.settings;

import android.content.Context;
import android.content.Intent;

import com.mx.evnelia.pro.ui.dialog.NotificationPermissionDialog;

// OverlayPermissionContract 使用的 Runnable
public final class NotificationDialogLauncher implements Runnable {
    public final Context context;

    public NotificationDialogLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, NotificationPermissionDialog.class);
        context.startActivity(intent);
    }
}
