/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package app.creative;

public interface Callback { }
