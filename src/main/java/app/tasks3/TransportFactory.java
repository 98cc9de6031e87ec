/*
 * Creates a Transport from a name, an Encoding and a Function2 transformer.
 */
package app.tasks3;

public interface TransportFactory {
    Transport create(String name, Encoding encoding, Function2 transformer);
}
