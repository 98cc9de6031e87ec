/*
 * Lets subclasses take a primitive int. The final boxed set unboxes into setValue, so a null value
 * throws.
 */
package app.ui2;

import android.util.Property;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    public abstract void setValue(T object, int value);

    @Override
    final public void set(T object, Integer value) {
        setValue(object, value);
    }
}
