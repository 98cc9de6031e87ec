/*
 * Component factory whose create delegates to AbtRegistrar.OooO00o with the given container,
 * alongside two static logging helpers.
 */
package logging;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.ironsource.sdk.utils.Logger;

public final class AbtComponentFactory implements ComponentFactory {
    public static final AbtComponentFactory INSTANCE = new AbtComponentFactory();

    public static void logToAnalytics(zzgd app_measurement, String message) {
        // Passes the message through the zzaA().zzj().zza chain of the measurement object.
        app_measurement.zzaA().zzj().zza(message);
    }

    public static void logInfo(String first, String second, String third, String tag) {
        // Joins the three parts with no separator, e.g. ("a","b","c","T") logs "abc" through
        // Logger.i under tag "T".
        Logger.i(tag, first + second + third);
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        return AbtRegistrar.OooO00o(container);
    }
}
