/*
 * Declares no methods, so an implementing class needs no members.
 */
package app.ui4;

public interface TrackingListener {
}
