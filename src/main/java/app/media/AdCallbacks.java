/*
 * Holds two shared callback constants for the ad library. One prints any reported Throwable. The
 * other calls processShown on the callback it is given.
 */
package app.media;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import app.functions.ActionHandler;

public final class AdCallbacks {

    public static final ActionHandler<Throwable> ERROR_CONSUMER = throwable -> throwable.printStackTrace();

    public static final Executable<AdProcessCallback> SHOWN_EXECUTABLE = AdProcessCallback::processShown;

}
