/*
 * Interface with no methods; callers cast to TelecomCallController to accept or end calls.
 */
package call.overlay;

public interface CallController {
}
