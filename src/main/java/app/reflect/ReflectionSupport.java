/*
 * Picks a reflection factory once at class load, preferring the Kotlin reflection implementation
 * when it loads, and builds class references.
 */
package app.reflect;

import java.util.Objects;

import types.ClassInfo;

/**
 * Reflection utilities.
 */
public final class ReflectionSupport {
    public static final ClickHandler factory;

    static {
        ClickHandler instance = null;
        try {
            instance = (ClickHandler) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException ignored) {
        } catch (ClassNotFoundException ignored) {
        } catch (InstantiationException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        // Any caught failure leaves instance null, so a plain ClickHandler becomes the fallback.
        factory = instance != null ? instance : new ClickHandler();

        EMPTY_DELEGATES = new ClassInfo[0];
    }

    public static final ClassInfo[] EMPTY_DELEGATES;

    public static ClassInfo createDelegate(Class delegateImpl) {
        // The factory is only null-checked; the reference is built without it.
        Objects.requireNonNull(factory);
        return new ClassInfoReference(delegateImpl);
    }
}
