/*
 * Implements DrmEventListener without adding any members of its own.
 */
package app.media2;

public final class DefaultDrmEventListener implements DrmEventListener {
}
