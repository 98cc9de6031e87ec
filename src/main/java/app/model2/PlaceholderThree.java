/*
 * An empty final class that carries no state or behavior.
 */
package app.model2;

public final class PlaceholderThree {
}
