package app.callbacks2;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Performs activity related operations on a view.
 */
public interface ActivityAwareView {

    /**
     * Attaches given activity to the current view.
     *
     * @param activity {@link Activity} object.
     */
    void attachActivity(@NonNull Activity activity);

    /**
     * Called when internally attached objects should be cleaned up.
     */
    void onDestroy();
}
