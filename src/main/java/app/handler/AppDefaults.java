/*
 * Holds a fixed default mode of zero, assigned once when the class initializes.
 */
package app.handler;

import com.mx.evnelia.pro.App;

public final class AppDefaults {

    public static final int defaultMode;

    static {
        defaultMode = 0;
        App.AppHelper helper = App.helper;
    }

}
