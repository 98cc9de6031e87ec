/*
 * A Transport typed by its payload type T. It declares no methods.
 */
package app.tasks3;

public interface Transport<T> {
}
