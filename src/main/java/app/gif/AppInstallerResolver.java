/*
 * Provides four shared, stateless callback instances. The no-argument call does nothing. The
 * one-argument call casts its argument to Exception and prints its stack trace, so any other
 * argument type throws ClassCastException.
 */
package app.gif;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

public final class AppInstallerResolver implements Action1, Action0 {
    public static final AppInstallerResolver INSTANCE_A = new AppInstallerResolver();
    public static final AppInstallerResolver INSTANCE_B = new AppInstallerResolver();
    public static final AppInstallerResolver INSTANCE_C = new AppInstallerResolver();
    public static final AppInstallerResolver INSTANCE_D = new AppInstallerResolver();

    @Override
    public void call() {
    }

    @Override
    public void call(Object error) {
        ((Exception)error).printStackTrace();
    }
}
