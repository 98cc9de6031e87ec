package app.ui4;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.bidding.AdDescriptor;

import app.creative.VisibilityCallback;

/**
 * Interface responsible for handling all controls related operations.
 */
public interface ControlsView {

    /**
     * Method used to render and update controls based on {@link AdDescriptor} object.
     *
     * @param adDescriptor {@link AdDescriptor}
     */
    void render(@Nullable AdDescriptor adDescriptor);

    /**
     * Method responsible for returning views required by controls.
     *
     * @return FrameLayout
     */
    FrameLayout getView();

    /**
     * Set listener for {@link CloseListener}.
     *
     * @param listener
     */
    void setCloseListener(@Nullable CloseListener listener);

    /**
     * Set listener for {@link ControlsListener}.
     *
     * @param listener
     */
    void setListener(@Nullable ControlsListener listener);

    /**
     * Method to update "Learn More" button title.
     *
     * @param title
     */
    void setLearnMoreTitle(@NonNull String title);

    /**
     * Method to update skip button timer.
     *
     * @param seconds
     */
    void setSkipAfter(int seconds);

    void setOnSkipOptionUpdateListener(@Nullable VisibilityCallback visibilityCallback);
}
