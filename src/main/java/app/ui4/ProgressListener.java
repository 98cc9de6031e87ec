package app.ui4;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.video.vastmodels.POBVastCreative;

import java.util.List;
import java.util.Map;

/**
 * Listener interface to track video progress and dispatch multiple related events.
 * Implementations can define custom logic to handle playback tracking callbacks.
 */
public interface ProgressListener {
    /**
     * Called when a video progress offset is reached and associated tracking events are triggered.
     *
     * @param events A non-null map where the key corresponds to the {@link POBVastCreative.POBEventTypes}
     *               event type and the value is the list of entries registered for that event.
     */
    void onProgressReached(@NonNull Map<POBVastCreative.POBEventTypes, List<String>> events);
}
