package app.ads.model2;

import android.app.Activity;

/**
 * Notifies when an activity is ready.
 */
public interface ActivityCallback {
    /**
     * Called with the activity once it is ready for use.
     */
    void onActivityReady(Activity activity);
}
