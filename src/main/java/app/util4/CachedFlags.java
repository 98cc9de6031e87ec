/*
 * Two static Boolean slots shared across the process; both start as null.
 */
package app.util4;

public final class CachedFlags {

    public static Boolean flagA;

    public static Boolean flagB;
}
