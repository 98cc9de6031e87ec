package app.creative;

/** Interface definition for a callback to be invoked upon visibility change. */
public interface VisibilityCallback {

  /**
   * Called with the new state; the flag is true when hidden.
   */
  void onVisibilityChanged(boolean hidden);
}
