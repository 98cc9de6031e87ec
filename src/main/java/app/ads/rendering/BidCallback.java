/*
 * Two-outcome callback: implementers hear that work completed or was cancelled.
 */
package app.ads.rendering;

public interface BidCallback {
    void onComplete();
    void onCancel();
}
