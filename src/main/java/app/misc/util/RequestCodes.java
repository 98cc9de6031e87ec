/*
 * Holds one mutable request code per instance, starting at 301.
 */
package app.misc.util;

public final class RequestCodes {
    public int requestCode = 301;
}
