/*
 * A single-method mapping from a T to a U, passed to TransportFactory as the transformer.
 */
package app.tasks3;

public interface Function2<T, U> {
    U apply(T t);
}
