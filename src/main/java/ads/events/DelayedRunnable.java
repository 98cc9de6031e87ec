/*
 * Defers one of four actions to a later run() call, chosen by the integer kind stored with the
 * object it acts on. Kind 0 calls OooO0OO on the target's OooOOO0, kind 1 does one-time cleanup of
 * a DefaultDrmSessionManager.OooO0o_2 reference, kind 2 shows a dialog's root layout unless the
 * dialog is destroyed, and any other kind passes the target to DefaultTimeBar.OooO00o. Each branch
 * casts target to its own type, so target must match kind.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.OooO00o_2;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import app.databinding.ItemTimeBinding;
import kotlin.jvm.internal.Intrinsics;

import io.bidmachine.media3.ui.DefaultTimeBar;

/** Runs one of several deferred actions on {@code target}, chosen by {@code kind}. */
public final class DelayedRunnable implements Runnable {
    /**
     * Only 0, 1 and 2 have their own cases; every other value, negative ones included, takes the
     * DefaultTimeBar branch.
     */
    public final int kind;
    /**
     * A target whose type does not match the kind's cast throws ClassCastException when run, not
     * at construction.
     */
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (kind) {
            case 0:
                ((OooO00o_2) obj).OooOOO0.OooO0OO();
                return;
            case 1:
                DefaultDrmSessionManager.OooO0o_2 sessionReference = (DefaultDrmSessionManager.OooO0o_2) obj;
                // OooOO0 is set true below, so a second run with the same reference does nothing.
                if (!sessionReference.OooOO0) {
                    DrmSession drmSession = sessionReference.OooO;
                    // With no session, the removal and the flag still happen.
                    if (drmSession != null) {
                        drmSession.OooO0O0(sessionReference.OooO0oo);
                    }
                    DefaultDrmSessionManager defaultDrmSessionManager = sessionReference.this$0;
                    defaultDrmSessionManager.OooOOO.remove(sessionReference);
                    sessionReference.OooOO0 = true;
                    return;
                }
                return;
            case 2:
                PostNotificationRequest2Dialog postNotificationRequest2Dialog = (PostNotificationRequest2Dialog) obj;
                int flag = PostNotificationRequest2Dialog.DEFAULT_FLAG;
                // Kotlin's checkNotNull throws a NullPointerException naming this$0 if the dialog
                // is null.
                Intrinsics.checkNotNull(postNotificationRequest2Dialog, "this$0");
                if (!postNotificationRequest2Dialog.isDestroyed()) {
                    ItemTimeBinding itemTimeBinding = postNotificationRequest2Dialog.binding;
                    if (itemTimeBinding != null) {
                        // 0 is View.VISIBLE.
                        itemTimeBinding.rootLayout.setVisibility(0);
                        return;
                    } else {
                        // An unset binding throws UninitializedPropertyAccessException here, so
                        // the following throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                DefaultTimeBar.OooO00o((DefaultTimeBar) obj);
                return;
        }
    }
}
