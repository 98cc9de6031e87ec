/*
 * Declares an empty interface with no members, so implementing it requires no methods.
 */
package ads.events;

public interface CallbackMarker {
}
