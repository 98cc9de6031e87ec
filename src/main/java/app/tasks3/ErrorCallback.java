/*
 * Receives a failure notice. The exception passed in may be null.
 */
package app.tasks3;

import androidx.annotation.Nullable;

public interface ErrorCallback {
    void onError(@Nullable Exception exception);
}
