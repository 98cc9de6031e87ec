/*
 * Holds a single int constant, DEFAULT, which the static initializer sets to 0.
 */
package app.listeners;

public final class Defaults {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        Defaults.class.getClassLoader();
    }
}
