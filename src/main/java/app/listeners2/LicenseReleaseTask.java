/*
 * Runnable that defers one call to OfflineLicenseHelper.OooO00o with a stored helper, request and
 * session, so the call runs on whichever thread executes it.
 */
package app.listeners2;

import com.google.common.util.concurrent.o0OoOo0_2;

import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;

public final class LicenseReleaseTask implements Runnable {
    public final Object helper;
    public final Object request;
    public final Object session;

    public LicenseReleaseTask(Object helper, Object request, Object session) {
        this.helper = helper;
        this.request = request;
        this.session = session;
    }

    @Override
    public final void run() {
        // The fields are untyped, so a wrong type shows up as ClassCastException only here.
        OfflineLicenseHelper.OooO00o((OfflineLicenseHelper) helper, (o0OoOo0_2) request, (DrmSession) session);
    }
}
