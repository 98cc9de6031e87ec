/*
 * Sets DEFAULT_VALUE to zero and reads App.helper while the class initialises.
 */
package app.misc.util;

import com.mx.evnelia.pro.App;

public final class AppConstants {

    public static final int DEFAULT_VALUE;

    static {
        App.AppHelper helper;
        DEFAULT_VALUE = 0;
        helper = App.helper;
    }
}
