package app.ads.rendering;

/**
 * Defines the callbacks to handle banner events.
 */
public interface BannerEventListener {

    /**
     * Represents the callback which is invoked when an impression occurs on the banner view.
     */
    void onImpression();

    /**
     * Represents the callback which is invoked when a click occurs on the banner.
     */
    void onClick();
}
