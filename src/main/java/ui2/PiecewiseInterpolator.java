/*
 * Applies a wrapped interpolator within each segment between consecutive breakpoints in values,
 * scaling the result back into that segment.
 */
package ui2;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * 支持时间区间（piecewiseTime）的插值器
 */
public final class PiecewiseInterpolator implements Interpolator {
    public TimeInterpolator interpolator;
    public float[] values;

    public PiecewiseInterpolator(TimeInterpolator interpolator, float... values) {
        this.interpolator = interpolator;
        this.values = values;
    }

    @Override
    public float getInterpolation(float input) {
        if (values.length > 1) {
            for (int i = 0; i < values.length - 1; i++) {
                float begin = values[i], end = values[i + 1], delta = end - begin;
                // The first segment containing input wins. For {0, 0.5, 1} and input 0.75, the
                // segment is [0.5, 1] with delta 0.5 and tempInput 0.5, giving f(0.5) * 0.5 + 0.5.
                if (begin <= input && input <= end) {
                    float tempInput = (input - begin) / (delta);
                    return interpolator.getInterpolation(tempInput) * delta + begin;
                }
            }
        }
        // Used when fewer than two breakpoints exist or input lies in no segment.
        return interpolator.getInterpolation(input);
    }
}
