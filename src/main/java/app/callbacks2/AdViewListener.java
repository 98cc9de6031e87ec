package app.callbacks2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.error2.AdError2;

/**
 * An interface to handle ad rendering and click-through events from view
 */
public interface AdViewListener {

    /**
     * Notifies when ad view is successfully rendered.
     *
     * @param view An object of {@link View}
     */
    void onViewRendered(@NonNull View view);

    /**
     * Notifies when ad failed to render on view
     *
     * @param error An object of {@link AdError2}
     */
    void onViewRenderingFailed(@NonNull AdError2 error);

    /**
     * Notifies clickthrough action from ad view
     *
     * @param clickThroughUrl object of url string
     */
    void onViewClicked(@Nullable String clickThroughUrl);
}
