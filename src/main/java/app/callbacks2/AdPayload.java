package app.callbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.bidding.AdDescriptor;
import ad.bidding.AdEventListener;

/**
 * Ad contract driven through setListener, bind, load and destroy; passing a null listener stops
 * event delivery.
 */
public interface AdPayload {

    /**
     * Sets the {@link AdEventListener} that receives events of this ad.
     *
     * @param listener {@link AdEventListener} object.
     */
    void setListener(@Nullable AdEventListener listener);

    /**
     * Binds required parameters to ad instance.
     *
     * @param adDescriptor {@link AdDescriptor} with required parameter.
     */
    void bind(@NonNull AdDescriptor adDescriptor);

    /**
     * Loads the ad.
     */
    void load();

    /**
     * Destroys any resource or objects allocated by underlying ad.
     */
    void destroy();

}
