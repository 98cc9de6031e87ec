/*
 * Builds one endlessly repeating ObjectAnimator for a Sprite from per-property keyframe tables.
 * Callers register fraction and value arrays with addFloatValues or addIntValues, optionally call
 * setFractions, then call createAnimator. That method turns each table into keyframes rotated by
 * offset and combines them into one animator using duration and interpolator.
 */
package app.ui2;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ui2.PiecewiseInterpolator;

public final class SpriteAnimatorBuilder {
    
    /**
     * Maps a property name to its ValuesHolder. A second table for the same name replaces the
     * first.
     */
    public HashMap valuesHolders;
    public Sprite sprite;
    public long duration;
    /**
     * Stays null until setFractions is called; a null interpolator makes the animator fall back to
     * linear timing.
     */
    public Interpolator interpolator;
    /**
     * Index of the table entry the animation starts from. It must be below the table length, or
     * reading fractions[offset] in createAnimator throws.
     */
    public int offset;

    public class ValuesHolder<T> {
        public Property property;
        public T[] values;
        public float[] fractions;

        public ValuesHolder(float[] fractions, Property property, T[] values) {
            this.fractions = fractions;
            this.property = property;
            this.values = values;
        }
    }

    public final class IntValues extends ValuesHolder<Integer> {
        public IntValues(float[] fractions, Property property, Integer[] values) {
            super(fractions, property, values);
        }
    }

    public final class FloatValues extends ValuesHolder<Float> {
        public FloatValues(float[] fractions, Property property, Float[] values) {
            super(fractions, property, values);
        }
    }

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.valuesHolders = new HashMap();
        this.duration = 2000L;
        this.offset = 0;
        this.sprite = sprite;
    }

    public final void addFloatValues(float[] fractions, Property property, Float[] values) {
        // A length mismatch throws before anything is stored, so every held table has equal-length
        // arrays.
        checkLengths(fractions.length, values.length);
        valuesHolders.put(property.getName(), new FloatValues(fractions, property, values));
    }

    public final void addIntValues(float[] fractions, Property property, Integer[] values) {
        checkLengths(fractions.length, values.length);
        valuesHolders.put(property.getName(), new IntValues(fractions, property, values));
    }

    public final void checkLengths(int fractions, int values) {
        if (fractions != values) {
            throw new IllegalStateException(
                    String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", fractions, values));
        }
    }

    public final SpriteAnimatorBuilder setFractions(float... f) {
        // The PathInterpolator uses the standard ease-in-out cubic curve. The given fractions are
        // stored on the wrapper after construction.
        PiecewiseInterpolator piecewiseInterpolator = new PiecewiseInterpolator(new PathInterpolator(0.42f, 0f, 0.58f, 1f));
        piecewiseInterpolator.values = f;
        interpolator = piecewiseInterpolator;
        return this;
    }

    public final ObjectAnimator createAnimator() {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[valuesHolders.size()];
        int i = 0;
        for (Object objValuesHolder : valuesHolders.entrySet()) {
            ValuesHolder valuesHolder = (ValuesHolder) ((Map.Entry) objValuesHolder).getValue();
            // One keyframe per entry; the loop below runs values.length times, which checkLengths
            // made equal.
            Keyframe[] keyframes = new Keyframe[valuesHolder.fractions.length];
            // Every fraction is shifted back by the fraction at offset, so the starting entry
            // lands at progress 0.
            float previous = valuesHolder.fractions[this.offset];
            // Keyframes start at the offset index and wrap around, shifted so the first one is at 0
            for (int k = this.offset; k < valuesHolder.values.length + this.offset; k++) {
                int idx = k - this.offset;
                int valueIdx = k % valuesHolder.values.length;
                // For example, fractions {0, 0.25, 1} with offset 1 gives: k=1 takes entry 1 at 0;
                // k=2 takes entry 2 at 0.75; k=3 wraps to entry 0 at -0.25, corrected below to
                // 0.75.
                float progress = valuesHolder.fractions[valueIdx] - previous;
                if (progress < 0.0f) {
                    // A wrapped entry falls below zero, so the last fraction is added to move it
                    // back into range.
                    progress += valuesHolder.fractions[valuesHolder.fractions.length - 1];
                }
                // IntValues and FloatValues get typed keyframes; any other holder falls back to
                // object keyframes.
                if (valuesHolder instanceof IntValues) {
                    keyframes[idx] = Keyframe.ofInt(progress, ((Integer) valuesHolder.values[valueIdx]).intValue());
                } else if (valuesHolder instanceof FloatValues) {
                    keyframes[idx] = Keyframe.ofFloat(progress, ((Float) valuesHolder.values[valueIdx]).floatValue());
                } else {
                    keyframes[idx] = Keyframe.ofObject(progress, valuesHolder.values[valueIdx]);
                }
            }
            holders[i] = PropertyValuesHolder.ofKeyframe(valuesHolder.property, keyframes);
            i++;
        }
        ObjectAnimator bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(this.sprite, holders);
        bounceAnimator.setDuration(this.duration);
        // -1 is ValueAnimator.INFINITE, so the animation repeats until cancelled.
        bounceAnimator.setRepeatCount(-1);
        bounceAnimator.setInterpolator(this.interpolator);
        return bounceAnimator;
    }
}
