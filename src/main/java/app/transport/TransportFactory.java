/*
 * Creates a Backend from the context, clocks and name carried in a CreationContext.
 */
package app.transport;

public interface TransportFactory {
    Backend create(CreationContext creationContext);
}
