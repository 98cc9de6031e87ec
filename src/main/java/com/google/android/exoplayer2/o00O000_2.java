package com.google.android.exoplayer2;

import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

/**
 * The int captured at construction picks the body of run(); OooO0OO must be of the type that body
 * casts to.
 */
public final /* synthetic */ class o00O000_2 implements Runnable {
    // Selects which body of run() is used for the captured target.
    public final /* synthetic */ int OooO00o;
    public final /* synthetic */ Object OooO0OO;

    public final void run() {
        switch (this.OooO00o) {
            // Cases 0, 1 and the default were lambdas of ExoPlayer and BidMachine's media3 (a player
            // wake-up, an error thrower, a DRM session release); those libraries post their own.
            case 2:
                PermissionRequestTestActivity permissionRequestTestActivity = (PermissionRequestTestActivity) this.OooO0OO;
                // Navigation is skipped once the activity is finishing or destroyed, so a late run
                // does nothing.
                if (!permissionRequestTestActivity.isFinishing() && !permissionRequestTestActivity.isDestroyed()) {
                    permissionRequestTestActivity.navigateNext();
                    return;
                }
                return;
        }
    }

    public o00O000_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }
}
