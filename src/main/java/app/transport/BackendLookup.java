package app.transport;

import androidx.annotation.Nullable;

/**
 * Allows to lookup a {@link Backend}
 */
public interface BackendLookup {

  /**
   * Returns the backend identified by the backendName passed as argument, or null if none
   * matched.
   */
  @Nullable
  Backend get(String backendName);
}
