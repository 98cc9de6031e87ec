/*
 * Creates the HTML and video viewability measurement providers by reflectively calling each
 * implementation's public no-argument constructor. When construction fails, the error is logged
 * under the "OMSDK" tag and null is returned.
 */
package app.error2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.viewability.POBHTMLMeasurementProvider;
import com.pubmatic.sdk.common.viewability.POBVideoMeasurementProvider;
import com.pubmatic.sdk.omsdk.POBHTMLMeasurement;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import app.ad.config.Constants;

import app.measurement.VideoMeasurement;

/**
 * {@link AdHost} creates the viewability measurement providers.
 */
public final class AdHost {

    /**
     * The reference is fixed at construction, and nothing in this class reads or writes the map.
     */
    @NonNull
    public final Map<String, List<Constants>> sessions = androidx.fragment.app.OooO0o_2.OooO00o();

    /**
     * Gets HTML measurement provider for rendering viewability measurement.
     *
     * @return created {@link POBHTMLMeasurementProvider}
     */
    @Nullable
    public final POBHTMLMeasurementProvider createHtmlMeasurementProvider() {
        POBHTMLMeasurementProvider provider = null;
        try {
            // Reflection routes the five constructor failure kinds listed below into one catch
            // instead of letting them propagate.
            provider = (POBHTMLMeasurementProvider) POBHTMLMeasurement.class.getConstructor().newInstance();
        } catch (NoSuchMethodException |
                 SecurityException |
                 IllegalAccessException |
                 InstantiationException |
                 InvocationTargetException e) {
            // Only the message is logged; provider stays null, so callers of this nullable method
            // must check the result.
            POBLog.error("OMSDK", "%s", e.getMessage());
        }
        return provider;
    }

    /**
     * Gets video measurement provider for rendering viewability measurement.
     *
     * @return created {@link POBVideoMeasurementProvider}.
     */
    @Nullable
    public final POBVideoMeasurementProvider createVideoMeasurementProvider() {
        POBVideoMeasurementProvider provider = null;
        try {
            // Same reflective path as the HTML provider, but for VideoMeasurement.
            provider = (POBVideoMeasurementProvider) VideoMeasurement.class.getConstructor().newInstance();
        } catch (NoSuchMethodException |
                 SecurityException |
                 IllegalAccessException |
                 InstantiationException |
                 InvocationTargetException e) {
            POBLog.error("OMSDK", "%s", e.getMessage());
        }
        // Null when the constructor could not be found, accessed or run.
        return provider;
    }
}
