package app.creative;

import app.error2.AdError2;

/**
 * TimeoutListener callback class for propagating timeout event to the web renderer.
 */
public final class RenderTimeoutListener implements app.util5.TimeoutHandler.TimeoutListener {

  public final WebRenderer renderer;

  public RenderTimeoutListener(WebRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public final void onTimeout() {
    // Uses the same 1009 code as format failures. The message shows timeoutSeconds, 15 by default.
    renderer.reportFailure(
        new AdError2(
            1009, // CREATIVE_RENDERING_FAIL_STATUS_CODE
            String.format("Unable to render creative within %s seconds.", renderer.timeoutSeconds)));
  }
}
