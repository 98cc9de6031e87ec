package com.google.android.exoplayer2;

import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

import errors.ErrorThrower;

import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;

import java.util.Objects;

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
            case 0:
                ((o00oOoo_2) this.OooO0OO).OooO0Oo();
                return;
            case 1:
                Objects.requireNonNull((ErrorThrower) this.OooO0OO);
                throw null;
            case 2:
                PermissionRequestTestActivity permissionRequestTestActivity = (PermissionRequestTestActivity) this.OooO0OO;
                // Navigation is skipped once the activity is finishing or destroyed, so a late run
                // does nothing.
                if (!permissionRequestTestActivity.isFinishing() && !permissionRequestTestActivity.isDestroyed()) {
                    permissionRequestTestActivity.navigateNext();
                    return;
                }
                return;
            // Reached for every value other than 0, 1 and 2.
            default:
                DefaultDrmSessionManager.OooO0o_2.OooO0O0((DefaultDrmSessionManager.OooO0o_2) this.OooO0OO);
                return;
        }
    }

    public o00O000_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }
}
