package app.ads.model2;

/**
 * Notifies us when an ad has been loaded successfully.
 */
public interface AdLoadedListener {
    /**
     * Called only on a successful load; there is no failure callback.
     */
    void onAdLoaded();
}
