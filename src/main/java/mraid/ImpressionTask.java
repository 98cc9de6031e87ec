/*
 * Signals an IMPRESSION event on the renderer's measurement provider when run.
 */
package mraid;

import com.pubmatic.sdk.common.viewability.POBHTMLMeasurementProvider;

/**
 * This class dispatch impression to measurement provider.
 */
public final class ImpressionTask implements Runnable {

    public final MraidRenderer renderer;

    public ImpressionTask(MraidRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // The provider is read at run time, so if destroy cleared it during the delay, nothing is
        // signalled.
        POBHTMLMeasurementProvider provider = renderer.measurementProvider;
        if (provider != null) {
            provider.signalAdEvent(POBHTMLMeasurementProvider.POBHTMLAdEventType.IMPRESSION);
        }
    }
}
