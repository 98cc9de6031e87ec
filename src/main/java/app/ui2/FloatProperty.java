/*
 * Lets subclasses take a primitive float. The final boxed set unboxes into setValue, so a null
 * value throws.
 */
package app.ui2;

import android.util.Property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    final public void set(T object, Float value) {
        setValue(object, value);
    }

}
