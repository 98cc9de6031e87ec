package com.google.android.exoplayer2;

import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

/**
 * The int captured at construction picks the body of run(); target must be of the type that body
 * casts to.
 */
public final /* synthetic */ class PermissionNextRunnable implements Runnable {
    // Selects which body of run() is used for the captured target.
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public final void run() {
        switch (this.kind) {
            // Cases 0, 1 and the default were lambdas of ExoPlayer and BidMachine's media3 (a player
            // wake-up, an error thrower, a DRM session release); those libraries post their own.
            case 2:
                PermissionRequestTestActivity permissionRequestTestActivity = (PermissionRequestTestActivity) this.target;
                // Navigation is skipped once the activity is finishing or destroyed, so a late run
                // does nothing.
                if (!permissionRequestTestActivity.isFinishing() && !permissionRequestTestActivity.isDestroyed()) {
                    permissionRequestTestActivity.navigateNext();
                    return;
                }
                return;
        }
    }

    public PermissionNextRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
