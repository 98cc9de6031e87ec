/*
 * Mutable int holder whose count starts at Java's default of 0.
 */
package app.media;

public final class Counter {

    public int count;

}
