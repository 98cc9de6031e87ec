/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package app.callbacks2;

public interface AdMetadata {}
